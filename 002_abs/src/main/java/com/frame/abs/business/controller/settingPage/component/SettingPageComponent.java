/*
 * Drives the settings page: it opens the page with the filing code filled in, closes it on back,
 * and turns taps on its entry rows into actions. The customer-service row calls the WeiXinApi tool
 * directly, while the privacy, user-agreement, log-off and filing rows send open messages that the
 * other components in this package handle. receiveMsg runs the handlers in a fixed order and stops
 * at the first that returns true, and each click handler needs both its control id and MSG_CLICK
 * to match.
 */
package com.frame.abs.business.controller.settingPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.view.settingPage.SettingPageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

public class SettingPageComponent extends ComponentBase
{
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        // isHandle starts as false, so the first check always runs; each later handler runs only
        // if no earlier one claimed the message.
        boolean isHandle = false;
        if(!isHandle)
        {
            isHandle = pageOpenMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = backClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = customerServiceClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = privacyAgreementClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = userAgreementClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = accountCancellationClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = filingClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        // Matches on the message alone, with no id check.
        if(msg.equals("SettingPageOpenMsg"))
        {
            SettingPageViewManage.openPage();
            AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
            // This is the same filing code that the filing row later copies to the clipboard.
            SettingPageViewManage.setFilingCode(appBaseConfig.getFilingCode());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("设置页-标题层-返回") && msg.equals("MSG_CLICK"))
        {
            // Closes only the settings page; the agreement and filing pages each have their own
            // back handler.
            SettingPageViewManage.closePage();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean customerServiceClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("设置页-内容层-入口层-客服层") && msg.equals("MSG_CLICK"))
        {
            AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
            WeiXinApi pWeiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            // Both the enterprise account and the customer-service id come from AppBaseConfig and
            // are read on every tap.
            pWeiXinApi.openKefu(appBaseConfig.getWxEnterpriseAccount(), appBaseConfig.getWxCustomerService());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean privacyAgreementClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("设置页-内容层-入口层-隐私层") && msg.equals("MSG_CLICK"))
        {
            // Sends an open message instead of opening the page here;
            // PrivacyAgreementPageComponent, registered in the same factory, opens the page and
            // loads its URL.
            Factoray.getInstance().getMsgObject().sendMessage("OpenPrivacyAgreementPageMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean userAgreementClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("设置页-内容层-入口层-用户协议层") && msg.equals("MSG_CLICK"))
        {
            // UserAgreementPageComponent handles this message in the same way.
            Factoray.getInstance().getMsgObject().sendMessage("OpenUserAgreementPageMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean accountCancellationClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("设置页-内容层-入口层-注销层") && msg.equals("MSG_CLICK"))
        {
            // LogOffComponent handles this message and may download the log-off settings before it
            // shows its popup.
            Factoray.getInstance().getMsgObject().sendMessage("OpenLogOffPopMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean filingClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("设置页-内容层-入口层-备案层") && msg.equals("MSG_CLICK"))
        {
            AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
            // The filing code is copied to the clipboard before the open message is sent, and
            // FilingPageComponent then opens the filing address in the browser.
            SystemTool.copyToClip(appBaseConfig.getFilingCode());
            Factoray.getInstance().getMsgObject().sendMessage("OpenFilingPageMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }
}
