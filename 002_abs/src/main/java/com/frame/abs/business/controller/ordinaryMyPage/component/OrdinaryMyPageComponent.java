/*
 * Handles the ordinary My page's messages: opening the page, the back button, the customer
 * service, privacy, user agreement, account cancellation and filing entries, and the three bottom
 * tabs. receiveMsg tries each handler in turn and stops at the first one that returns true. The
 * open handler matches on the message alone. The other handlers act only on MSG_CLICK from one
 * fixed view id, and then either change this page or send another page's open message through the
 * frame's message object. The open, customer service and filing handlers read AppBaseConfig from
 * the Factoray model store.
 */
package com.frame.abs.business.controller.ordinaryMyPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.view.ordinaryMyPage.OrdinaryMyPageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

/**
 * 我的页组件
 *
 */
public class OrdinaryMyPageComponent extends ComponentBase {

    public OrdinaryMyPageComponent () {
        super();
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        // Each later step runs only while no earlier handler has claimed the message; the returned
        // value reports whether any handler did.
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = pageOpenMsgHanlde(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = backClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = customerServiceClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = privacyAgreementClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = userAgreementClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = accountCancellationClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = filingClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = tap1ClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = tap2ClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = tap3ClickMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean pageOpenMsgHanlde(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matches on msg alone and ignores id, so OrdinaryMyPageOpenMsg from any sender opens the
        // page; OrdinaryMyPageUserComponent reacts to the same message to fill in the user fields.
        if (msg.equals("OrdinaryMyPageOpenMsg") ) {
            OrdinaryMyPageViewManage.openPage();
            // The filing code is pushed after openPage, so it is set on the view that was just
            // opened.
            AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
            OrdinaryMyPageViewManage.setFilingCode(appBaseConfig.getFilingCode());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Closes the page directly instead of sending a message; no other page is opened here.
        if ( id.equals("我的页-标题层-返回") && msg.equals("MSG_CLICK") ) {
            OrdinaryMyPageViewManage.closePage();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean customerServiceClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if ( id.equals("我的页-内容层-入口层-客服层") && msg.equals("MSG_CLICK") ) {
            AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
            // Calls the WeiXinApi tool's openKefu with the enterprise account and customer-service
            // values read from AppBaseConfig.
            WeiXinApi pWeiXinApi = (WeiXinApi)Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            pWeiXinApi.openKefu(appBaseConfig.getWxEnterpriseAccount(), appBaseConfig.getWxCustomerService());
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean privacyAgreementClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if ( id.equals("我的页-内容层-入口层-隐私层") && msg.equals("MSG_CLICK") ) {
            // Sends OpenPrivacyAgreementPageMsg with empty strings for the other three arguments;
            // nothing on this page changes.
            Factoray.getInstance().getMsgObject().sendMessage("OpenPrivacyAgreementPageMsg", "", "", "");
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean userAgreementClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if ( id.equals("我的页-内容层-入口层-用户协议层") && msg.equals("MSG_CLICK") ) {
            Factoray.getInstance().getMsgObject().sendMessage("OpenUserAgreementPageMsg", "", "", "");
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean accountCancellationClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if ( id.equals("我的页-内容层-入口层-注销层") && msg.equals("MSG_CLICK") ) {
            // Account cancellation sends a popup message rather than a page-open message, and this
            // page stays open.
            Factoray.getInstance().getMsgObject().sendMessage("OpenLogOffPopMsg", "", "", "");
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean filingClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if ( id.equals("我的页-内容层-入口层-版本层") && msg.equals("MSG_CLICK") ) {
            AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
            // Copies the filing code to the clipboard before sending OpenFilingPageMsg, so the
            // code is already on the clipboard when that message goes out.
            SystemTool.copyToClip(appBaseConfig.getFilingCode());
            Factoray.getInstance().getMsgObject().sendMessage("OpenFilingPageMsg", "", "", "");
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean tap1ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Each of the three tab handlers sends the open message for another page; this page is not
        // closed here.
        if ( id.equals("我的页-Tab层-首页层") && msg.equals("MSG_CLICK") ) {
            Factoray.getInstance().getMsgObject().sendMessage("OrdinaryHomePageOpenMsg", "", "", "");
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean tap2ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if ( id.equals("我的页-Tab层-笔记层") && msg.equals("MSG_CLICK") ) {
            Factoray.getInstance().getMsgObject().sendMessage("NotePageOpenMsg", "", "", "");
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean tap3ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if ( id.equals("我的页-Tab层-诗词层") && msg.equals("MSG_CLICK") ) {
            Factoray.getInstance().getMsgObject().sendMessage("AppreciateAnalysePageOpenMsg", "", "", "");
            isHandle = true;
        }

        return isHandle;
    }
}
