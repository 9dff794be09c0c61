package com.frame.abs.business.view.signIn;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 签到奖励弹窗：签到天数、领取金额，以及看视频领额外奖励的按钮
 */
public class SignInAwardPopManage extends ToolsObjectBase {
	public static final String objKey = "SignInAwardPopManage";

	public static final String popUiCode = "签到奖励弹窗";
	public static final String titleUiCode = popUiCode + "-" + "内容层" + "-" + "标题";
	public static final String moneyUiCode = popUiCode + "-" + "内容层" + "-" + "金额";
	public static final String additionalButtonUiCode = popUiCode + "-" + "内容层" + "-" + "额外奖励按钮";
	public static final String closeButtonUiCode = popUiCode + "-" + "内容层" + "-" + "关闭按钮";

	public void openPop() {
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.openPage(popUiCode);
	}

	public void closePop() {
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.closePage(popUiCode);
	}

	public void setSignInDays(int signInDays) {
		UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCode);
		textView.setText("已连续签到" + signInDays + "天");
	}

	public void setMoney(String money) {
		UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode);
		textView.setText("+" + money + "元");
	}

	/**
	 * 额外奖励按钮：有金额时显示"看视频再领X元"，否则隐藏
	 */
	public void setAdditionalMoney(String money, boolean isShow) {
		UITextView button = (UITextView) Factoray.getInstance().getUiObject().getControl(additionalButtonUiCode);
		if (isShow) {
			button.setText("看视频再领" + money + "元");
			button.setShowMode(1);
		} else {
			button.setShowMode(3);
		}
	}
}
