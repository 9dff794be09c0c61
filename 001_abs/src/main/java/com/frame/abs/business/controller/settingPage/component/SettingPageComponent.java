/*
 * Drives the settings page: opens and closes it and turns clicks on its entry rows into actions or
 * outgoing messages. receiveMsg tries seven handlers in turn and stops at the first match. The
 * open handler matches on message name alone. Every click handler matches an exact control id
 * string together with MSG_CLICK, so renaming a control breaks its handler without any error. The
 * filing code and the customer contact come from the AppBaseConfig and UnlockConfig models,
 * fetched through the factory at the moment of use.
 */
package com.frame.abs.business.controller.settingPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.view.settingPage.SettingPageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class SettingPageComponent extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Returns false when no handler matches, leaving the message to other components.
        boolean isHandle = false ;//消息是否被处理 true = 处理，false=没处理
        if (!isHandle) {
            isHandle = pageOpenMsgHandle(id,msg,parameter) ;
        }
        if (!isHandle) {
            isHandle = backClickMsgHandle(id,msg,parameter) ;
        }
        if (!isHandle) {
            isHandle = customerServiceClickMsgHandle(id,msg,parameter) ;
        }
        if (!isHandle) {
            isHandle = privacyAgreementClickMsgHandle(id,msg,parameter) ;
        }
        if (!isHandle) {
            isHandle = userAgreementClickMsgHandle(id,msg,parameter) ;
        }
        if (!isHandle) {
            isHandle = accountCancellationClickMsgHandle(id,msg,parameter) ;
        }
        if (!isHandle) {
            isHandle = filingClickMsgHandle(id,msg,parameter) ;
        }
        return isHandle ;
    }

    /**
     * 设置页打开
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if (msg.equals("SettingPageOpenMsg")) {
            // The page is opened before the filing code is written into it, so the view exists
            // when setFilingCode runs.
            SettingPageViewManage.openPage();
            // Read again on each open, so a changed config shows the next time the page opens.
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig") ;
            SettingPageViewManage.setFilingCode(appBaseConfig.getFilingCode());
            isHandle = true ;
        }
        return isHandle ;
    }

    /**
     * 设置页返回按钮点击
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        // Both the control id and the click message must match; the id is compared as an exact
        // escaped string.
        if (id.equals("\u8bbe\u7f6e\u9875-\u6807\u9898\u5c42-\u8fd4\u56de") && msg.equals("MSG_CLICK")) {
            SettingPageViewManage.closePage();
            isHandle = true ;
        }
        return isHandle ;
    }

    /**
     * 客服层点击
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean customerServiceClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if (id.equals("\u8bbe\u7f6e\u9875-\u5185\u5bb9\u5c42-\u5165\u53e3\u5c42-\u5ba2\u670d\u5c42") && msg.equals("MSG_CLICK")) {
            UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig") ;
            // The contact is read from UnlockConfig on every click and handed to SystemTool.toQQ.
            SystemTool.toQQ(unlockConfig.getCustomerQQ());
            isHandle = true ;
        }
        return isHandle ;
    }

    /**
     * 隐私层
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean privacyAgreementClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if (id.equals("\u8bbe\u7f6e\u9875-\u5185\u5bb9\u5c42-\u5165\u53e3\u5c42-\u9690\u79c1\u5c42") && msg.equals("MSG_CLICK")) {
            // Only forwards a request through OpenPrivacyAgreementPageMsg; the empty id, message
            // and payload fields carry no data.
            Factoray.getInstance().getMsgObject().sendMessage("OpenPrivacyAgreementPageMsg","","","");
            isHandle = true ;
        }
        return isHandle ;
    }


    /**
     * 用户协议层
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean userAgreementClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if (id.equals("\u8bbe\u7f6e\u9875-\u5185\u5bb9\u5c42-\u5165\u53e3\u5c42-\u7528\u6237\u534f\u8bae\u5c42") && msg.equals("MSG_CLICK")) {
            // Same forwarding pattern as the privacy entry, using OpenUserAgreementPageMsg.
            Factoray.getInstance().getMsgObject().sendMessage("OpenUserAgreementPageMsg","","","");
            isHandle = true ;
        }
        return isHandle ;
    }

    /**
     * 注销账号层
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean accountCancellationClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if (id.equals("\u8bbe\u7f6e\u9875-\u5185\u5bb9\u5c42-\u5165\u53e3\u5c42-\u6ce8\u9500\u5c42") && msg.equals("MSG_CLICK")) {
            // Account cancellation is only requested here through OpenLogOffPopMsg; this component
            // does no cancellation work itself.
            Factoray.getInstance().getMsgObject().sendMessage("OpenLogOffPopMsg","","","");
            isHandle = true ;
        }
        return isHandle ;
    }


    /**
     * 备案层
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean filingClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if (id.equals("\u8bbe\u7f6e\u9875-\u5185\u5bb9\u5c42-\u5165\u53e3\u5c42-\u5907\u6848\u5c42") && msg.equals("MSG_CLICK")) {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig") ;
            // The filing code is copied to the clipboard first, and OpenFilingPageMsg is sent
            // afterwards.
            SystemTool.copyToClip(appBaseConfig.getFilingCode());
            Factoray.getInstance().getMsgObject().sendMessage("OpenFilingPageMsg","","","");
            isHandle = true ;
        }
        return isHandle ;
    }

}
