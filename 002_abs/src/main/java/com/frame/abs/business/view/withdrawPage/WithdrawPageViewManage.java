/*
 * Opens and closes the withdrawal page and loads an interstitial ad page, all through the
 * UIManager taken from the Factoray singleton.
 */
package com.frame.abs.business.view.withdrawPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class WithdrawPageViewManage {

    public final static String pageUiCode="提现页";
    public final static String backButtonUiCode="提现页-标题层-返回";
    public final static String withdrawDetailUiCode="提现页-标题层-提现明细";
    public final static String interstitialAdUiCode="插屏广告3";


    public static void openPage(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(pageUiCode);
    }


    public static void closePage(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);

        // When this page is the current view, backPage is used so that navigation returns to the
        // previous view; otherwise the page is closed directly by name.
        if(uiManager.getCurrentView().equals(pageUiCode)){
            uiManager.backPage();
        }
        else{
            uiManager.closePage(pageUiCode);
        }
    }


    public static void openInterstitialAd(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // Uses loadPage rather than openPage for the ad page.
        uiManager.loadPage(interstitialAdUiCode);
    }


}
