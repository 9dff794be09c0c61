/*
 * Builds the account-withdraw-tips controller by registering four components: the balance display
 * and withdraw-click handler, the sync start and failure handler, and the two download handlers.
 * Together they refresh the user's balance and the withdraw configuration before requesters are
 * notified.
 */
package com.frame.abs.business.controller.accountWithdrawTips;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.accountWithdrawTips.component.AccountMoneySyncHandle;
import com.frame.abs.business.controller.accountWithdrawTips.component.AccountWithdrawTipsComponent;
import com.frame.abs.business.controller.accountWithdrawTips.component.AccountWithdrawTipsSyncResultHandle;
import com.frame.abs.business.controller.accountWithdrawTips.component.WithdrawListSyncHandle;

public class AccountWithdrawTipsFactory extends BusinessControlFactoryBase {

    /**
     * 注册组件列表
     */
    @Override
    protected void register() {
        componentObjList.add(new AccountWithdrawTipsComponent());
        componentObjList.add(new AccountWithdrawTipsSyncResultHandle());
        componentObjList.add(new WithdrawListSyncHandle());
        componentObjList.add(new AccountMoneySyncHandle());
    }

    /**
     * Registers no state machine here; each component looks up AccountWithdrawTipsStateMachine
     * itself through Factoray's tool lookup under its objKey.
     */
    @Override
    protected void registerStateMachine() {

    }
}
