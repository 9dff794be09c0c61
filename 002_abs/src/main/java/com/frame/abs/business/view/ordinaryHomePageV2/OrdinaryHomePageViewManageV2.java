/*
 * Opens and closes the V2 home page through the UIManager, which is fetched from the factory on
 * each call.
 */
package com.frame.abs.business.view.ordinaryHomePageV2;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 抢红包商店版首页
 */
public class OrdinaryHomePageViewManageV2 {

    public static final String pageUiCode = "抢红包商店版-首页";
    public static final String tab2UiCode = "抢红包商店版-首页-Tab层-笔记层";
    public static final String tab3UiCode = "抢红包商店版-首页-Tab层-诗词层";
    public static final String tab4UiCode = "抢红包商店版-首页-Tab层-我的层";

    public static void openPage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager) ;

        // closeAll runs before openPage, in the same order as the other home pages, so the page
        // being opened is never the one closed.
        uiManager.closeAll();
        uiManager.openPage(pageUiCode);
    }

    public static void closePage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager) ;
        uiManager.backPage();
    }

}
