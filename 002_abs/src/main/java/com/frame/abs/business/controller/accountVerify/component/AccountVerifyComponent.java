package com.frame.abs.business.controller.accountVerify.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * 账号验证
 * OpenAccountVerifyPopMsg carries {idCard, sceneKey, typeKey}. The chosen way (typeKey "alipay" or
 * "wechat") must be bound and the real name verified. The first missing step is opened through the
 * pay module (StartBindAlipayMsg / StartBindWechatMsg / StartBindRealNameMsg with bindCard); its
 * completion message comes back with bindCard as id and the check runs again. When everything is
 * present, AccountVerifySucMsg goes out with the caller's idCard as id.
 */
public class AccountVerifyComponent extends ComponentBase {

    public static final String bindCard = "AccountVerifyComponentBindCard";

    protected UserAccountInfo userAccountInfoObj;

    //请求验证方的idCard，验证通过时作为消息id返回
    protected String callerIdCard = "";

    //提现方式 wechat|alipay
    protected String typeKey = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = openVerifyMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = alipayBindCompleteMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = wechatBindCompleteMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = realNameCompleteMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean openVerifyMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("OpenAccountVerifyPopMsg")) {
            HashMap<String, String> map = (HashMap<String, String>) parameter;
            callerIdCard = map.get("idCard");
            typeKey = map.get("typeKey") == null ? "" : map.get("typeKey");
            verifyAccount();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * The Alipay page stores the bound name and account in UserAccountInfo before it reports.
     */
    protected boolean alipayBindCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(bindCard) && msg.equals("BindAlipayCompleteMsg")) {
            verifyAccount();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * The server confirmed the binding; the account refresh the pay module starts has not come
     * back yet, so the flag is set locally before checking again.
     */
    protected boolean wechatBindCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(bindCard) && msg.equals("BindWechatCompleteMsg")) {
            getUserAccountInfoObj().setBindWechat(true);
            verifyAccount();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean realNameCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(bindCard) && msg.equals("BindRealNameCompleteMsg")) {
            getUserAccountInfoObj().setRealName(true);
            verifyAccount();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * Checks in order: a way is chosen, that way is bound, the real name is verified.
     */
    protected void verifyAccount() {
        if (SystemTool.isEmpty(typeKey)) {
            toastTips("请选择提现方式");
            return;
        }

        if (typeKey.equals("alipay")) {
            if (SystemTool.isEmpty(getUserAccountInfoObj().getAlipayAccount())
                    || SystemTool.isEmpty(getUserAccountInfoObj().getAlipayRealName())) {
                sendStartBindMsg("StartBindAlipayMsg");
                return;
            }
        } else {
            if (!getUserAccountInfoObj().isBindWechat()) {
                sendStartBindMsg("StartBindWechatMsg");
                return;
            }
        }

        if (!getUserAccountInfoObj().isRealName()) {
            sendStartBindMsg("StartBindRealNameMsg");
            return;
        }

        Factoray.getInstance().getMsgObject().sendMessage("AccountVerifySucMsg", callerIdCard, "", "");
    }

    protected void sendStartBindMsg(String msgKey) {
        Factoray.getInstance().getMsgObject().sendMessage(msgKey, "", "", bindCard);
    }

    protected UserAccountInfo getUserAccountInfoObj() {
        if (userAccountInfoObj == null) {
            userAccountInfoObj = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
        }
        return userAccountInfoObj;
    }
}
