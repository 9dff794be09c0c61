/*
 * Static helpers for the sign-in page. They open it through the UIManager fetched from Factoray,
 * step back with backPage, and mount views built by the caller into the page's sign-in and
 * withdraw layers. Each control code joins the page code and its layer names with hyphens, which
 * is the key getControl looks up.
 */
package com.frame.abs.business.view.signIn;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class SignInPageViewManage {

	public static final String pageUiCode = "签到页";
	public static final String backButtonUiCode = pageUiCode + "-" + "标题层" +"-"+"返回";
	public static final String signInLayerUiCode = pageUiCode + "-" + "模块嵌入滑动层"+"-"+"签到层";
 	public static final String withdrawLayerUiCode = pageUiCode + "-" + "模块嵌入滑动层"+"-"+"提现层";
	
	public static void openPage(){
		UIManager uIManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uIManager.openPage(pageUiCode);
	}
	
	public static void closePage(){
		UIManager uIManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uIManager.backPage();
	}
	
	/**
	 * The layer's view must be a ViewGroup or the cast fails. Each call appends another child
	 * instead of replacing the old one, so calling it twice stacks two views in the layer.
	 */
	public static void setSignInView(View contentView){
		UIBaseView controlObject = (UIBaseView) Factoray.getInstance().getUiObject().getControl(signInLayerUiCode);
		ViewGroup view = (ViewGroup)controlObject.getView();
		// Width fills the layer and height wraps the content, so a taller view makes the layer
		// grow.
		view.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
	public static void setWithdrawView(View contentView){
		UIBaseView controlObject = (UIBaseView) Factoray.getInstance().getUiObject().getControl(withdrawLayerUiCode);
		ViewGroup view = (ViewGroup)controlObject.getView();
		// Same rules as setSignInView, but for the withdraw layer.
		view.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
	
}
