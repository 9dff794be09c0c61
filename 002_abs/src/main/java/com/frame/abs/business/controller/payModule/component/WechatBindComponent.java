/*
 * Links the user's WeChat account. A start message stores a tag and asks the WeChat API for an
 * authorization code under the state 微信登录. When the authorization reply has errCode 0, the code is
 * uploaded for the PersonInfoRecord model through DataSyncTool. Upload replies are matched by this
 * component's tag: success broadcasts completion with the stored tag, shows a toast and downloads
 * UserAccountInfo, while a network failure shows a retry tip whose confirm resends the last code
 * kept in wechatCode.
 */
package com.frame.abs.business.controller.payModule.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public class WechatBindComponent extends ComponentBase {

    public static final String idCard = "WechatBindComponent";

    protected PersonInfoRecord personInfoRecordObj;

    /**
     * Last code from the authorization reply, kept so the retry handler can upload it again
     * without a new authorization.
     */
    protected String wechatCode = "";

    protected String bindingCard = "";

    public WechatBindComponent() {
        super();

        // The model is looked up once at construction and held for the component's lifetime.
        personInfoRecordObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
    }

    /**
     * Handlers are tried in order until one returns true, and that result goes back to the caller.
     */
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(isHandle == false){
            isHandle = startBindWechatMsgHandle(id,msg,parameter);
        }

        if(isHandle == false){
            isHandle = wechatBindResultMsgHandle(id, msg,parameter);
        }

        if(isHandle == false){
            isHandle = syncSucMsgHandle(id,msg,parameter);
        }

        if(isHandle == false){
            isHandle = syncFailMsgHandle(id,msg,parameter);
        }

        if(isHandle == false){
            isHandle = syncFailRetryMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard)) {

            if (msg.equals("DataSynchronizerUpload")) {

                HashMap<String, String> map = (HashMap<String, String>) parameter;

                // Only the exact string 10000 counts as success; a missing or different code goes
                // to ErrCodeTool with the returned message.
                if (Objects.equals(map.get("errCode"),"10000")){
                    sendWechatBindSucMsg();
                    toastTips("微信绑定成功！");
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

    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard)) {

            if (msg.equals("DataSynchronizerUploadFail")) {// 数据同步失败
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

    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("确定提示弹窗模板")) {

            // Matches the user data set by the failure handler plus the confirm suffix; the upload
            // is repeated with the stored code rather than a fresh one.
            if (msg.equals(idCard+"_stateMachineFailMsgHandle_error" +
                    "_确定消息")) {//重试

                sendWechatBindSync(wechatCode);

                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean startBindWechatMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(msg.equals("StartBindWechatMsg")){//开始绑定微信

            bindingCard = (String)parameter;

            openWechatBind();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean wechatBindResultMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Claims every WEIXIN_LOGON_AUTHO message, even when its state is not matched below, so
        // later handlers never see it.
        if(msg.equals("WEIXIN_LOGON_AUTHO")){//微信绑定返回

            String errMSG = "";

            JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject object = jsonTool.jsonToObject((String)parameter);

            String state = jsonTool.getString(object, "state");

            // The state echoes the tag given to getWeixinCode in openWechatBind; replies with
            // other states are consumed without action.
            if(state.equals("微信登录")){
                Integer errCode = jsonTool.getInt(object, "errCode");
                // The code is stored before errCode is checked, so a failed reply also overwrites
                // the value a retry would send.
                wechatCode = jsonTool.getString(object, "code");

                // errCode is an Integer compared with equals: 0 starts the upload, -4 and -2 show
                // toasts, and any other value does nothing visible.
                if(errCode.equals(0)){
                    sendWechatBindSync(wechatCode);
                }else{

                    if(errCode.equals(-4)){
                        errMSG = "用户拒绝授权";
                        toastTips(errMSG);
                    }

                    if(errCode.equals(-2)){
                        errMSG = "用户取消";
                        toastTips(errMSG);
                    }
                }
            }

            isHandle = true;
        }

        return isHandle;
    }

    protected void openWechatBind() {
        systemToastTips("正在唤起微信绑定");
        WeiXinApi weiXinApi = (WeiXinApi)Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
        // The second argument is the state that wechatBindResultMsgHandle expects back in the
        // reply.
        weiXinApi.getWeixinCode(null,"微信登录");
    }

    protected void sendWechatBindSync(String code) {
        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");

        // Uploads under this component's tag so that syncSucMsgHandle and syncFailMsgHandle
        // receive the outcome.
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .addParameter("weChatCode",code)
                .setModelKey("PersonInfoRecord")
                .setSyncType("upload")
                .startSync();
    }

    protected void sendWechatBindSucMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("BindWechatCompleteMsg",bindingCard,"","");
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
