/*
 * One-shot watchdog on the main Looper. Set verifyTime and the callback first. start then posts a
 * single Runnable delayed by verifyTime milliseconds, and stop removes it. If stop does not come
 * in time, verifyFinish runs once with an empty key.
 */
package com.frame.abs.frame.iteration.tools;

import android.os.Handler;
import android.os.Looper;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 超时检测：start()后verifyTime毫秒内未stop()则在主线程回调一次verifyFinish
 */
public class TimeOutVerifyTool extends ToolsObjectBase {
    public interface VerifyCallback {
        void verifyFinish(String key);
    }

    /**
     * Bound to the main Looper, so the callback runs on the UI thread whichever thread calls
     * start.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected long verifyTime = 0;
    protected VerifyCallback callback;

    /**
     * One Runnable instance is reused, so removeCallbacks can find and cancel exactly the pending
     * timeout.
     */
    protected final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            // The callback is read when the timeout fires, so replacing it after start changes
            // which callback the pending run uses.
            if (callback != null) {
                callback.verifyFinish("");
            }
        }
    };

    public TimeOutVerifyTool setVerifyTime(long verifyTime) {
        this.verifyTime = verifyTime;
        return this;
    }

    public TimeOutVerifyTool setCallback(VerifyCallback callback) {
        this.callback = callback;
        return this;
    }

    /** 开始计时，之前未结束的计时作废 */
    public void start() {
        // Removing first keeps at most one timeout pending, so calling start again restarts the
        // countdown from zero.
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, verifyTime);
    }

    public void stop() {
        handler.removeCallbacks(timeOut);
    }
}
