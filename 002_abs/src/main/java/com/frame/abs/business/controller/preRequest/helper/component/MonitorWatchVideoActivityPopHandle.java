package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.popconfig.WatchVideoMoneyPop;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

/**
 * 观看视频领奖活动弹窗监听处理：间隔允许时请求打开看视频赚钱弹窗（WatchVideoPopOpenMsg，
 * 打开时由 WatchVideoMoneyPageHandle 记录 WatchVideoMoneyPop 的展示），未打开则回复 MonitorPopNoOpenMsgHandle
 */
public class MonitorWatchVideoActivityPopHandle extends CustomApplicationMonitorBase {

    //弹窗来源页面（"pageHome" / "taskList"）
    protected String pageType;

    public MonitorWatchVideoActivityPopHandle(String pageType, String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
        this.pageType = pageType;
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = videoPopNoOpenMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //看视频弹窗未打开消息处理（参数为请求方 idCard）
    protected boolean videoPopNoOpenMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("WatchVideoPopNoOpenMsg") || !receiveObjKey.equals(parameter)) {
            return false;
        }
        sendNoOpenMsg();
        return true;
    }

    @Override
    public void timeToolHandle() {
        PopIntervalRecord popIntervalRecord = (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");
        if (!popIntervalRecord.isCanShow(WatchVideoMoneyPop.class)) {
            sendNoOpenMsg();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", receiveObjKey);
        map.put("type", pageType);
        Factoray.getInstance().getMsgObject().sendMessage("WatchVideoPopOpenMsg", "", "", map);
    }

    protected void sendNoOpenMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle", receiveObjKey, "", "");
    }
}
