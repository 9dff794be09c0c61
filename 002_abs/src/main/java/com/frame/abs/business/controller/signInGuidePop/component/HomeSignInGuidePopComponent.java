/*
 * Bridges the sign-in monitor and the shared guide pop. An open request stores the monitor's id
 * and checks today's sign-in in SignInGroup; if the user has not signed in, it asks the guide pop
 * to sync and open with this component as requester. The guide pop's replies are matched on
 * idCard. Its no-open reply is passed back under the stored monitor flag. The guide button closes
 * the pop and opens the sign-in page, and the close button only closes it.
 */
package com.frame.abs.business.controller.signInGuidePop.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.frame.base.Factoray;

/**
 * 首页签到引导：签到弹窗监听（OpenSignInGuidePopMsg，id 为监听标识）请求时，今日未签到则显示签到引导弹窗，
 * 否则或弹窗打不开时回 SigninGuidePopNoOpenMsg（参数为监听标识）；点按钮关闭弹窗并打开签到页，点关闭只关闭弹窗
 */
public class HomeSignInGuidePopComponent extends ComponentBase {
    public static final String idCard = "HomeSignInGuidePopComponent";

    //请求的监听标识
    protected String monitorFlag = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = openPopMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = popNoOpenMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = buttonClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closeClickMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean openPopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("OpenSignInGuidePopMsg")) {
            // Stored before any reply can be sent, because sendNoOpenMsg reads it; a later request
            // overwrites it, so only the latest monitor gets the answer.
            monitorFlag = id;
            SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
            if (signInGroup.isTodaySignIn()) {
                sendNoOpenMsg();
            } else {
                // Passing idCard as parameter makes the guide pop send its clicks with this id and
                // its no-open reply with this parameter, which the handlers below check.
                Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopSyncMsg", "", "", idCard);
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean popNoOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The relayed reply reuses this message name but carries monitorFlag, so it does not match
        // this check again.
        if (msg.equals("SigninGuidePopNoOpenMsg") && idCard.equals(parameter)) {
            sendNoOpenMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean buttonClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("SigninGuidePopButtonClickMsg")) {
            Factoray.getInstance().getMsgObject().sendMessage("CloseSigninGuidePopMsg", "", "", "");
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageOpen", "V7SignInPageId", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("SigninGuidePopCloseClickMsg")) {
            Factoray.getInstance().getMsgObject().sendMessage("CloseSigninGuidePopMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected void sendNoOpenMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopNoOpenMsg", "", "", monitorFlag);
    }
}
