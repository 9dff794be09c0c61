package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.popconfig.SignInDetection;
import com.frame.abs.frame.base.Factoray;

/**
 * 签到弹窗监听处理：间隔允许时请求打开签到引导弹窗（OpenSignInGuidePopMsg，id/参数为本监听标识），
 * 引导弹窗不弹出时回复 SigninGuidePopNoOpenMsg（参数为本监听标识），再回复 MonitorPopNoOpenMsgHandle
 */
public class MonitorSignInPopHandle extends CustomApplicationMonitorBase {

    public MonitorSignInPopHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = popNoOpenMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //签到引导弹窗未打开消息处理
    protected boolean popNoOpenMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("SigninGuidePopNoOpenMsg") || !receiveObjKey.equals(parameter)) {
            return false;
        }
        sendNoOpenMsg();
        return true;
    }

    @Override
    public void timeToolHandle() {
        PopIntervalRecord popIntervalRecord = (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");
        if (!popIntervalRecord.isCanShow(SignInDetection.class)) {
            sendNoOpenMsg();
            return;
        }
        popIntervalRecord.showSucHandle(SignInDetection.class);
        Factoray.getInstance().getMsgObject().sendMessage("OpenSignInGuidePopMsg", receiveObjKey, "", receiveObjKey);
    }

    protected void sendNoOpenMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle", receiveObjKey, "", "");
    }
}
