/*
 * Opens, closes and fills the ordinary my page through the framework UIManager. openPage clears
 * every open page before showing this one, while closePage only steps back one page. setFilingCode
 * writes the filing number into the version text control found by its UI code.
 */
package com.frame.abs.business.view.ordinaryMyPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

public class OrdinaryMyPageViewManage {

    public static final String pageUiCode = "我的页";
    public static final String backButtonUiCode = "我的页-标题层-返回";
    public static final String customerServiceButtonUiCode = "我的页-内容层-入口层-客服层";
    public static final String userAgreementButtonUiCode = "我的页-内容层-入口层-用户协议层";
    public static final String privacyAgreementButtonUiCode = "我的页-内容层-入口层-隐私层";
    public static final String filingButtonUiCode = "我的页-内容层-入口层-版本层";
    public static final String filingCodeUiCode = "我的页-内容层-入口层-版本层-版本文本";
    public static final String accountCancellationButtonUiCode = "我的页-内容层-入口层-注销层";
    public static final String tab1UiCode = "我的页-Tab层-首页层";
    public static final String tab2UiCode = "我的页-Tab层-笔记层";
    public static final String tab3UiCode = "我的页-Tab层-诗词层";
    public static void openPage(){
        // The order matters: closeAll runs first so the my page becomes the only open page;
        // reversing the two calls would close the page just opened.
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        //1.关闭所有页面
        uiManager.closeAll();
        //2.打开我的页
        uiManager.openPage(pageUiCode);
    }

    public static void closePage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // This goes back by navigation rather than closing pageUiCode by name, so the result
        // depends on what is under this page.
        uiManager.backPage();
    }

    public static void setFilingCode(String filingCode){
        UITextView textView =  (UITextView)Factoray.getInstance().getUiObject().getControl(filingCodeUiCode);
        // The label prefix is added here, so callers pass only the bare number; for example "123"
        // is shown as "备案号：123".
        textView.setText("备案号：" + filingCode);
    }
}
