/*
 * Shows the privacy agreement in an in-app web page. The open message opens the page and loads the
 * privacy address from AppBaseConfig, and a click on the page's back button closes it. The
 * handlers are tried in order, and the first one to return true ends the dispatch.
 */
package com.frame.abs.business.controller.settingPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.view.settingPage.PrivacyAgreementPageViewManage;
import com.frame.abs.frame.base.Factoray;

public class PrivacyAgreementPageComponent extends ComponentBase
{
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(!isHandle)
        {
            isHandle = privacyAgreementOpenMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = backClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    protected boolean privacyAgreementOpenMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        // Only the message is checked, so the id it arrives with does not matter.
        if(msg.equals("OpenPrivacyAgreementPageMsg"))
        {
            // The privacy address is read again on each open instead of being cached in a field.
            AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
            PrivacyAgreementPageViewManage.openPage();
            // The URL is applied after openPage, matching the order used by the user agreement
            // page.
            PrivacyAgreementPageViewManage.setWebUrl(appBaseConfig.getPrivacyAddress());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("隐私授权h5页-返回按钮")&&msg.equals("MSG_CLICK"))
        {
            PrivacyAgreementPageViewManage.closePage();
            isHandle = true;
        }
        return isHandle;
    }
}
