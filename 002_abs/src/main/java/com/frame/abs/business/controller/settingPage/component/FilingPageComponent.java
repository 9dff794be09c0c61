/*
 * Handles the filing entry. An open message launches the system browser at the filing address from
 * the AppBaseConfig model, and a click on the filing page's back control closes that page.
 * receiveMsg tries the open handler first and the back handler second, and stops at the first one
 * that claims the message.
 */
package com.frame.abs.business.controller.settingPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.view.settingPage.FilingCodePageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class FilingPageComponent extends ComponentBase
{
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(!isHandle)
        {
            isHandle = filingOpenMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = backClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    protected boolean filingOpenMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        // Only the message name is checked, so the message opens the browser whatever id it
        // carries; SettingPageComponent sends it after copying the filing code.
        if(msg.equals("OpenFilingPageMsg"))
        {
            AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
            SystemTool.openBrowser(appBaseConfig.getFilingAddress());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("备案页-标题层-返回")&&msg.equals("MSG_CLICK"))
        {
            FilingCodePageViewManage.closePage();
            isHandle = true;
        }
        return isHandle;
    }
}
