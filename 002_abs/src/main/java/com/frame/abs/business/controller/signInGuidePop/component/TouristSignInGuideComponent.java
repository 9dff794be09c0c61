/*
 * Runs the guide pop for the tourist start step. The open request is forwarded as a sync request
 * with this component as requester. A button click, a close click and a no-open reply all end in
 * the same completion message, so the step continues whatever the user does.
 */
package com.frame.abs.business.controller.signInGuidePop.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;

/**
 * 游客签到引导：游客页打开后（OpenTouristSigninPopMsg）显示签到引导弹窗，
 * 点按钮、点关闭或弹窗打不开都回 TouristSigninPopCompleteMsg，由启动步骤退回页面并继续启动
 */
public class TouristSignInGuideComponent extends ComponentBase {
    public static final String idCard = "TouristSignInGuideComponent";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = openPopMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = popClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = popNoOpenMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean openPopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("OpenTouristSigninPopMsg")) {
            // Sending idCard as parameter makes the guide pop address its click replies and its
            // no-open reply to this component.
            Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopSyncMsg", "", "", idCard);
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean popClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && (msg.equals("SigninGuidePopButtonClickMsg") || msg.equals("SigninGuidePopCloseClickMsg"))) {
            sendCompleteMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean popNoOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matched on the parameter because the no-open reply is sent with an empty id.
        if (msg.equals("SigninGuidePopNoOpenMsg") && idCard.equals(parameter)) {
            sendCompleteMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected void sendCompleteMsg() {
        // Id and parameter are empty, so listeners match on the message name alone.
        Factoray.getInstance().getMsgObject().sendMessage("TouristSigninPopCompleteMsg", "", "", "");
    }
}
