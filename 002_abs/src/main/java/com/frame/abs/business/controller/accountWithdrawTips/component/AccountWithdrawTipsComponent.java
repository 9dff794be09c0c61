/*
 * Serves requests for the user's balance and drives the withdraw-tips view. A balance request
 * either starts a new sync round or joins the one already running. A refresh message recomputes
 * the shown balance, the amount still needed and the display mode. A click on one of three
 * withdraw buttons opens the withdraw page once the balance reaches the lowest configured withdraw
 * amount. Otherwise it shows a toast with the shortfall.
 */
package com.frame.abs.business.controller.accountWithdrawTips.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.accountWithdrawTips.bztool.AccountWithdrawTipsStateMachine;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawPage.WithdrawConfig;
import com.frame.abs.business.view.AccountWithdrawTipsViewManage;
import com.frame.abs.business.view.WatchVideoMoney.WatchVideoMoneyPageManage;
import com.frame.abs.business.view.activityRewardDetail.ActivityRewardDetailPageManage;
import com.frame.abs.frame.base.Factoray;
import com.planet.land.business.controller.BzSystemTool;

import java.util.ArrayList;

public class AccountWithdrawTipsComponent extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = accountMoneyRequestMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = accountShowMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = withdrawClickMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    /**
     * 收到账号资产请求消息处理
     */
    protected boolean accountMoneyRequestMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("AccountMoneyRequestMsg")) {
            AccountWithdrawTipsStateMachine accountWithdrawTipsStateMachine = (AccountWithdrawTipsStateMachine) Factoray.getInstance().getTool(AccountWithdrawTipsStateMachine.objKey);
            // An empty list means no round is running, so the start message carries this
            // parameter, and AccountWithdrawTipsSyncResultHandle queues it. Otherwise the
            // parameter joins the current round and gets its completion message when that round
            // ends.
            if (accountWithdrawTipsStateMachine.getObjectList().isEmpty()) {
                Factoray.getInstance().getMsgObject().sendMessage("AccountWithdrawTipsSyncStartMsg", "", "", parameter);
            }else {
                accountWithdrawTipsStateMachine.setObject(parameter);
            }
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 账号资产显示消息处理
     */
    protected boolean accountShowMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("AccountRefreshMsg")) {
            setMoneyShow();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 余额提现点击处理
     */
    protected boolean withdrawClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Only these three button ids count; other clicks fall through unhandled.
        if (msg.equals("MSG_CLICK") && (
                id.equals("宝藏限时福利弹窗-内容层-余额层-提现层-提现按钮") ||
                id.equals("看视频奖励弹窗-内容层-开始层-余额层-title内容层-提现") ||
                id.equals("看视频奖励弹窗-内容层-奖励层-余额层-title内容层-提现"))) {
            // The result is the shortfall: with a lowest amount of 0.3 and a balance of 0.5 it is
            // -0.2, so the popups close and the withdraw page opens. With a balance of 0.1 it is
            // 0.2, and a toast asks the user to earn that much more.
            float money = isCanWithdraw();
            if (money <= 0) {
                ActivityRewardDetailPageManage.closePop();
                WatchVideoMoneyPageManage.closePage();
                Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageOpenMsg", "", "", "");
            }else {
                toastTips("再赚" + BzSystemTool.keepTwoDecimals(money) + "元，即可提现！");
            }
            isHandle = true;
        }

        return isHandle;
    }

    private float isCanWithdraw() {
        float miniMoney = getWithdrawMoney();
        // Float.parseFloat throws if the stored balance is null or not numeric.
        float nowMoney = Float.parseFloat(getUserCurAmount());
        return miniMoney - nowMoney;
    }

    /**
     * 设置金额显示
     */
    protected void setMoneyShow() {
        float miniMoney = getWithdrawMoney();
        float nowMoney = Float.parseFloat(getUserCurAmount());
        float needMoney = miniMoney - nowMoney;
        // Clamped so the tips text never shows a negative amount once the balance exceeds the
        // threshold.
        if (needMoney < 0) {
            needMoney = 0;
        }

        String nowMoneyString = BzSystemTool.keepTwoDecimals(nowMoney);
        String needMoneyString = BzSystemTool.keepTwoDecimals(needMoney);
        String miniMoneyString = BzSystemTool.keepTwoDecimals(miniMoney);

        AccountWithdrawTipsViewManage.setAccountMoney(nowMoneyString);
        AccountWithdrawTipsViewManage.setWithdrawTipsText(needMoneyString, miniMoneyString);

        setAccountShow(nowMoney, miniMoney);
    }

    /**
     * For ordinary numbers the two tests are complementary, so only one of the two methods applies
     * its mode.
     */
    protected void setAccountShow(float nowMoney, float loweatWithdrawMoney) {
        setUnderLowestWithdrawMoneyShow(nowMoney,loweatWithdrawMoney);
        setExceedLowestWithdrawMoneyShow(nowMoney,loweatWithdrawMoney);
    }

    protected void setUnderLowestWithdrawMoneyShow(float nowMoney, float loweatWithdrawMoney) {
        if (nowMoney >= loweatWithdrawMoney) {
            return;
        }

        AccountWithdrawTipsViewManage.setVideoActivityMoneyMode(false);
        AccountWithdrawTipsViewManage.setActivityWithdrawButtonShow(true);
    }

    protected void setExceedLowestWithdrawMoneyShow(float nowMoney, float loweatWithdrawMoney) {
        if (nowMoney < loweatWithdrawMoney) {
            return;
        }

        AccountWithdrawTipsViewManage.setVideoActivityMoneyMode(true);
        AccountWithdrawTipsViewManage.setActivityWithdrawButtonShow(false);
    }

    /**
     * The balance is kept as a string in the UserAccountInfo model and parsed by callers.
     */
    public static String getUserCurAmount() {
        UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
        return userAccountInfo.getUserMoney();
    }

    public static float getWithdrawMoney() {
        WithdrawBzConfig withdrawBzConfig = (WithdrawBzConfig) Factoray.getInstance().getModel("WithdrawBzConfig");
        ArrayList<WithdrawConfig> withdrawTaskObjList = withdrawBzConfig.getWithdrawConfigObjList();
        // Starting sentinel; with configs "0.3", "1" and "5" the loop returns 0.3. With an empty
        // list the sentinel itself is returned, so any withdraw click only shows the toast.
        float miniMoney = 100000000;
        for (int i = 0; i < withdrawTaskObjList.size(); i++) {
            WithdrawConfig withdrawTask = withdrawTaskObjList.get(i);
            // Each config's amount is parsed as a float, and a non-numeric value throws.
            float nowMoney = Float.parseFloat(withdrawTask.getWithdrawMoney()) ;
            if (nowMoney < miniMoney) {
                miniMoney = nowMoney;
            }
        }
        return miniMoney;
    }
}
