/*
 * Pushes balance and withdrawal-hint text into the controls of two pop-ups, looking each control
 * up by its UI code through the Factoray UI object, and toggles which of their layers are visible.
 * setAccountMoney sends one balance string to five local controls and to the home, chat and
 * withdraw view managers. setWithdrawTipsText builds two copies of the hint, one with a line break
 * and one on a single line, and colours the minimum amount red in each. All text goes through the
 * two setText overloads, which skip a missing control; the show-mode methods use their controls
 * without a null check.
 */
package com.frame.abs.business.view;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.frame.abs.business.view.chatPage.ChatPageViewManage;
import com.frame.abs.business.view.homePage.HomePageUserInfoViewManage;
import com.frame.abs.business.view.withdrawPage.WithdrawAccountViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIEditTextView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * @path 宝藏限时福利
 */
public class AccountWithdrawTipsViewManage{

    /*-------------------------------- 内容页面可用的控件 --------------------------------*/

    /* 宝藏限时福利弹窗-内容层-余额层-提现层-提现提示文本 */
    public static final String activityWithdrawTipsUiCode = "宝藏限时福利弹窗-内容层-余额层-提现层-提现提示文本";
    /* 宝藏限时福利弹窗-内容层-余额层-提现层-提现按钮 */
    public static final String activityWithdrawButton = "宝藏限时福利弹窗-内容层-余额层-提现层-提现按钮";
    /* 宝藏限时福利弹窗-内容层-余额层-宝藏活动账户信息层-余额文本层-余额文本 */
    public static final String activityAccountMoneyUiCode = "宝藏限时福利弹窗-内容层-余额层-宝藏活动账户信息层-余额文本层-余额文本";

    /* 看视频奖励弹窗-内容层-奖励层-当前余额层 */
    public static final String nowMoneyPageUiCode1 = "看视频奖励弹窗-内容层-奖励层-当前余额层";
    /* 看视频奖励弹窗-内容层-开始层-当前余额层 */
    public static final String nowMoneyPageUiCode = "看视频奖励弹窗-内容层-开始层-当前余额层";
    /* 看视频奖励弹窗-内容层-开始层-余额层 */
    public static final String nowMoneyPageUiCode2 = "看视频奖励弹窗-内容层-开始层-余额层";
    /* 看视频奖励弹窗-内容层-奖励层-余额层 */
    public static final String nowMoneyPageUiCode3 = "看视频奖励弹窗-内容层-奖励层-余额层";
    /* 看视频奖励弹窗-内容层-开始层-当前余额 */
    public static final String nowMoneyUiCode1 = "看视频奖励弹窗-内容层-开始层-当前余额";
    /* 看视频奖励弹窗-内容层-奖励层-当前余额 */
    public static final String nowMoneyUiCode = "看视频奖励弹窗-内容层-奖励层-当前余额";

    /* 看视频奖励弹窗-内容层-开始层-余额层-title内容层-金额层-金额 */
    public static final String redActivityAccountMoneyUiCode = "看视频奖励弹窗-内容层-开始层-余额层-title内容层-金额层-金额";
    /* 看视频奖励弹窗-内容层-奖励层-余额层-title内容层-金额层-金额 */
    public static final String redActivityAccountMoneyUiCode1 = "看视频奖励弹窗-内容层-奖励层-余额层-title内容层-金额层-金额";
    /* 看视频奖励弹窗-内容层-开始层-余额层-title内容层-提现提示层-提现提示文本 */
    public static final String redActivityWithdrawTipsTextUiCode = "看视频奖励弹窗-内容层-开始层-余额层-title内容层-提现提示层-提现提示文本";
    /* 看视频奖励弹窗-内容层-奖励层-余额层-title内容层-提现提示层-提现提示文本 */
    public static final String redActivityWithdrawTipsTextUiCode1 = "看视频奖励弹窗-内容层-奖励层-余额层-title内容层-提现提示层-提现提示文本";
    /* 看视频奖励弹窗-内容层-开始层-余额层-title内容层-提现 */
    public static final String redActivityWithdrawButtonUiCode = "看视频奖励弹窗-内容层-开始层-余额层-title内容层-提现";
    /* 看视频奖励弹窗-内容层-奖励层-余额层-title内容层-提现 */
    public static final String redActivityWithdrawButtonUiCode1 = "看视频奖励弹窗-内容层-奖励层-余额层-title内容层-提现";


    /**
     * 设置宝藏活动提现提示文本和提现按钮是否显示（1 显示，3 隐藏）
     */
    public static void setActivityWithdrawButtonShow(boolean isShow) {
        // 宝藏活动提现提示文本
        UIBaseView tipsTextView = Factoray.getInstance().getUiObject().getControl(activityWithdrawTipsUiCode);
        // 宝藏活动提现按钮
        UIBaseView withdrawButtonView = Factoray.getInstance().getUiObject().getControl(activityWithdrawButton);
        // Both controls get the same mode: 1 when isShow is true and 3 otherwise. The two
        // ternaries are written differently but give equal results. Neither lookup is
        // null-checked, so both codes must resolve to a control.
        tipsTextView.setShowMode(isShow ? 1 : 3);
        withdrawButtonView.setShowMode(!isShow ? 3 : 1);
    }


