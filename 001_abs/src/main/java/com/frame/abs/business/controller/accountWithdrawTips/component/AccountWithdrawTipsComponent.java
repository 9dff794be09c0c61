/*
 * Shows the account balance and how much is still needed to reach the lowest withdraw amount, and
 * reacts to clicks on the withdraw buttons. receiveMsg passes each message through three handlers
 * in turn and stops at the first one that claims it. Money requests are throttled through the
 * shared AccountWithdrawTipsStateMachine. Display and click logic both read the balance string
 * from the UserAccountInfo model and take the lowest amount from the WithdrawBzConfig entries.
 */
package com.frame.abs.business.controller.accountWithdrawTips.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.accountWithdrawTips.bztool.AccountWithdrawTipsStateMachine;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawPage.WithdrawConfig;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.view.AccountWithdrawTipsViewManage;
import com.frame.abs.business.view.WatchVideoMoney.WatchVideoMoneyPageManage;
import com.frame.abs.business.view.activityRewardDetail.ActivityRewardDetailPageManage;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;

/**
 * 账号提现小字提示组件
 */

public class AccountWithdrawTipsComponent extends ComponentBase
{

    @Override
    public boolean receiveMsg( String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if ( isHandle == false )
        {
            isHandle = accountMoneyRequestMsgHandle( id, msg, parameter);
        }
        if ( isHandle == false )
        {
            isHandle = accountShowMsgHandle( id, msg, parameter);
        }
        if ( isHandle == false )
        {
            isHandle = withdrawClickMsgHandle( id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean accountMoneyRequestMsgHandle( String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if ( msg.equals("AccountMoneyRequestMsg") )
        {
            /**
             * 状态机绑定object数据，绑定后进行请求
             */
            AccountWithdrawTipsStateMachine accountWithdrawTipsStateMachine = (AccountWithdrawTipsStateMachine) Factoray.getInstance().
                    getTool(AccountWithdrawTipsStateMachine.objKey);

            // When the request is allowed, this parameter travels with the start message and is
            // not queued. When it is not allowed, the parameter is queued and later gets
            // AccountWithdrawTipsSyncCompleteMsg from the state machine.
            if ( accountWithdrawTipsStateMachine.isCanRequest() )
            {
                // The time is stamped before the start message goes out, so a request arriving
                // within the next five seconds is queued instead of starting a second sync.
                accountWithdrawTipsStateMachine.setRequestTime();
                Factoray.getInstance().getMsgObject().sendMessage("AccountWithdrawTipsSyncStartMsg"
                        , "", "", parameter);
            }
            else
            {
                accountWithdrawTipsStateMachine.setObject(parameter);
            }

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean accountShowMsgHandle( String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if ( msg.equals("AccountRefreshMsg") )
        {
            setMoneyShow();

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean withdrawClickMsgHandle( String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if ( msg.equals( "MSG_CLICK" ) )
        {
            if ( id.equals( "宝藏限时福利弹窗-内容层-余额层-提现层-提现按钮" ) ||
                    id.equals( "看视频奖励弹窗-内容层-开始层-余额层-title内容层-提现" ) ||
                    id.equals( "看视频奖励弹窗-内容层-奖励层-余额层-title内容层-提现" ) )
            {
                // The result is the lowest withdraw amount minus the balance. With a lowest amount
                // of 0.3 and a balance of 0.3 the result is 0, which opens the withdraw page. With
                // a balance of 0.1 the result is 0.2, which shows a toast with the missing amount.
                float money = isCanWithdraw();

                if ( money <= 0 )
                {
                    // The activity popup and the video money page are closed before the withdraw
                    // page is asked to open.
                    ActivityRewardDetailPageManage.closePop();
                    WatchVideoMoneyPageManage.closePage();
                    Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageOpenMsg"
                            , "", "", "");
                }
                else
                {
                    toastTips("再赚"+ BzSystemTool.keepThreeDecimals(money) + "元，即可提现！");
                }

                isHandle = true;
            }
        }
        return isHandle;
    }

    /**
     * 正差表示不可提现
     * 负差表示可提现
     */
    private float isCanWithdraw()
    {
        float miniMoney = getWithdrawMoney();
        // Float.parseFloat throws if the stored balance string is null or not a number.
        float nowMoney = Float.parseFloat( getUserCurAmount() );
        return miniMoney - nowMoney;
    }

    /**
     * 更新提示信息
     */
    protected void setMoneyShow()
    {
        float miniMoney = getWithdrawMoney();
        float nowMoney = Float.parseFloat( getUserCurAmount() );
        float needMoney = miniMoney - nowMoney;
        // A surplus is clamped, so the tip shows 0 instead of a negative amount. For example, a
        // balance of 1.5 against a lowest amount of 0.3 gives -1.2, which becomes 0.
        if ( needMoney < 0 )
        {
            needMoney = 0;
        }
        String nowMoneyString = BzSystemTool.keepThreeDecimals(nowMoney);
        String needMoneyString = BzSystemTool.keepThreeDecimals(needMoney);
        String miniMoneyString = BzSystemTool.keepThreeDecimals(miniMoney);

        AccountWithdrawTipsViewManage.setAccountMoney( nowMoneyString );

        AccountWithdrawTipsViewManage.setWithdrawTipsText(needMoneyString, miniMoneyString);

        // The two helpers test opposite conditions, so for ordinary numbers only one of them
        // changes the view.
        setAccountShow( nowMoney, miniMoney);
    }

    /**
     * 设置显示内容
     */
    protected void setAccountShow( float nowMoney, float loweatWithdrawMoney )
    {
        // 低于最低提现额度时的显示状态
        setUnderLowestWithdrawMoneyShow( nowMoney, loweatWithdrawMoney);

        // 超过最低提现额度时的显示状态
        setExceedLowestWithdrawMoneyShow( nowMoney, loweatWithdrawMoney);
    }

    /**
     * 低于最低提现额度时的显示状态
     */
    protected void setUnderLowestWithdrawMoneyShow( float nowMoney, float loweatWithdrawMoney )
    {
        if ( nowMoney >= loweatWithdrawMoney )
        {
            return;
        }

        // Below the lowest amount, video-activity money mode is turned off and the activity
        // withdraw button is shown.
        AccountWithdrawTipsViewManage.setVideoActivityMoneyMode(false);
        AccountWithdrawTipsViewManage.setActivityWithdrawButtonShow(true);
    }

    /**
     * 超过最低提现额度时的显示状态
     */
    protected void setExceedLowestWithdrawMoneyShow( float nowMoney, float loweatWithdrawMoney )
    {
        if ( nowMoney < loweatWithdrawMoney )
        {
            return;
        }

        // At or above the lowest amount, the mode is turned on and the activity withdraw button is
        // hidden.
        AccountWithdrawTipsViewManage.setVideoActivityMoneyMode(true);
        AccountWithdrawTipsViewManage.setActivityWithdrawButtonShow(false);
    }

    /**
     * 获取用户金额
     */
    public static String getUserCurAmount()
    {
        UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel( "UserAccountInfo" );
        return userAccountInfo.getUserMoney();
    }


    /**
     * 获取最低提现金额
     */
    public static float getWithdrawMoney()
    {
        WithdrawBzConfig withdrawBzConfig = (WithdrawBzConfig) Factoray.getInstance().getModel( "WithdrawBzConfig" );
        ArrayList<WithdrawConfig> withdrawTaskObjList = withdrawBzConfig.getWithdrawConfigObjList();
        // This starting value is returned unchanged if the config list is empty. In that case
        // almost any balance counts as short of the lowest amount.
        float miniMoney = 100000000;
        for ( int i = 0; i < withdrawTaskObjList.size(); i++)
        {
            WithdrawConfig withdrawTask = withdrawTaskObjList.get(i);
            // Each entry's amount is parsed from a string. For example, entries "0.3", "1" and "5"
            // give 0.3.
            float nowMoney = Float.parseFloat( withdrawTask.getWithdrawMoney() );
            if ( nowMoney < miniMoney )
            {
                miniMoney = nowMoney;
            }
        }

        return miniMoney;
    }

}
