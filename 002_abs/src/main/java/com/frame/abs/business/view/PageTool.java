/*
 * Manages a shared loading page. It opens the page, sets its tip text if one is given, starts its
 * frame animation, and can close that page or every page. init must run first, because it sets the
 * page and control ids and fetches the UIManager that the other methods use.
 */
package com.frame.abs.business.view;

import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIFrameAnimation;
import com.frame.abs.ui.iteration.control.UITextView;

public class PageTool extends BusinessViewBase {
	
	public static final String objKey = "PageTool";
	
	//加载更多页面id
	private String loaddingPageId;
	//加载更多提示内容控件ID
	private String loaddingTipContentControlsId;
	//帧动画控件ID
	private String frameAnimationCrontrlId;
	
	//UI管理对象
	private UIManager uiManageObj;
	
	//加载过程提示文案
	private String loaddingTipContent = "";

	
	@Override
	public void init() {
		loaddingPageId ="loding页";
		loaddingTipContentControlsId = "loding页-加载更多文本";
		frameAnimationCrontrlId = "loading帧动画控件";
		
		// uiFactoryObj is inherited from BusinessViewBase, so the UIManager can only be fetched
		// after the base object has set it.
		uiManageObj = (UIManager)uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
	}
	
	/**
	 * 显示加载页面
	 */
	public void showLoaddingPage(){
		//打开加载更多页面
		openLoaddingPage();
		//设置页面提示文案
		setLoaddingTipsContent();
		//开始帧动画
		frameAnimationStart();
	}
	
	/**
	 * 关闭加载页面
	 */
	public void closeLoaddingPage(){
		uiManageObj.closePage(loaddingPageId);
	}
	
	/**
	 * 关闭所有页面
	 */
	public void shutAllPage(){
		uiManageObj.closeAll();
	}

	/**
	 * 打开加载页面
	 */
	protected void openLoaddingPage(){
		// Opens with openPageNotRemove; closeLoaddingPage later closes the same id.
		uiManageObj.openPageNotRemove(loaddingPageId);
	}
	
	/**
	 * 设置加载更多内容
	 */
	protected void setLoaddingTipsContent(){
		// An empty tip leaves the control's current text as it is. A tip stays set across later
		// shows until it is replaced, and a null value passed to the setter throws here.
		if(!loaddingTipContent.equals("")){
			UITextView uiTextView = (UITextView)uiFactoryObj.getControl(loaddingTipContentControlsId,UIKeyDefine.TextView);
			uiTextView.setText(loaddingTipContent);
		}
	}
	
	/**
	 * 帧动画开始
	 */
	protected void frameAnimationStart(){
		// The animation is started only after the page has been opened and the tip set, because
		// showLoaddingPage calls these steps in that order.
		UIFrameAnimation uiFrameAnimation = (UIFrameAnimation)uiFactoryObj.getControl(frameAnimationCrontrlId,UIKeyDefine.FrameAnimation);
		uiFrameAnimation.start();
	}
	
	
	/**
	 * 获取加载更多提示文字
	 */
	public String getLoaddingTipContent() {
		return loaddingTipContent;
	}

	/**
	 * 设置加载更多提示文字
	 */
	public void setLoaddingTipContent(String loaddingTipContent) {
		this.loaddingTipContent = loaddingTipContent;
	}
	
	

}
