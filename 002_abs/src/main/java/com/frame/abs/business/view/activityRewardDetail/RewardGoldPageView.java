/*
 * Static helpers for a reward-amount popup: open it, write the amount into its text control,
 * expose its content layer as a UIBaseView, and close it, all by control code.
 */
package com.frame.abs.business.view.activityRewardDetail;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class RewardGoldPageView {
    public static String REWARD_PAGE = "奖励金额弹窗";
    public static String MID_GOLD = "奖励金额弹窗-奖励金额";
    public static String MID_GOLD_PAGE = "奖励金额弹窗-内容层";

    public static UIBaseView getRedRewardPage(){
        UIBaseView baseView=Factoray.getInstance().getUiObject().getControl(MID_GOLD_PAGE);
        return  baseView;

    }

    public static void setRedReward(String gold){
        UITextView textView=(UITextView)Factoray.getInstance().getUiObject().getControl(MID_GOLD);
        // The amount is wrapped with a "+" prefix and a "元" suffix, so "1.5" is shown as "+1.5元".
        textView.setText("+"+gold+"元");
    }
    public static void closePage(){
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.closePage(REWARD_PAGE);
    }
    public static void openPage(){
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // Opening uses openPageNotRemove rather than the openPage call that openPop uses.
        manager.openPageNotRemove(REWARD_PAGE);
    }
}
