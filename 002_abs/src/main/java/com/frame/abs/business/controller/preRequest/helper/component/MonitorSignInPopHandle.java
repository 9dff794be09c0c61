/*
 * Periodic monitor for the sign-in guide pop: each tick that passes the SignInDetection interval
 * check records a display and asks for the guide pop, whose no-open reply is handed back through
 * the base class.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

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
            isHandle = popNoOpenMsgHandle("SigninGuidePopNoOpenMsg", msg, parameter);
        }
        return isHandle;
    }

    @Override
    public void timeToolHandle() {
        if (!checkPopInterval(SignInDetection.class)) {
            return;
        }
        // The display is recorded before the request is sent, so it is recorded even when the
        // guide pop later replies that it did not open.
        getPopIntervalRecord().showSucHandle(SignInDetection.class);
        Factoray.getInstance().getMsgObject().sendMessage("OpenSignInGuidePopMsg", receiveObjKey, "", receiveObjKey);
    }
}
