/*
 * Opens and closes the user agreement page and sets the address its web view loads. Page changes
 * go through the UIManager from Factoray's UI object, and closing is a back step rather than a
 * close by page name.
 */
package com.frame.abs.business.view.settingPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIWebView;

/**
 * @FileName: UserAgreementPageViewManage.java
 * @Description: 用户协议页视图管理器
 */
public class UserAgreementPageViewManage {

    /**
     * ui 键定义
     */

    public static final String pageUiCode   = "用户协议页";
    public static final String backButtonUiCode = "用户协议页-返回按钮";
    public static final String webViewUiCode   = "用户协议页-三方内容页";


    /**
     * 打开用户协议页
     */
    public static void openPage() {
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(pageUiCode);
    }

    /**
     * 关闭用户协议页
     */
    public static void closePage() {
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.backPage();
    }


    /**
     * 设置地址
     * @param url
     */
    public static void setWebUrl(String url){
        UIWebView webView = (UIWebView) Factoray.getInstance().getUiObject().getControl(webViewUiCode);
        // The address is set on the web view found by key, with no check on the url; opening the
        // page is a separate call.
        webView.setUrl(url);

    }
}