    public static void setVideoActivityMoneyMode(boolean isOld) {

        // 开始层当前余额层
        UIBaseView nowMoneyPageOpenView = Factoray.getInstance().getUiObject().getControl(nowMoneyPageUiCode);
        // 奖励层当前余额层
        UIBaseView nowMoneyPageRewardView = Factoray.getInstance().getUiObject().getControl(nowMoneyPageUiCode1);
        // 开始层余额层
        UIBaseView balanceOpenView = Factoray.getInstance().getUiObject().getControl(nowMoneyPageUiCode2);
        // 奖励层余额层
        UIBaseView balanceRewardView = Factoray.getInstance().getUiObject().getControl(nowMoneyPageUiCode3);

        // All four layers are set to mode 3 first. After the branch below, exactly one pair is in
        // mode 1, and nothing from an earlier call stays visible.
        nowMoneyPageOpenView.setShowMode(3);
        nowMoneyPageRewardView.setShowMode(3);
        balanceOpenView.setShowMode(3);
        balanceRewardView.setShowMode(3);

        // When isOld is true, the two current-balance layers go to mode 1. When it is false, the
        // two balance layers go to mode 1 instead.
        if (isOld) {
            nowMoneyPageOpenView.setShowMode(1);
            nowMoneyPageRewardView.setShowMode(1);
        } else {
            balanceOpenView.setShowMode(1);
            balanceRewardView.setShowMode(1);
        }
    }
    /**
     * 设置当前余额
     */
    public static void setAccountMoney(String money) {
        // The money string goes unchanged to both video pop-up amount controls and to the activity
        // amount control. The two current-balance controls get it with a prefix label and a unit
        // suffix.
        setText(redActivityAccountMoneyUiCode, money);

        setText(redActivityAccountMoneyUiCode1, money);

        setText(activityAccountMoneyUiCode, money);

        setText(nowMoneyUiCode1, "当前余额：" + money + "元");

        setText(nowMoneyUiCode, "当前余额：" + money + "元");

        // The value is also forwarded to the other screens' managers, so one call updates every
        // balance shown.
        HomePageUserInfoViewManage.setMoney(money);

        ChatPageViewManage.setAccountMoney(money);

        WithdrawAccountViewManage.setMoney(money);
    }

    /**
     * 设置需赚，可提区间
     */
    public static void setWithdrawTipsText(String needMoney, String minMoney) {

        String tips = "再赚" + needMoney + "元\n可提" + minMoney + "元";
        String tipsInline = "再赚" + needMoney + "元可提" + minMoney + "元";

        // 看视频奖励弹窗提现文本
        SpannableStringBuilder ssb = new SpannableStringBuilder(tips);
        // lastIndexOf is used instead of indexOf because needMoney can contain the same text as
        // minMoney. With "10" and "10", the multi-line string holds "10" at index 2 and at index
        // 8, and the red span covers 8 to 10. A null minMoney throws here.
        int start = tips.lastIndexOf(minMoney);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red colour from spreading to text inserted at either
        // edge of the amount.
        ssb.setSpan(foregroundColorSpan, start, start + minMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(redActivityWithdrawTipsTextUiCode, ssb);
        setText(redActivityWithdrawTipsTextUiCode1, ssb);


        // 宝藏限时福利弹窗提现文本
        SpannableStringBuilder ssbInline = new SpannableStringBuilder(tipsInline);
        // This repeats the search on the one-line text, which has no line break, so the indices
        // are one lower. For "10" and "10", the span covers 7 to 9.
        int startInline = tipsInline.lastIndexOf(minMoney);
        ForegroundColorSpan spanInline = new ForegroundColorSpan(Color.RED);
        ssbInline.setSpan(spanInline, startInline, startInline + minMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(activityWithdrawTipsUiCode, ssbInline);
    }

    /**
     * Looks up the control by its code and writes the string according to the first type it
     * matches: button, text view or edit text. A null lookup or any other control type is skipped
     * without error.
     */
    protected static void setText(String uiCode, String content) {
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(uiCode);
        if (uiBaseView != null) {
            if (uiBaseView instanceof UIButtonView) {
                ((UIButtonView) uiBaseView).setText(content);
            } else if (uiBaseView instanceof UITextView) {
                ((UITextView) uiBaseView).setText(content);
            } else if (uiBaseView instanceof UIEditTextView) {
                ((UIEditTextView) uiBaseView).setText(content);
            }
        }
    }

    /**
     * Uses the same dispatch as the String overload but passes the styled builder, so the colour
     * span reaches the control.
     */
    protected static void setText(String uiCode, SpannableStringBuilder ssb) {
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(uiCode);
        if (uiBaseView != null) {
            if (uiBaseView instanceof UIButtonView) {
                ((UIButtonView) uiBaseView).setText(ssb);
            } else if (uiBaseView instanceof UITextView) {
                ((UITextView) uiBaseView).setText(ssb);
            } else if (uiBaseView instanceof UIEditTextView) {
                ((UIEditTextView) uiBaseView).setText(ssb);
            }
        }
    }
}
