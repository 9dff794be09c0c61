/*
 * Opens and closes the account binding page and fills or reads its name and account inputs, all
 * through static methods that find controls by code name on the Factoray UI object; no state is
 * kept between calls.
 */
package com.frame.abs.business.view.payModule;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIEditTextView;

//绑定支付宝页面
public class AlipayPageViewManage {
    public static final String pageUiCode = "绑定支付宝";
    public static final String backButtonUiCode = "绑定支付宝-返回按钮";
    public static final String saveButtonUiCode = "绑定支付宝-保存按钮";
    public static final String nameEditTextUiCode = "绑定支付宝-姓名输入框";
    public static final String accountEditTextUiCode = "绑定支付宝-账号输入框";

    public static void openPage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(pageUiCode);
    }

    /**
     * When this page is the current view, it is left with backPage; otherwise it is closed by code
     * name.
     */
    public static void closePage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        if(pageUiCode.equals(uiManager.getCurrentView())){
            uiManager.backPage();
        }else{
            uiManager.closePage(pageUiCode);
        }
    }

    //填入已绑定的姓名和账号
    public static void setAlipayInfo(String name, String account){
        // Both inputs are overwritten, so passing "" clears a field.
        getEditText(nameEditTextUiCode).setText(name);
        getEditText(accountEditTextUiCode).setText(account);
    }

    /**
     * Returns the raw typed text, with no trimming or validation here.
     */
    public static String getName(){
        return getEditText(nameEditTextUiCode).getText();
    }

    public static String getAccount(){
        return getEditText(accountEditTextUiCode).getText();
    }

    protected static UIEditTextView getEditText(String uiCode){
        // The cast needs the control under uiCode to be an edit text; any other control type
        // throws ClassCastException.
        return (UIEditTextView)Factoray.getInstance().getUiObject().getControl(uiCode);
    }
}
