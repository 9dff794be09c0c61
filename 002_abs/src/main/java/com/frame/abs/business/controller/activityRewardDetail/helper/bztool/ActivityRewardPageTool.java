/*
 * Reports whether the page registered under the literal key in isPopIn is currently open, by
 * asking the shared UIManager.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class ActivityRewardPageTool {
    public static boolean isPopIn(){
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        boolean isIn = uiManager.isPageIn("宝藏限时福利弹窗");
        return isIn;
    }
}
