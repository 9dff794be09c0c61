/*
 * Runs one verification at a time using fields shared between handlers. The open message stores
 * the caller, scene and type, and every check request reuses them. isBindCheck, set on each
 * request, decides whether a passing result ends the flow or only refreshes the list. Handlers are
 * tried in a fixed order until one claims the message.
 */
package com.frame.abs.business.controller.accountVerify.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.accountVerify.PaymentInfoCheck;
import com.frame.abs.business.model.accountVerify.PaymentInfoCheckData;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.accountVerify.AccountVerifyPopViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.HashMap;
import java.util.Objects;

/**
 * 账号验证
 * OpenAccountVerifyPopMsg carries {idCard, sceneKey, typeKey}. The server checks each account item
 * the way needs (PaymentInfoCheckData). All passed: AccountVerifySucMsg goes out with the caller's
 * idCard as id. Otherwise the check popup lists the items; 去修改 on a failed row opens its bind step
 * through the pay module (StartBind*Msg with bindCard), whose completion brings a new check; submit
 * checks again and goes on when all pass; a tap on the popup closes it and ends the verification.
 */
public class AccountVerifyComponent extends ComponentBase {

    /**
     * Sync id for the check requests; replies come back with this id, which is how the two sync
     * handlers pick out their results.
     */
    public static final String idCard = "AccountVerifyComponentIdCard";
    public static final String bindCard = "AccountVerifyComponentBindCard";

    //请求验证方的idCard，验证通过时作为消息id返回
    protected String callerIdCard = "";

    //场景 withdraw|resubmit
    protected String sceneKey = "";

    //提现方式 wechat|alipay
    protected String typeKey = "";

    //本次检测由绑定完成发起：只刷新列表
    protected boolean isBindCheck = false;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = openVerifyMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = checkSyncSucMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = checkSyncFailMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = toChangeClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = submitClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = closeClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = bindCompleteMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean openVerifyMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("OpenAccountVerifyPopMsg")) {
            // parameter must be a HashMap<String, String>, or the cast throws ClassCastException;
            // a missing idCard stores null, which later becomes the id of AccountVerifySucMsg.
            HashMap<String, String> map = (HashMap<String, String>) parameter;
            callerIdCard = map.get("idCard");
            // Missing sceneKey or typeKey become empty strings, so they can still be sent as
            // request parameters and tested with isEmpty.
            sceneKey = map.get("sceneKey") == null ? "" : map.get("sceneKey");
            typeKey = map.get("typeKey") == null ? "" : map.get("typeKey");
            // Without a payout type no check is sent and no popup opens, so the caller gets no
            // AccountVerifySucMsg.
            if (SystemTool.isEmpty(typeKey)) {
                toastTips("请选择提现方式");
            } else {
                sendCheckSync(false);
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * All passed: after a bind only the list is refreshed, otherwise the popup closes and the caller
     * goes on. Any failed: the popup shows the list.
     */
    protected boolean checkSyncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            HashMap<String, String> map = (HashMap<String, String>) parameter;
            // Any errCode other than 10000 goes to ErrCodeTool and leaves the popup as it is; a
            // missing errCode is null and also takes this branch, because Objects.equals(null,
            // "10000") is false.
            if (!Objects.equals(map.get("errCode"), "10000")) {
                ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle(map.get("errCode"), map.get("errMsg"));
            } else if (getPaymentInfoCheckData().isAllPass() && !isBindCheck) {
                AccountVerifyPopViewManage.closePop();
                Factoray.getInstance().getMsgObject().sendMessage("AccountVerifySucMsg", callerIdCard, "", "");
            } else {
                AccountVerifyPopViewManage.openPop();
                AccountVerifyPopViewManage.setList(getPaymentInfoCheckData().getPaymentInfoCheckList());
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean checkSyncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            toastTips("网络异常，请重试！");
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 去修改 carries its row's item; the item type picks the bind step.
     */
    protected boolean toChangeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(AccountVerifyPopViewManage.modeBottomToChangeUiCode) && msg.equals("MSG_CLICK")) {
            // The clicked row view carries its PaymentInfoCheck as user data; any type other than
            // alipay or wechat starts the real-name bind.
            PaymentInfoCheck paymentInfoCheck = (PaymentInfoCheck) ((UIBaseView) parameter).getUserData();
            if (paymentInfoCheck.getAccountInfoType().equals("alipay")) {
                sendStartBindMsg("StartBindAlipayMsg");
            } else if (paymentInfoCheck.getAccountInfoType().equals("wechat")) {
                sendStartBindMsg("StartBindWechatMsg");
            } else {
                sendStartBindMsg("StartBindRealNameMsg");
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean submitClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(AccountVerifyPopViewManage.uploadBtnUiCode) && msg.equals("MSG_CLICK")) {
            // A submit is a normal check with isBindCheck false, so if everything passes now the
            // popup closes and the caller is answered.
            sendCheckSync(false);
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(AccountVerifyPopViewManage.closeButtonUiCode) && msg.equals("MSG_CLICK")) {
            // Closing sends nothing to the caller, so the flow stops here; the stored keys stay
            // until the next open message replaces them.
            AccountVerifyPopViewManage.closePop();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * The pay module reports a completed binding (Alipay, WeChat or real name) with bindCard as id.
     */
    protected boolean bindCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(bindCard) && (msg.equals("BindAlipayCompleteMsg") || msg.equals("BindWechatCompleteMsg")
                || msg.equals("BindRealNameCompleteMsg"))) {
            sendCheckSync(true);
            isHandle = true;
        }
        return isHandle;
    }

    protected void sendCheckSync(boolean isBindCheck) {
        // The flag is set before the request and overwritten by the next one, so when checks
        // overlap, the last request sent decides how every reply is treated.
        this.isBindCheck = isBindCheck;
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // The request names PaymentInfoCheckData.objKey as its model, the same key the success
        // handler reads back through getPaymentInfoCheckData.
        dataSyncTool.init().setSyncIdCard(idCard)
                .addParameter("sceneKey", sceneKey)
                .addParameter("typeKey", typeKey)
                .setModelKey(PaymentInfoCheckData.objKey)
                .setSyncType("download").startSync();
    }

    protected void sendStartBindMsg(String msgKey) {
        // Message id and key are empty; bindCard goes as the data so the pay module can address
        // its completion reply back here.
        Factoray.getInstance().getMsgObject().sendMessage(msgKey, "", "", bindCard);
    }

    protected PaymentInfoCheckData getPaymentInfoCheckData() {
        return (PaymentInfoCheckData) Factoray.getInstance().getModel(PaymentInfoCheckData.objKey);
    }
}
