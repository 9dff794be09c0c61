/*
 * Runs the Alipay binding flow. StartBindAlipayMsg stores its parameter in bindingCard and opens
 * the binding page, prefilled from the UserAccountInfo model. The save button checks the name and
 * starts a download sync to UserWithdrawController alipayBind, tagged with idCard. The result
 * comes back as a message whose id is idCard. On success, the page's account and name are copied
 * into the model, the page closes, BindAlipayCompleteMsg carries bindingCard, and the model is
 * refreshed. On a failed transfer, a retry popup appears, and its confirm message restarts the
 * same sync.
 */
package com.frame.abs.business.controller.payModule.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.payModule.AlipayPageViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AliPayAccountComponent extends ComponentBase {

    /**
     * Serves as the sync id, so result messages can be matched by id, and as the prefix of the
     * retry popup's user data.
     */
    public static final String idCard = "AliPayAccountComponent";

    protected UserAccountInfo userAccountInfoObj;

    /**
     * Set from the StartBindAlipayMsg parameter and passed as the second argument of
     * BindAlipayCompleteMsg; it keeps its last value until the next start message.
     */
    protected String bindingCard = "";

    public AliPayAccountComponent() {
        super();
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        boolean isHandle = false;

        if (!isHandle) {
            isHandle = startBindAlipayMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = backClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = bindingClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = bindingSyncSucMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = bindingSyncFailMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = bindingSyncFailRetryMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean startBindAlipayMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("StartBindAlipayMsg")) {
            bindingCard = (String)parameter;
            openAliPayPage();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("绑定支付宝-返回按钮") && msg.equals("MSG_CLICK")) {
            AlipayPageViewManage.closePage();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean bindingClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("绑定支付宝-保存按钮") && msg.equals("MSG_CLICK")) {
            // nameCheck uses find, so a name passes if any one character lies in U+4E00 to U+9FA5.
            // For example, "张a" passes, while "abc" and "" fail and show the toast.
            if (!nameCheck(AlipayPageViewManage.getName())) {
                toastTips("姓名只能为中文");
                isHandle = true;
            } else {
                sendBindAlipaySync();
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean bindingSyncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // The map's errCode decides the branch: only "10000" takes the success path. Any other
        // value, or a missing key, goes to ErrCodeTool together with errMsg.
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            HashMap<String, String> map = (HashMap<String, String>)parameter;
            if(Objects.equals(map.get("errCode"), "10000")){
                bindingSucHandle();
            } else {
                ErrCodeTool errCodeTool = (ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle(map.get("errCode"), map.get("errMsg"));
            }
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean bindingSyncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            // bindingSyncFailRetryMsgHandle builds its expected message from this same string plus
            // a suffix, so changing one requires changing the other.
            String customMsg = idCard + "_stateMachineFailMsgHandle_error";
            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");

            String content = "网络异常，请点击重试！";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("重试");
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean bindingSyncFailRetryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Resends the bind request, re-reading the name and account from the page, but skips the
        // name check done on the save click.
        if(id.equals("确定提示弹窗模板") && msg.equals(idCard + "_stateMachineFailMsgHandle_error_" + "确定消息")) {
            sendBindAlipaySync();
            isHandle = true;
        }

        return isHandle;
    }

    protected void bindingSucHandle() {
        // The account and name are read from the page before closePage; the model is then
        // refreshed by a separate sync.
        getUserAccountInfoObj().setAlipayAccount(AlipayPageViewManage.getAccount());
        getUserAccountInfoObj().setAlipayRealName(AlipayPageViewManage.getName());
        AlipayPageViewManage.closePage();
        toastTips("绑定成功！");
        Factoray.getInstance().getMsgObject().sendMessage("BindAlipayCompleteMsg", bindingCard, "", "");
        sendUserAccountSyncMsg();
    }

    protected void openAliPayPage() {
        AlipayPageViewManage.openPage();
        AlipayPageViewManage.setAlipayInfo(getUserAccountInfoObj().getAlipayRealName(),
                getUserAccountInfoObj().getAlipayAccount());
    }

    protected UserAccountInfo getUserAccountInfoObj() {
        // The model is fetched from Factoray once and then reused for the rest of the component's
        // life.
        if (userAccountInfoObj == null) {
            userAccountInfoObj = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
        }

        return userAccountInfoObj;
    }

    protected void sendBindAlipaySync() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // Parameters are read from the page at call time, so the sync sends whatever is on screen
        // at that moment.
        dataSyncTool.init().setSyncIdCard(idCard)
                .addParameter("alipayAccount", AlipayPageViewManage.getAccount())
                .addParameter("alipayName", AlipayPageViewManage.getName())
                .setSyncInfo("UserWithdrawController", "alipayBind")
                .setSyncType("download").startSync();
    }

    protected boolean nameCheck(String name) {
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(name);
        return m.find();
    }

    protected void sendUserAccountSyncMsg() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // Uses its own sync id, so its result messages do not match this component's idCard
        // handlers, and it targets the UserAccountInfo model key.
        dataSyncTool.init().setSyncIdCard("sendUserAccountSyncMsg")
                .setModelKey("UserAccountInfo")
                .setSyncType("download")
                .startSync();
    }

}
