/*
 * Static helpers that open, go back from and close the task page, fetching the UI manager from the
 * factory on every call.
 */
package com.frame.abs.business.tool.taskPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class TaskPageManage {
    public static final String taskPageUiCode="5.2任务页";
    /**
     * The key of the task page's title-layer back button.
     */
    public static final String returnBtn="5.2任务页-标题层-返回";
    public static void showPage(){
        UIManager tmpUiManageObj=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        tmpUiManageObj.openPage(taskPageUiCode);
    }
    /**
     * Goes back from whichever page is current and is not limited to taskPageUiCode.
     */
    public static void backPage(){
        UIManager tmpUiManageObj=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        tmpUiManageObj.backPage();

    }
    /**
     * Closes the task page by its code, whatever page is currently on top.
     */
    public static void closeTaskPage(){
        UIManager tmpUiManageObj=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        tmpUiManageObj.closePage(taskPageUiCode);
    }
}
