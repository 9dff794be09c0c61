/*
 * Static helpers for the sign-in guide pop-up. They open and close it by its code through the
 * UIManager, and write the amount and title text controls inside its content layer. Each control
 * code joins the pop-up code and its layer names with hyphens.
 */
package com.frame.abs.business.view.signIn;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

public class SignInPopViewManage {
	
	public static final String popUiCode = "签到引导弹窗";
	public static final String knowButtonUiCode = popUiCode + "-" + "内容层"+"-"+"视频数";
	public static final String closeButtonUiCode = popUiCode + "-" + "内容层"+"-"+"关闭按钮";
	public static final String moneyUiCode = popUiCode + "-" + "内容层"+"-"+"金额层"+"-"+"金额";
	public static final String titleUiCode = popUiCode + "-" + "内容层"+"-"+"文本层"+"-"+"标题";

	public static void openPop(){
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.openPage(popUiCode);
	}
	
	public static void closePop(){
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		// Closes by the pop-up's own code, whereas the sign-in page helper calls backPage.
		manager.closePage(popUiCode);
	}
	
	/**
	 * The string reaches the control unchanged, so any currency formatting is up to the caller.
	 */
	public static void setMoney(String money){
		UITextView  textView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode);
		textView.setText(money);
	}
	
	public static void setTitle(String title){
		UITextView  textView = (UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCode);
		textView.setText(title);
	}
		
}
