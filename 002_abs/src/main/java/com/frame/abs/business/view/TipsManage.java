/*
 * Shows three kinds of prompt window: a confirm-and-cancel pop-up, a confirm-only pop-up and a
 * countdown toast. Callers set the title, text, button labels, countdown and user data through the
 * setters, then call a show method. That method opens the window by its page id and copies each
 * non-empty value onto the control found under the same id. The values persist between shows until
 * clearPopupInfo resets them, so a field left empty keeps whatever the control already shows.
 */
package com.frame.abs.business.view;

import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.PopWarnView;
import com.frame.abs.ui.iteration.control.ToastWarnView;

public class TipsManage extends BusinessViewBase {
	
	public static final String objKey = "TipsManage";
	
	/* 弹窗需要显示的提示语 */
	private String tipsInfo = "";
	
	/*提示标题*/
	private String title = "";

	/*确认按钮上显示的内容*/
	private String sureText = "";

	/*取消按钮上显示的内容*/
	private String cancelText = "";
	
	/* 倒计时 */
	private int countDown = 0;
	
    //自定义确认取消提示框
	private String cancelTipsPageId;
	//单一按钮确认提示控件ID
	private String  sureTipsPageId;
	//toast式提示
	private String  toastTipsPageId;
	
	//扩展数据
	private Object userData;
	

	@Override
	public void init() {
		// These are default page ids that the setters below can replace after init. Each id also
		// serves as the control id in the lookups.
		cancelTipsPageId = "确定取消提示弹窗模板";
		sureTipsPageId = "确定提示弹窗模板";
		toastTipsPageId = "倒计时提示弹窗";
	}
	
	/**
	 * 显示提示截面信息
	 * 
	 */
	public void showCancelTipsPage(){
		UIManager pUIManager = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
		// The window is opened before its control is fetched and cast to PopWarnView.
		pUIManager.openToastWindow(cancelTipsPageId);		
		PopWarnView popWarnView = (PopWarnView)uiFactoryObj.getControl(cancelTipsPageId,UIKeyDefine.PopWarnView);
		if(userData != null){
			popWarnView.setUserData(userData);
		}
		// Each check calls equals on the field, so an empty string means skip, and a null passed
		// to a setter throws here.
		if(!title.equals("")){
			popWarnView.setTitle(title);
		}		
		if(!tipsInfo.equals("")){
			popWarnView.setDescription(tipsInfo);
		}
		if(!sureText.equals("")){
			popWarnView.setSureText(sureText);
		}
		if(!cancelText.equals("")){
			popWarnView.setCancelText(cancelText);
		}
	}
	
	/**
	 * 显示提示截面信息
	 * 
	 */
	public void showSureTipsPage(){
		// Applies the same fields as showCancelTipsPage except cancelText, which this method never
		// reads.
		UIManager pUIManager = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
		pUIManager.openToastWindow(sureTipsPageId);
		PopWarnView popWarnView = (PopWarnView)uiFactoryObj.getControl(sureTipsPageId,UIKeyDefine.PopWarnView);
		if(userData != null){
			popWarnView.setUserData(userData);
		}
		if(!title.equals("")){
			popWarnView.setTitle(title);
		}
		if(!tipsInfo.equals("")){
			popWarnView.setDescription(tipsInfo);
		}
		if(!sureText.equals("")){
			popWarnView.setSureText(sureText);
		}
	}
	
	
	
	/**
	 * 显示提示截面信息
	 * 
	 */
	public void showToastTipsPage(){
		UIManager pUIManager = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
		pUIManager.openToastWindow(toastTipsPageId);
		
		// Only userData, tipsInfo and countDown are applied; title and the button labels are
		// ignored for the toast.
		ToastWarnView toastWarnView = (ToastWarnView)uiFactoryObj.getControl(toastTipsPageId,UIKeyDefine.ToastWarnView);
		
		if(userData != null){
			toastWarnView.setUserData(userData);
		}
		if(!tipsInfo.equals("")){
			toastWarnView.setWarnText(tipsInfo);
		}
		
		// A countDown of 0 leaves the toast's close time as the control already has it.
		if(countDown != 0){
			toastWarnView.setCloseTime(countDown);
		}
	}
	
	/**
	 * 弹窗需要显示的数据清空
	 */
	public void clearPopupInfo() {
		tipsInfo = "";
		title = "";
		sureText = "";
		cancelText = "";
		countDown = 0;
		// userData becomes "" rather than null. After a clear, the null checks in the show methods
		// therefore pass, and "" is handed to setUserData.
		userData = "";
	}
	
	/**
	 * 获取提示信息
	 */
	public String getTipsInfo() {
		return tipsInfo;
	}

	/**
	 * 设置提示信息
	 */
	public void setTipsInfo(String tipsInfo) {
		this.tipsInfo = tipsInfo;
	}
	
	

	/**
	 * 获取提示抬头
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置提示抬头
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	

	/**
	 * 获取确认按钮上显示的内容
	 * 
	 * @return 返回确认文案
	 */
	public String getSureText() {
		return sureText;
	}

	/**
	 * 设置确认按钮上显示的内容
	 * 
	 * @param sureText
	 *            传入确认文案
	 */
	public void setSureText(String sureText) {
		this.sureText = sureText;
	}
	
	/**
	 * 获取取消按钮上显示的内容
	 * 
	 * @return 返回取消文案
	 */
	public String getCancelText() {
		return cancelText;
	}

	/**
	 * 设置取消按钮上显示的内容
	 * 
	 * @param cancelText
	 *            传入取消文案
	 */
	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	/**
	 * 获取提示截面倒计时
	 */
	public int getCountDown() {
		return countDown;
	}

	/**
	 * 设置提示截面倒计时
	 * 
	 * @param countDown
	 *            传入倒计时
	 */
	public void setCountDown(int countDown) {
		// Any value other than 0 is passed to setCloseTime by showToastTipsPage.
		this.countDown = countDown;
	}
	
	

	public String getCancelTipsPageId() {
		return cancelTipsPageId;
	}

	public void setCancelTipsPageId(String cancelTipsPageId) {
		this.cancelTipsPageId = cancelTipsPageId;
	}

	public String getSureTipsPageId() {
		return sureTipsPageId;
	}

	public void setSureTipsPageId(String sureTipsPageId) {
		this.sureTipsPageId = sureTipsPageId;
	}

	public String getToastTipsPageId() {
		return toastTipsPageId;
	}

	public void setToastTipsPageId(String toastTipsPageId) {
		this.toastTipsPageId = toastTipsPageId;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		// Stored as given, and passed on by every show method whenever it is not null.
		this.userData = userData;
	}

}
