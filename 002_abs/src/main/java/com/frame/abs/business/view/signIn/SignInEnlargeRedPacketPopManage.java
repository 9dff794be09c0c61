package com.frame.abs.business.view.signIn;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 签到放大红包弹窗：看完视频后领到的额外奖励
 */
public class SignInEnlargeRedPacketPopManage extends ToolsObjectBase {
	public static final String objKey = "SignInEnlargeRedPacketPopManage";

	public static final String popUiCode = "签到放大红包弹窗";
	public static final String moneyUiCode = popUiCode + "-" + "内容层" + "-" + "金额";
	public static final String getButtonUiCode = popUiCode + "-" + "内容层" + "-" + "领取按钮";

	public void openPop() {
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.openPage(popUiCode);
	}

	public void closePop() {
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		manager.closePage(popUiCode);
	}

	public void setMoney(String money) {
		UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode);
		textView.setText("+" + money + "元");
	}
}
