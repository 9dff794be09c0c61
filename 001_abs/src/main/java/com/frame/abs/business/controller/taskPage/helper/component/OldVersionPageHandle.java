/*
 * Handles two messages for the old-version content page of the task page. On
 * TaskPageOldListInitMsg it sets the show mode of its task-1 control from the UnlockConfig model's
 * OtherSdkUnlockInfo. A click on that control sends SdkOpenListMsg with the key XuanShangWaSdk.
 * receiveMsg tries the click check first, then the init check, and stops at the first one that
 * claims the message; the remaining getters only forward to the Factoray singleton.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.unlock.OtherSdkUnlockInfo;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class OldVersionPageHandle extends ComponentBase {
    public static String idCard = "OldVersionPageHandle";
    /**
     * Looked up once, when the handler instance is built, and read again on each init message.
     */
    protected UnlockConfig unlockConfig = (UnlockConfig) getFactoray().getModel("UnlockConfig");


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = twoClickMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = oldListInitMsg(id, msg, parameter);
        }
        return isHandle;
    }

    protected  boolean oldListInitMsg(String id,String msg,Object parameter){
        boolean isHandle = false;

        // Matches on msg alone, so any id carrying TaskPageOldListInitMsg triggers it;
        // changePageDeal in TaskPageTopTabHandle sends it with an empty id when the pager lands on
        // the old tab.
        if (msg.equals("TaskPageOldListInitMsg")) {
            OtherSdkUnlockInfo otherSdkUnlockInfo = unlockConfig.getOtherSdkUnlockInfo();
            UIBaseView uiBaseView1 = getFactoray().getUiObject().getControl("5.2任务页-内容层-老版本内容页-任务1");
            if (uiBaseView1 != null) {
                // Mode 1 when isOpenXuanShangWa() is true, otherwise mode 3. A missing control is
                // skipped, but the message still counts as handled.
                uiBaseView1.setShowMode(otherSdkUnlockInfo.isOpenXuanShangWa() ? 1 : 3);
            }

            isHandle = true;
        }

        return isHandle;
    }

    protected  boolean twoClickMsg(String id,String msg,Object parameter){
        boolean isHandle = false;

        if (id.equals("5.2任务页-内容层-老版本内容页-任务1") && msg.equals("MSG_CLICK")) {
            openSdkDetail("XuanShangWaSdk");
            isHandle = true;
        }

        return isHandle;
    }


    protected  void openSdkDetail(String sdkKey){
        // The SDK key travels as the last argument, and the two middle arguments are empty
        // strings.
        getFactoray().getMsgObject().sendMessage("SdkOpenListMsg","","",sdkKey);
    }

    protected Factoray getFactoray() {
        return Factoray.getInstance();
    }

    protected FactoryUI getUiObject() {
        return getFactoray().getUiObject();
    }

    protected <T extends ToolsObjectBase> T getTool(String key) {
        return getFactoray().getTool(key);
    }

    protected <T extends BusinessModelBase> T getModel(String key) {
        return getFactoray().getModel(key);
    }

    public BussinessObjectBase getBusiness(String key) {
        return Factoray.getInstance().getBussiness(key);
    }

}
