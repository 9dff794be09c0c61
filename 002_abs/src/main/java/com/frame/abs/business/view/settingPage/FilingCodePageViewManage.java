/*
 * Controls the filing page, which shows third-party content in a web view. openPage and closePage
 * go through the UIManager from Factoray's UI object. Closing is a back step rather than a close
 * by page key.
 */
package com.frame.abs.business.view.settingPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIWebView;

/**
 * @FileName: FilingCodePageViewManage.java
 * @Description: 备案页视图管理器
 */
public class FilingCodePageViewManage {

    /**
     * ui 键定义
     */

    public static final String pageUiCode   = "备案页";
    public static final String webViewUiCode   = "备案页-三方内容页";
    public static final String backButtonUiCode = "备案页-标题层-返回";


    /**
     * 打开备案页
     */
    public static void openPage() {
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(pageUiCode);
    }

    /**
     * 关闭备案页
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
        // Only sets the address on the web view; it neither opens the page nor checks the url.
        webView.setUrl(url);

    }

}
