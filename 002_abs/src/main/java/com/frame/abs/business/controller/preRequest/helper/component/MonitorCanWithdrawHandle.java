/*
 * Polls the account balance until it reaches the minimum withdraw amount, then announces it once.
 * Each tick sends AccountMoneyRequestMsg with idCard and marks a request in flight. A completion,
 * either AccountWithdrawTipsSyncCompleteMsg carrying idCard or the base sync reply, clears the
 * flag and runs networkSucHandle. networkSucHandle sets isSendCanWithdraw, so isCustomStop ends
 * the timer.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.frame.base.Factoray;

/**
 * 监听可提现处理：同步账户余额和提现档位（AccountMoneyRequestMsg，参数为本监听标识），余额达到最小提现金额时发送 CanWithdrawPopMsg（参数为当前余额），
 * 由 CanWithdrawPopComponent 打开可提现弹窗，之后停止监听
 */
public class MonitorCanWithdrawHandle extends CustomApplicationMonitorBase {

    //本轮是否已发送可提现消息
    protected boolean isSendCanWithdraw = false;

    public MonitorCanWithdrawHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        // This completion path does not call stopTimer, so after a send the timer stops at the
        // next tick's isCustomStop check.
        if (!isHandle && msg.equals("AccountWithdrawTipsSyncCompleteMsg") && idCard.equals(parameter)) {
            isNetWork = false;
            networkSucHandle();
            isHandle = true;
        }
        return isHandle;
    }

    @Override
    protected void initData() {
        super.initData();
        isSendCanWithdraw = false;
    }

    @Override
    public boolean isCustomStop() {
        return isSendCanWithdraw;
    }

    @Override
    public void timeToolHandle() {
        Factoray.getInstance().getMsgObject().sendMessage("AccountMoneyRequestMsg", "", "", idCard);
        isNetWork = true;
    }

    @Override
    public void networkSucHandle() {
        float miniMoney = MonitorToAccountHandle.getWithdrawMoney();
        String nowMoney = MonitorToAccountHandle.getUserCurAmount();
        float money;
        try {
            money = Float.parseFloat(nowMoney);
        } catch (Exception e) {
            // An unparsable balance sends nothing and monitoring continues; with a minimum of 0.3,
            // a balance of "0.50" passes and is forwarded as the original string.
            return;
        }
        if (money >= miniMoney) {
            isSendCanWithdraw = true;
            Factoray.getInstance().getMsgObject().sendMessage("CanWithdrawPopMsg", idCard, "", nowMoney);
        }
    }
}
