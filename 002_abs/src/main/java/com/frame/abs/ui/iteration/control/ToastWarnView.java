/*
 * Shows a popup that closes itself after closeTime seconds. Opening it posts a delayed close
 * request to the UI manager on the main thread. Changing the delay while the page is shown
 * restarts the countdown. The text child is looked up by the page key plus the text suffix.
 */
package com.frame.abs.ui.iteration.control;

import android.os.Handler;
import android.os.Looper;

import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 倒计时提示弹窗：打开后经过closeTime秒自动关闭。文本子控件为 ID + "-文本"。
 */
public class ToastWarnView extends UIPageBaseView {
    public static final String TEXT = "-文本";
    /**
     * Bound to the main looper, so the close always runs on the UI thread whichever thread opened
     * the page.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected int closeTime = 2;
    private final Runnable closeRun = new Runnable() {
        @Override
        public void run() {
            ((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).closePage(key);
        }
    };

    @Override
    public void onOpen() {
        // Dropping any pending close first makes a reopen restart the countdown instead of closing
        // early. For example, reopening 1 s into a 2 s toast closes it 2 s after the reopen.
        handler.removeCallbacks(closeRun);
        handler.postDelayed(closeRun, closeTime * 1000L);
    }

    public void setWarnText(String text) {
        UIBaseView control = FactoryUI.getInstance().getControl(key + TEXT);
        // When no text child is registered, or it is not a text control, the call does nothing.
        if (control instanceof UITextView) {
            ((UITextView) control).setText(text);
        }
    }

    /**
     * 设置关闭时间（秒），已打开时从现在重新计时
     */
    public void setCloseTime(int seconds) {
        closeTime = seconds;
        if (((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).isPageIn(key)) {
            onOpen();
        }
    }
}
