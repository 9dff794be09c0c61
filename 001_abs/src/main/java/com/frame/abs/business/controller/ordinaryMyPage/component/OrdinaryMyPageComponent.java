/*
 * Drives the "my" page: receiveMsg offers each incoming message to a fixed chain of handlers and
 * stops at the first one that claims it. The open handler matches on the message name alone. Every
 * other handler needs a specific control id together with MSG_CLICK. Handlers either act on the
 * view through OrdinaryMyPageViewManage, call SystemTool for QQ or the clipboard, or forward the
 * user elsewhere by sending a named message through the Factoray message object. The AppBaseConfig
 * and UnlockConfig models are fetched from Factoray on each use, so the component itself keeps no
 * state between messages.
 */
package com.frame.abs.business.controller.ordinaryMyPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.view.ordinaryMyPage.OrdinaryMyPageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class OrdinaryMyPageComponent extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The open handler goes first because it ignores the id, so an OrdinaryMyPageOpenMsg never
        // reaches the click handlers whatever id it carries.
        if(!isHandle){
            isHandle = pageOpenMsgHanlde(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = backClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = customerServiceClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = privacyAgreementClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = userAgreementClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = accountCancellationClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = filingClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = tap1ClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = tap2ClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = tap3ClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    //我的页 打开
    protected boolean pageOpenMsgHanlde(String id, String msg, Object parameter){
        boolean isHandle = false;
        // Matches on the message name only; any id, including an empty one, is accepted.
        if(msg.equals("OrdinaryMyPageOpenMsg")){
            OrdinaryMyPageViewManage.openPage();
            // The model is looked up under its simple class name, and the cast throws
            // ClassCastException if something of another type is registered under that key.
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel(AppBaseConfig.class.getSimpleName());
            // The filing code is pushed into the view after opening and re-read from the model on
            // every open, so a changed config shows on the next open.
            OrdinaryMyPageViewManage.setFilingCode(appBaseConfig.getFilingCode());
            isHandle =true;
        }
        return isHandle;
    }
    protected boolean backClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        // Only a click on the title bar's back control closes the page; other messages with the
        // same id fall through to the next handler.
        if(id.equals("我的页-标题层-返回") && msg.equals("MSG_CLICK")){
            OrdinaryMyPageViewManage.closePage();
            isHandle =true;
        }
        return isHandle;
    }
    protected boolean customerServiceClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(id.equals("我的页-内容层-入口层-客服层") && msg.equals("MSG_CLICK")){
            // The customer QQ number is read from UnlockConfig at click time rather than cached.
            UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel(UnlockConfig.class.getSimpleName());
            SystemTool.toQQ(unlockConfig.getCustomerQQ());
            isHandle =true;
        }
        return isHandle;
    }
    protected boolean privacyAgreementClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(id.equals("我的页-内容层-入口层-隐私层") && msg.equals("MSG_CLICK")){
            // The page is opened indirectly by sending a message, with empty strings for the id
            // and the remaining arguments; the same pattern is used by the other forwarding
            // handlers.
            Factoray.getInstance().getMsgObject().sendMessage("OpenPrivacyAgreementPageMsg","","","");
            isHandle =true;
        }
        return isHandle;
    }
    protected boolean userAgreementClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(id.equals("我的页-内容层-入口层-用户协议层") && msg.equals("MSG_CLICK")){
            Factoray.getInstance().getMsgObject().sendMessage("OpenUserAgreementPageMsg","","","");
            isHandle =true;
        }
        return isHandle;
    }
    protected boolean accountCancellationClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(id.equals("我的页-内容层-入口层-注销层") && msg.equals("MSG_CLICK")){
            Factoray.getInstance().getMsgObject().sendMessage("OpenLogOffPopMsg","","","");
            isHandle =true;
        }
        return isHandle;
    }
    protected boolean filingClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(id.equals("我的页-内容层-入口层-版本层") && msg.equals("MSG_CLICK")){
            // One click does two things in order: it copies the filing code to the clipboard, then
            // sends OpenFilingPageMsg.
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel(AppBaseConfig.class.getSimpleName());
            SystemTool.copyToClip(appBaseConfig.getFilingCode());
            Factoray.getInstance().getMsgObject().sendMessage("OpenFilingPageMsg","","","");
            isHandle =true;
        }
        return isHandle;
    }
    protected boolean tap1ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The three tab handlers each map one tab id to the open message of its target page; this
        // one sends OrdinaryHomePageOpenMsg.
        if(id.equals("我的页-Tab层-首页层") && msg.equals("MSG_CLICK")){
            Factoray.getInstance().getMsgObject().sendMessage("OrdinaryHomePageOpenMsg","","","");
            isHandle =true;
        }
        return isHandle;
    }
    protected boolean tap2ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(id.equals("我的页-Tab层-笔记层") && msg.equals("MSG_CLICK")){
            Factoray.getInstance().getMsgObject().sendMessage("NotePageOpenMsg","","","");
            isHandle =true;
        }
        return isHandle;
    }
    protected boolean tap3ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(id.equals("我的页-Tab层-诗词层") && msg.equals("MSG_CLICK")){
            Factoray.getInstance().getMsgObject().sendMessage("AppreciateAnalysePageOpenMsg","","","");
            isHandle =true;
        }
        return isHandle;
    }
}
