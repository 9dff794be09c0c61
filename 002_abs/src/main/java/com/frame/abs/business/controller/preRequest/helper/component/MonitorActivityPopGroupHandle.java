/*
 * Alternates between the treasure popup and the watch-video popup on each allowed tick, falling
 * back to the other popup once if the first does not open. The tick handler checks and records the
 * ActivityPopGroup interval. It then reads the stored open mode into openMode and flips the stored
 * value for next time. The two no-open handlers use openMode and isTryOther to choose between the
 * fallback and MonitorPopNoOpenMsgHandle.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.ActivityGroupRecord;
import com.frame.abs.business.model.popconfig.ActivityPopGroup;
import com.frame.abs.frame.base.Factoray;

/**
 * 新手活动弹窗组监听处理：按 ActivityGroupRecord 的打开模式（0 宝藏活动弹窗，1 看视频弹窗）先打开一个，
 * 并切换模式，下次先打开另一个；先开的未打开时改开另一个，两个都未打开则回复 MonitorPopNoOpenMsgHandle
 */
public class MonitorActivityPopGroupHandle extends CustomApplicationMonitorBase {

    //弹窗来源页面（"pageHome" / "taskList"）
    protected String pageType;

    //是否已改开另一个弹窗
    protected boolean isTryOther = false;

    //本次先打开的模式
    protected int openMode = 0;

    public MonitorActivityPopGroupHandle(String pageType, String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
        this.pageType = pageType;
    }

    @Override
    protected void initData() {
        super.initData();
        // isTryOther is cleared only here at start, not on each tick, so once a fallback has been
        // made in a run, later no-open replies in that run go straight to
        // MonitorPopNoOpenMsgHandle.
        isTryOther = false;
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = activityPopNoOpenMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = videoPopNoOpenMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //宝藏弹窗未打开：模式0先开的宝藏弹窗则改开看视频弹窗，否则结束
    protected boolean activityPopNoOpenMsgHandle(String id, String msg, Object parameter) {
        if (!isActivityPopNoOpenReply(msg, parameter)) {
            return false;
        }
        // Example: with stored mode 0, the tick opens the treasure popup and stores 1. Its no-open
        // reply opens the video popup, and a later video no-open reply, with openMode still 0,
        // ends in sendNoOpenMsg.
        if (openMode == 0 && !isTryOther) {
            isTryOther = true;
            sendOpenVideoPopMsg(pageType);
        } else {
            sendNoOpenMsg();
        }
        return true;
    }

    //看视频弹窗未打开：模式1先开的看视频弹窗则改开宝藏弹窗，否则结束
    protected boolean videoPopNoOpenMsgHandle(String id, String msg, Object parameter) {
        if (!isPopNoOpenReply("WatchVideoPopNoOpenMsg", msg, parameter)) {
            return false;
        }
        if (openMode == 1 && !isTryOther) {
            isTryOther = true;
            sendOpenActivityPopMsg(pageType);
        } else {
            sendNoOpenMsg();
        }
        return true;
    }

    @Override
    public void timeToolHandle() {
        if (!checkPopInterval(ActivityPopGroup.class)) {
            return;
        }
        // The group's own interval is recorded when it asks for a popup; the opened popup also
        // records its own type (GainTenMoneyPop / WatchVideoMoneyPop).
        getPopIntervalRecord().showSucHandle(ActivityPopGroup.class);
        ActivityGroupRecord activityGroupRecord = (ActivityGroupRecord) Factoray.getInstance().getModel("ActivityGroupRecord");
        openMode = activityGroupRecord.getOpenMode();
        activityGroupRecord.setOpenMode(openMode == 0 ? 1 : 0);
        if (openMode == 1) {
            sendOpenVideoPopMsg(pageType);
        } else {
            sendOpenActivityPopMsg(pageType);
        }
    }
}
