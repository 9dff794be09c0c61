/*
 * Drives the popup shown when a withdrawal fails and its payout details must be changed: static
 * methods open and close the page through the UI manager fetched from the Factoray singleton, set
 * the title and submit button text, and switch the WeChat and Alipay radio controls. Each method
 * looks up its control by a fixed UI code string on every call, so no state is held between calls
 * and the page's controls must exist when the methods run.
 */
package com.frame.abs.business.view.withdrawRecordDetail;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UITextView;

public class WithdrawFailChangePopViewManage
{
	static public final String popUiCode = "提现失败修改弹窗";
	static public final String titleUiCode = "提现失败修改弹窗-标题";
	static public final String closeButtonUiCode = "提现失败修改弹窗";
	static public final String wechatUnSelectUiCode = "提现失败修改弹窗-微信单选未选中";
	static public final String wechatSelectUiCode = "提现失败修改弹窗-微信单选选中";
	static public final String alipayUnSelectUiCode = "提现失败修改弹窗-支付宝单选未选中";
	static public final String alipaySelectUiCode = "提现失败修改弹窗-支付宝单选选中";
	static public final String wechatToChangeUiCode = "提现失败修改弹窗-微信-去修改";
	static public final String alipayToChangeUiCode = "提现失败修改弹窗-支付宝-去修改";
	static public final String realNameToChangeUiCode = "提现失败修改弹窗-实名认证-去修改";
	static public final String changeButtonUiCode = "提现失败修改弹窗-提交按钮";

	/***
	 * @说明 -----------------------------显隐、文字等通用操作-------------------------
	 */
	static public void openPop()
	{
		UIManager manager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.openPage(popUiCode);
	}

	static public void closePop()
	{
		UIManager manager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.closePage(popUiCode);
	}
	
	static public void setTitle(String title) {
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(titleUiCode);
		uiTextView.setText(title);
	}
	static public void setButtonText(String title) {
		// The submit control is a button rather than a text view, so it is cast to UIButtonView
		// before its text is set.
		UIButtonView uiTextView = (UIButtonView)Factoray.getInstance().getUiObject().getControl(changeButtonUiCode);
		uiTextView.setText(title);
	}

	/**
	  * @说明 -----------------------------选中状态-------------------------
	* @param state 选中类型   0均未选中  1微信选中  2支付宝选中
	 */
	static public void setSelectMode(int state)
	{
		UIBaseView w1 = Factoray.getInstance().getUiObject().getControl(wechatSelectUiCode);
		UIBaseView w2 = Factoray.getInstance().getUiObject().getControl(wechatUnSelectUiCode);
		UIBaseView w3 = Factoray.getInstance().getUiObject().getControl(alipaySelectUiCode);
		UIBaseView w4 = Factoray.getInstance().getUiObject().getControl(alipayUnSelectUiCode);
		// All four controls are reset to show mode 3 first, so only the two set to mode 1 below
		// differ; a state other than 0, 1 or 2 leaves all four at mode 3.
		w1.setShowMode(3);
		w2.setShowMode(3);
		w3.setShowMode(3);
		w4.setShowMode(3);
		switch (state)
		{
		case 0:
			w2.setShowMode(1);
			w4.setShowMode(1);
			break;
		// Example: state 1 puts the WeChat selected control and the Alipay unselected control at
		// mode 1, leaving the other two at mode 3.
		case 1:
			w1.setShowMode(1);
			w4.setShowMode(1);
			break;
		case 2:
			w2.setShowMode(1);
			w3.setShowMode(1);
			break;
		}
	}

}
