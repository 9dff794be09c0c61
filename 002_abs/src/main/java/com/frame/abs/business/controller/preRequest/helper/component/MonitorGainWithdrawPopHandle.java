/*
 * On each tick it requests the treasure popup only when the GainTenMoneyPop interval allows,
 * tagging the request with this monitor's key. An ActivityPopNoOpenMsg reply carrying that key
 * becomes MonitorPopNoOpenMsgHandle straight away, with no fallback popup.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.popconfig.GainTenMoneyPop;

/**
 * 赚钱吧提现瞬间弹窗监听处理：间隔允许时请求打开宝藏限时福利弹窗（ActivityPageSyncMsg，
 * 打开时由 ActivityPageHandle 记录 GainTenMoneyPop 的展示），未打开则回复 MonitorPopNoOpenMsgHandle
 */
public class MonitorGainWithdrawPopHandle extends CustomApplicationMonitorBase {

    //弹窗来源页面（"pageHome" / "taskList"），作为宝藏弹窗同步的 type
    protected String pageType;

    public MonitorGainWithdrawPopHandle(String pageType, String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
        this.pageType = pageType;
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = activityPopNoOpenMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //宝藏弹窗未打开消息处理
    protected boolean activityPopNoOpenMsgHandle(String id, String msg, Object parameter) {
        if (!isActivityPopNoOpenReply(msg, parameter)) {
            return false;
        }
        sendNoOpenMsg();
        return true;
    }

    @Override
    public void timeToolHandle() {
        if (!checkPopInterval(GainTenMoneyPop.class)) {
            return;
        }
        // Unlike the group handler, this tick records no interval itself; a blocked interval has
        // already been reported by checkPopInterval.
        sendOpenActivityPopMsg(pageType);
    }
}
