/*
 * Loading indicator shown as a spinning progress bar. start builds the view if it can, which is
 * only on the main thread, and does nothing when no view is available.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 帧动画控件（加载动画），用转圈的进度条显示
 */
public class UIFrameAnimation extends UIBaseView {
    @Override
    protected View createView(Context context) {
        return new ProgressBar(context);
    }

    public void start() {
        View v = getView();
        if (v != null) {
            ((ProgressBar) v).setIndeterminate(true);
        }
    }
}
