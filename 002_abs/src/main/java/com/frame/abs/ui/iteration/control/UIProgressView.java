/*
 * Progress control on a 0..100 scale. In verify kind it is a draggable bar that reports success
 * only when released at the far right, then snaps back. Otherwise it is a horizontal bar, and a
 * progress value set earlier is applied when it is built.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * 进度条控件（0..100）。kind 为 verify 时是滑动验证条：拖到最右发出VERIFICATION_SUC
 */
public class UIProgressView extends UIBaseView {
    protected int progress;

    @Override
    protected View createView(Context context) {
        if (kind.equals("verify")) {
            SeekBar seekBar = new SeekBar(context);
            seekBar.setMax(100);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // Only the value on release counts; passing through 100 and dragging back does
                    // not succeed.
                    if (bar.getProgress() >= bar.getMax()) {
                        sendMsg("VERIFICATION_SUC", configId, UIProgressView.this);
                    }
                    // Always resets to 0, so each verification needs a fresh full drag.
                    bar.setProgress(0);
                }
            });
            return seekBar;
        }
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(progress);
        return bar;
    }

    public void setProgess(int progress) {
        this.progress = progress;
        if (view != null) {
            ((ProgressBar) view).setProgress(progress);
        }
    }
}
