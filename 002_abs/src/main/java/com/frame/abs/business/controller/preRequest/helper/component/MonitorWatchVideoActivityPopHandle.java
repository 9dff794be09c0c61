/*
 * Periodic monitor for the watch-video reward pop: each tick that passes the WatchVideoMoneyPop
 * interval check asks the base class to open the video pop for the stored source page.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.popconfig.WatchVideoMoneyPop;

/**
 * 观看视频领奖活动弹窗监听处理：间隔允许时请求打开看视频赚钱弹窗（WatchVideoPopOpenMsg，
 * 打开时由 WatchVideoMoneyPageHandle 记录 WatchVideoMoneyPop 的展示），未打开则回复 MonitorPopNoOpenMsgHandle
 */
public class MonitorWatchVideoActivityPopHandle extends CustomApplicationMonitorBase {

    //弹窗来源页面（"pageHome" / "taskList"）
    protected String pageType;

    public MonitorWatchVideoActivityPopHandle(String pageType, String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
        // pageType is fixed per instance and passed unchanged on every tick.
        this.pageType = pageType;
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Only messages the base class leaves unhandled are tested as a WatchVideoPopNoOpenMsg
        // reply.
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = popNoOpenMsgHandle("WatchVideoPopNoOpenMsg", msg, parameter);
        }
        return isHandle;
    }

    @Override
    public void timeToolHandle() {
        if (!checkPopInterval(WatchVideoMoneyPop.class)) {
            return;
        }
        sendOpenVideoPopMsg(pageType);
    }
}
