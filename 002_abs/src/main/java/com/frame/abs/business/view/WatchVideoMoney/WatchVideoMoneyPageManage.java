/*
 * Drives the video reward popup through static helpers. Each helper looks up a control by a fixed
 * string key in the factory's UI object and then sets its text or show mode. The popup has a start
 * layer and an award layer. setState picks which of the two is shown, while setMoney and
 * setUserMoney write the same values into matching controls in both layers, so whichever layer is
 * visible is already up to date. The class keeps no state of its own: every call repeats its
 * control lookups, and opening and closing go through the UIManager returned by getUIManager.
 */
package com.frame.abs.business.view.WatchVideoMoney;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UITextView;

public class WatchVideoMoneyPageManage {
	public static final String popUiCode = "看视频奖励弹窗";
	public static final String closeUiCode = "看视频奖励弹窗-关闭按钮";
	
	/**
	 * Key of the start layer; setState shows either this or the award layer.
	 */
	public static final String startUiCode = "看视频奖励弹窗-内容层-开始层";
	public static final String awardUiCode = "看视频奖励弹窗-内容层-奖励层";
	
	//开始层的控件
	public static final String moneyUiCode = "看视频奖励弹窗-内容层-开始层-奖励金额";
	public static final String desUiCode = "看视频奖励弹窗-内容层-开始层-描述1";
	public static final String buttonUiCode = "看视频奖励弹窗-内容层-开始层-立即领取按钮";
	
	//奖励层的控件
		public static final String moneyUiCode1 = "看视频奖励弹窗-内容层-奖励层-奖励金额";
		public static final String awardDesUiCode = "看视频奖励弹窗-内容层-奖励层-描述1";
		public static final String awardDesUiCode1 = "看视频奖励弹窗-内容层-奖励层-描述2";
		public static final String againUiCode = "看视频奖励弹窗-内容层-开始层-再来一次按钮";
	
	
	public static void openPage()
	{
		getUIManager().openPage(popUiCode);
	}
	
	public static void closePage()
	{
		getUIManager().closePage(popUiCode);
	}
	//true是奖励页，false是开始页
	public static void setState(boolean complete)
	{
		// Both branches set both layers, one to mode 1 and the other to mode 3, so no mode left
		// over from an earlier call survives a switch.
		UIBaseView baseView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(awardUiCode);
		UIBaseView baseView1 = (UIBaseView) Factoray.getInstance().getUiObject().getControl(startUiCode);
		if(complete)
		{
			baseView.setShowMode(1);
			baseView1.setShowMode(3);
		}
		else
		{
			baseView1.setShowMode(1);
			baseView.setShowMode(3);
		}
	}
	
	public static void setMoney(String strMoney)
	{
		// The string is parsed and printed back by Float, so "5" is shown as "5.0元" and "0.30" as
		// "0.3元". A string that is not a number makes parseFloat throw before any text is set.
		float money = Float.parseFloat(strMoney);
		UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode);
		textView.setText(money+"元");
		
		UITextView textView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode1);
		textView1.setText(money+"元");
	}
	/**
	 * 设置关闭按钮是否显示
	 */
	public static void setCloseButtonShow(boolean isShow_)
	{
		UIBaseView uiView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(closeUiCode);
		// false selects mode 2 here, while the layers and the second award description are hidden
		// with mode 3.
		int showMode = isShow_?1:2;
		uiView.setShowMode(showMode);
	}
	
	public static void setDes(String szDes_)
	{
		UITextView uiView = (UITextView) Factoray.getInstance().getUiObject().getControl(desUiCode);
		uiView.setText(szDes_);
	}
	
	public static void setAwardDes(String szDes_)
	{
		UITextView uiView = (UITextView) Factoray.getInstance().getUiObject().getControl(awardDesUiCode);
		uiView.setText(szDes_);
	}
	
	public static void setAwardDes1(String szDes_)
	{
		UITextView uiView = (UITextView) Factoray.getInstance().getUiObject().getControl(awardDesUiCode1);
		// The show mode is set before the text: a description that SystemTool.isEmpty calls empty
		// gets mode 3, and any other gets mode 1.
		uiView.setShowMode(SystemTool.isEmpty(szDes_)?3:1);
		uiView.setText(szDes_);
	}
	
	
	public static void setButtonDes(String szDes_)
	{
		UIButtonView uiView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(buttonUiCode);
		uiView.setText(szDes_);
	}
	
	public static void setAgainButtonDes(String szDes_)
	{
		UIButtonView uiView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(againUiCode);
		uiView.setText(szDes_);
	}
	
	public static UIManager getUIManager()
	{
		// The UIManager is fetched anew on each call rather than kept in a field.
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		return uiManager;
	}
	
	public static void setUserMoney(String totelMoney,String money,String withdrawMoney)
	{
		// The total is written unparsed into the balance text of both layers, so the caller's own
		// formatting is kept as it is.
		UITextView tView = (UITextView) Factoray.getInstance().getUiObject().getControl("看视频奖励弹窗-内容层-开始层-余额层-title内容层-金额层-金额");
		UITextView tView1 = (UITextView) Factoray.getInstance().getUiObject().getControl("看视频奖励弹窗-内容层-奖励层-余额层-title内容层-金额层-金额");
		tView.setText(totelMoney+"元");
		tView1.setText(totelMoney+"元");
		
		
		// With money "1" and withdrawMoney "1" this builds "再赚1元\n可提1元", and only the amount after
		// the line break is meant to be colored.
		String szKey = "再赚"+money+"元"+"\n可提"+withdrawMoney+"元";
		
		UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl("看视频奖励弹窗-内容层-开始层-余额层-title内容层-提现提示层-提现提示文本");
		UITextView textView1 = (UITextView) Factoray.getInstance().getUiObject().getControl("看视频奖励弹窗-内容层-奖励层-余额层-title内容层-提现提示层-提现提示文本");
		
		SpannableStringBuilder span = new SpannableStringBuilder(szKey);//需要处理的文字
		// lastIndexOf is needed because money may equal withdrawMoney. In the example above,
		// indexOf would find index 2 in the first half, while lastIndexOf finds index 7, giving
		// the red range 7 to 8.
		int afterStrartIndex = szKey.lastIndexOf(withdrawMoney);//找到需要改变颜色的文字的首坐标
		
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);//需要处理的颜色
		
		int aferStopIndex = afterStrartIndex + withdrawMoney.length();//找到需要改变颜色的文字尾坐标
		
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text that is inserted at either edge of the range from
		// taking the red color.
		span.setSpan(colorSpan,afterStrartIndex,aferStopIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// One builder carries the colored text, and both layers are given that same object.
		textView.setText(span);
		textView1.setText(span);
	}
}
