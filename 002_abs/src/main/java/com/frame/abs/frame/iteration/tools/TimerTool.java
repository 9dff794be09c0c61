/*
 * Repeating timer whose ticks run on the main thread. After the delay, interval, run count and
 * callback are set, openTimer schedules the first tick, and each tick schedules the next until the
 * run count is reached or closeTimer runs. Ticks are posted with this instance as the token, so
 * closeTimer can drop all pending ones at once. A generation number captured by each tick discards
 * any that still run after a close or reopen. The callback gets an empty key and a count that
 * starts at 1.
 */
package com.frame.abs.frame.iteration.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 定时器：延时delyTime毫秒后第一次回调，之后每spaceTime毫秒一次，共runCount次（0为直到closeTimer）
 * 回调在主线程执行
 */
public class TimerTool extends ToolsObjectBase {
    public interface TimerCallback {
        void onTimer(String key, int count);
    }

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected int delyTime = 0;
    protected int spaceTime = 1000;
    protected int runCount = 1;
    protected TimerCallback callBack;
    /** 每次打开/关闭加1，旧的计时任务据此作废 */
    protected int generation = 0;
    /**
     * Number of ticks delivered since the last openTimer, which resets it.
     */
    protected int count = 0;

    public void setDelyTime(int delyTime) {
        this.delyTime = delyTime;
    }

    public void setSpaceTime(int spaceTime) {
        this.spaceTime = spaceTime;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public void setCallBack(TimerCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 打开定时器；已在运行的先关闭再按当前设置重新开始
     */
    public void openTimer() {
        // Closing first increments the generation, so the new schedule runs under a fresh number
        // and leftover ticks from an earlier run fail the check.
        closeTimer();
        count = 0;
        schedule(generation, delyTime);
    }

    /**
     * 关闭定时器，可重复调用
     */
    public void closeTimer() {
        generation++;
        // Only posts made with this object as the token are removed, so other work on the main
        // Looper is untouched.
        handler.removeCallbacksAndMessages(this);
    }

    private void schedule(final int gen, long delay) {
        // Posting at the current uptime plus the delay behaves like a delayed post but allows the
        // token; a negative delay is clamped so the tick runs as soon as possible.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // A stale tick from a closed or reopened run returns without counting or calling
                // back.
                if (gen != generation) {
                    return;
                }
                count++;
                if (callBack != null) {
                    callBack.onTimer("", count);
                }
                // The generation is checked again because the callback may itself have called
                // closeTimer or openTimer. With runCount 3, counts 1 and 2 reschedule and count 3
                // stops; a runCount of 0 or less repeats until the timer is closed.
                if (gen == generation && (runCount <= 0 || count < runCount)) {
                    schedule(gen, spaceTime);
                }
            }
        }, this, SystemClock.uptimeMillis() + Math.max(delay, 0));
    }
}
