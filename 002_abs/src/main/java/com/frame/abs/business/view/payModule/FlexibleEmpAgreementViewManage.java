/*
 * Shows the flexible employment agreement page and loads its content into the page's web view.
 * openPage stacks the page on top of any open pages, closePage goes back one step, and setUrl
 * finds the web view by its UI code.
 */
package com.frame.abs.business.view.payModule;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIWebView;

public class FlexibleEmpAgreementViewManage {

    public static final String pageUiCode = "灵活就业协议页";
    public static final String backButtonUiCode = "灵活就业协议页-标题层-返回";
    public static final String webViewUiCode = "灵活就业协议页-内容层-协议内容";

    public static void openPage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(pageUiCode);
    }

    public static void closePage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.backPage();
    }

    public static void setUrl(String url){
        UIWebView uiWebView  = (UIWebView)Factoray.getInstance().getUiObject().getControl(webViewUiCode);
        // Setting the URL does not open the page; it only loads content into the web view control.
        uiWebView.setUrl(url);
    }
}
