/*
 * Opens, closes and fills the reward-claim popup, using the UI manager to show or hide the page by
 * its code and fixed control codes for its amount and claim-button text. The two setters write
 * straight into those controls and do not open the popup themselves.
 */
package com.frame.abs.business.view.general;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 领取奖励弹窗
 */
public class GeneralGetRewardPopViewManage
{
    public static final String popUiCode = "奖励领取弹窗";
    public static final String moneyTextUiCode = "奖励领取弹窗-内容层-金额";
    public static final String closeButtonUiCode = "奖励领取弹窗-关闭按钮";
    public static final String getButtonUiCode = "奖励领取弹窗-内容层-直接领取";

    public static void openPop()
    {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(popUiCode);
    }

    public static void closePop()
    {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).closePage(popUiCode);
    }

    public static void setMoney(String money)
    {
        UITextView ui = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyTextUiCode);
        // The amount is inserted as given between a plus sign and 元; e.g. "1.5" shows as +1.5元.
        ui.setText("+" + money + "元");
    }

    public static void setButtonDes(String des)
    {
        UITextView ui = (UITextView) Factoray.getInstance().getUiObject().getControl(getButtonUiCode);
        ui.setText(des);
    }
}
