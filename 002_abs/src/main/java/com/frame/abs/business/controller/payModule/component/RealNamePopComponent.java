/*
 * Drives the real-name verification popup. A start message stores a tag and opens the popup with
 * the agreement box unchecked. Click messages from popup controls then toggle the box, open the
 * agreement, close the popup, or validate the entered name and ID number before uploading them
 * through DataSyncTool. Upload replies come back addressed to this component's tag. A success code
 * closes the popup, broadcasts completion with the stored tag and starts a download of the account
 * model; a network failure shows a retry tip whose confirm message re-reads the popup fields and
 * uploads again.
 */
package com.frame.abs.business.controller.payModule.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.payModule.RealNamePopViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Objects;

public class RealNamePopComponent extends ComponentBase{
    /**
     * Tag used both as the sync id on uploads and to recognise their replies, so the reply
     * handlers only match while these stay equal.
     */
    public static final String idCard = "RealNamePopComponent";

    protected UserAccountInfo userAccountInfoObj;

    /**
     * Value passed in with the start message and echoed back in the completion message; it
     * persists from one opening to the next until a new start message replaces it.
     */
    protected String bindingCard = "";

    /**
     * Offers the message to each handler in turn and stops at the first that returns true, so a
     * message claimed by an earlier handler never reaches a later one; the result tells the caller
     * whether any handler took it.
     */
    public boolean receiveMsg(String id, String msg, Object parameter){
        boolean isHandle = false;

        if(isHandle==false){
            isHandle = startBindingMsgHandle(id,msg,parameter);
        }

        if(isHandle==false){
            isHandle = bindingSyncSucMsgHandle(id,msg,parameter);
        }

        if(isHandle==false){
            isHandle = bindingSyncFailMsgHandle(id,msg,parameter);
        }

        if(isHandle==false){
            isHandle = bindingSyncFailRetryMsgHandle(id,msg,parameter);
        }

        if(isHandle==false){
            isHandle = closeClickMsgHandle(id,msg,parameter);
        }

        if(isHandle==false){
            isHandle = bindingClickMsgHandle(id,msg,parameter);
        }

        if(isHandle==false){
            isHandle = checkClickMsgHandle(id,msg,parameter);
        }

        if(isHandle==false){
            isHandle = agreementClickMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    protected boolean startBindingMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        // Matched on the message alone, whatever the sender id; the parameter is cast to String,
        // so a non-null parameter of another type throws ClassCastException.
        if(msg.equals("StartBindRealNameMsg")){//开始弹出绑定卡弹窗
            bindingCard = (String) parameter;

            RealNamePopViewManage.openPop();
            // Resetting the box on every opening means the agreement must be ticked again before
            // each submission.
            RealNamePopViewManage.setCheck(false);

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean bindingSyncSucMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if (id.equals(idCard)){

            if(msg.equals("DataSynchronizerUpload")){//绑定结果返回

                HashMap<String, String> map = (HashMap<String, String>) parameter;

                // Objects.equals tolerates a missing errCode; only the exact string 10000 counts
                // as success, and any other value, including null, goes to ErrCodeTool with the
                // returned message.
                if (Objects.equals(map.get("errCode"),"10000")){
                    sendBindingCompleteMsg();
                    // The download uses its own sync tag, so its replies do not match this
                    // component's reply handlers.
                    sendUserAccountSyncMsg();
                }else {
                    ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().
                            getTool("ErrCodeTool");
                    errCodeTool.startHandle(map.get("errCode"),map.get("errMsg"));
                }

                isHandle = true;
            }
        }

        return isHandle;
    }
    protected boolean bindingSyncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard)) {

            if (msg.equals("DataSynchronizerUploadFail")) {// 数据同步失败
                // This tag becomes the tips page's user data, and the retry handler recognises the
                // confirm click by this tag plus a suffix, so both strings must change together.
                String customMsg = idCard + "_stateMachineFailMsgHandle_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "网络异常，请点击重试！";
                tipsManage.setTipsInfo(content);
                tipsManage.setSureText("重试");
                tipsManage.setUserData(customMsg);
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean bindingSyncFailRetryMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if(id.equals("确定提示弹窗模板")){

            if(msg.equals(idCard+"_stateMachineFailMsgHandle_error" +
                    "_确定消息")){//重试

                // The retry re-reads the popup fields at confirm time and skips the agreement,
                // empty and length checks that the submit button applies.
                String realName = RealNamePopViewManage.getName();
                String idCard   = RealNamePopViewManage.getIdcard();

                sendBingdingCardMsg(realName,idCard);

                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("实名认证弹窗")){
            if(msg.equals("MSG_CLICK")){//关闭
                RealNamePopViewManage.closePop();
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean bindingClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("实名认证弹窗-内容层-提交认证按钮")){
            if(msg.equals("MSG_CLICK")){//提交认证按钮

                String realName = RealNamePopViewManage.getName();
                String idCard = RealNamePopViewManage.getIdcard();

                // Checks run in this order and stop at the first failure with a toast, returning
                // true so the click counts as handled even though nothing is sent; for example, a
                // ticked box, a filled name and a 17-character ID give the 18-digit toast.
                if(RealNamePopViewManage.isCheck() == false){
                    toastTips("请先同意协议！");
                    return true;
                }

                if(SystemTool.isEmpty(realName)){
                    toastTips("请输入姓名！");
                    return true;
                }

                if(SystemTool.isEmpty(idCard)){
                    toastTips("请输入身份证号！");
                    return true;
                }

                // Only the character count is checked, not the characters themselves.
                if(idCard.length() != 18){
                    toastTips("请输入18位身份证号！");
                    return true;
                }

                sendBingdingCardMsg(realName,idCard);

                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean checkClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("实名认证弹窗-内容层-协议层-复选框")){
            if(msg.equals("MSG_CLICK")){//复选框按钮
                boolean isCheck = RealNamePopViewManage.isCheck();
                // Each click flips the stored state, so two clicks leave it unchanged.
                RealNamePopViewManage.setCheck(!isCheck);

                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean agreementClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("实名认证弹窗-内容层-协议层-协议名称")){
            if(msg.equals("MSG_CLICK")){//协议名称按钮
                sendOpenAgreementPageMsg();
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected void sendBingdingCardMsg(String realName,String idCard) {
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().
                getModel("PersonInfoRecord");

        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // Inside this method the parameter idCard shadows the static tag, hence the qualified name
        // here; the upload goes to the custom domain from SoftInfo with an empty phone and a fixed
        // card type, and its replies arrive under this component's tag.
        dataSyncTool.init()
                .setSyncIdCard(RealNamePopComponent.idCard)
                .addParameter("userId",personInfoRecord.getUserId())
                .addParameter("realName",realName)
                .addParameter("phone","")
                .addParameter("cardType","idcard")
                .addParameter("idCard",idCard)
                .setSyncInfo("FlexibleEmploymentController","flexibleEmploymentUserSign")
                .setSyncType("upload")
                .setCustomSyncUrl(softInfo.getRequestDoMain2())
                .startSync();
    }

    protected void sendBindingCompleteMsg() {
        // The popup is closed before listeners receive the completion message carrying the stored
        // tag.
        RealNamePopViewManage.closePop();
        Factoray.getInstance().getMsgObject().sendMessage("BindRealNameCompleteMsg",bindingCard,"","");
    }

    protected void sendOpenAgreementPageMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("OpenFlexibleempAgreementPageMsg","","","");
    }

    protected UserAccountInfo getUserAccountInfoObj() {
        // Fetched from the factory on first use and cached in the field for later calls.
        if(userAccountInfoObj == null){
            userAccountInfoObj = (UserAccountInfo)Factoray.getInstance().getModel("UserAccountInfo");
        }
        return userAccountInfoObj;
    }

    protected void sendUserAccountSyncMsg() {
        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().
                setSyncIdCard("sendUserAccountSyncMsg").
                setModelKey("UserAccountInfo").
                setSyncType("download").
                startSync();
    }
}
