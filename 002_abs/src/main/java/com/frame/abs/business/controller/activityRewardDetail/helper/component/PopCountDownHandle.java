/*
 * Each run of the timer tool fetched under idCard redraws the time left until the activity ends.
 * The callback checks on every tick whether the popup is still open and stops its own timer when
 * the popup is closed or the time is up, so nothing else has to cancel it.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.view.activityRewardDetail.ActivityRewardDetailPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 弹窗关闭倒计时：ActivityPageCloseCountDownMsg 后每秒把距活动结束（可关闭）的剩余时间显示为 hh:mm:ss，
 * 结束时隐藏倒计时；弹窗关闭后停止
 */
public class PopCountDownHandle extends ComponentBase {
    public static final String idCard = "PopCountDownHandle";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("ActivityPageCloseCountDownMsg")) {
            startCountDown();
            isHandle = true;
        }
        return isHandle;
    }

    protected void startCountDown() {
        final TimerTool timerTool = (TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool + "_" + idCard);
        // Closing before reconfiguring lets a repeated ActivityPageCloseCountDownMsg restart the
        // countdown with a fresh callback.
        timerTool.closeTimer();
        // The first tick comes without delay and the rest every 1000 ms; only the callback's own
        // checks close the timer.
        timerTool.setDelyTime(0);
        timerTool.setSpaceTime(1000);
        timerTool.setRunCount(0);
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String key, int count) {
                if (!isPopOpen()) {
                    timerTool.closeTimer();
                    return;
                }
                long remainTime = getRemainTime();
                // At zero or below the countdown is hidden instead of shown; for example, an
                // endTime equal to the current second gives 0 and hides it on the first tick.
                if (remainTime <= 0) {
                    ActivityRewardDetailPageManage.hideCountDownload();
                    timerTool.closeTimer();
                    return;
                }
                ActivityRewardDetailPageManage.setCountDownText(SystemTool.timeSecendDisplayToString(remainTime));
            }
        });
        timerTool.openTimer();
    }

    //距活动结束的剩余秒数
    protected long getRemainTime() {
        ActivityRewardDetail activityRewardDetail = (ActivityRewardDetail) Factoray.getInstance().getModel("ActivityRewardDetail");
        long endTime = activityRewardDetail.getEndTime();
        // The current time is divided by 1000 before subtracting, so endTime must be in seconds;
        // for example, an endTime 3600 seconds ahead gives 3600, shown as one hour.
        return endTime - SystemTool.currentTimeMillis() / 1000L;
    }

    protected boolean isPopOpen() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        return uiManager.isPageIn(ActivityRewardDetailPageManage.popUiCode);
    }
}
