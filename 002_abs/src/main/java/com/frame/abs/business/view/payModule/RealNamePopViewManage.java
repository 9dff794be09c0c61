/*
 * Drives the real-name verification popup: opening and closing it by its code, reading the name
 * and ID card inputs, and reading or setting the agreement checkbox. Each accessor looks up its
 * control again on every call through Factoray by UI code and casts it, so a control of another
 * type throws ClassCastException at the cast.
 */
package com.frame.abs.business.view.payModule;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIEditTextView;

public class RealNamePopViewManage {
    public static final String popUiCode = "实名认证弹窗";
    public static final String closeButtonUiCode = "实名认证弹窗";
    public static final String nameEditTextUiCode = "实名认证弹窗-内容层-姓名输入框";
    public static final String idCardEditTextUiCode = "实名认证弹窗-内容层-身份证号码输入框";
    public static final String checkButtonUiCode = "实名认证弹窗-内容层-协议层-复选框";
    public static final String agreementTextUiCode = "实名认证弹窗-内容层-协议层-协议名称";
    public static final String uploadBindButtonUiCode = "实名认证弹窗-内容层-提交认证按钮";
    public static void openPop(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(popUiCode);
    }

    public static void closePop(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // The popup is closed by its own code rather than by back navigation, so only this popup
        // is removed.
        uiManager.closePage(popUiCode);
    }

    public static String getName(){
        UIEditTextView editTextView = (UIEditTextView)Factoray.getInstance().getUiObject().getControl(nameEditTextUiCode);
        // The text is returned exactly as entered, with no trimming or checks, so callers must
        // handle empty or malformed values themselves.
        return editTextView.getText();
    }

    public static String getIdcard(){
        UIEditTextView editTextView = (UIEditTextView)Factoray.getInstance().getUiObject().getControl(idCardEditTextUiCode);
        return editTextView.getText();
    }

    public static boolean isCheck(){
        UIButtonView buttonView = (UIButtonView)Factoray.getInstance().getUiObject().getControl(checkButtonUiCode);
        // The checkbox state is the button's selected flag, so isCheck reads back what setCheck
        // writes.
        return buttonView.isSelect();
    }

    public static void setCheck(boolean check){
        UIButtonView  buttonView = (UIButtonView)Factoray.getInstance().getUiObject().getControl(checkButtonUiCode);
        buttonView.setSelect(check);
    }


}
