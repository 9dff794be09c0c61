/*
 * Shows the user agreement in an in-app web page. The open message opens the page and loads the
 * user agreement address from AppBaseConfig, and a click on the page's back button closes it.
 * receiveMsg stops at the first of the two handlers that returns true.
 */
package com.frame.abs.business.controller.settingPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.view.settingPage.UserAgreementPageViewManage;
import com.frame.abs.frame.base.Factoray;

public class UserAgreementPageComponent extends ComponentBase
{
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(!isHandle)
        {
            isHandle = userAgreementOpenMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = backClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    protected boolean userAgreementOpenMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        // Matches on the message name only, so the id it is sent with is not checked.
        if(msg.equals("OpenUserAgreementPageMsg"))
        {
            // The address is taken from AppBaseConfig each time the page opens, not held in a
            // field.
            AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
            UserAgreementPageViewManage.openPage();
            // The URL is set after openPage, in the same order the privacy agreement page uses.
            UserAgreementPageViewManage.setWebUrl(appBaseConfig.getUserAddress());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("用户协议页-返回按钮")&&msg.equals("MSG_CLICK"))
        {
            UserAgreementPageViewManage.closePage();
            isHandle = true;
        }
        return isHandle;
    }
}
