/*
 * Opens each sync round and reports its failure. On the start message it resets the state
 * machine's records before queuing the requester. This order makes completions in the new round
 * count against fresh statuses. On the failure message it shows a network error popup, whose
 * confirmation the download handlers use to retry.
 */
package com.frame.abs.business.controller.accountWithdrawTips.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.accountWithdrawTips.bztool.AccountWithdrawTipsStateMachine;
import com.frame.abs.frame.base.Factoray;

public class AccountWithdrawTipsSyncResultHandle extends ComponentBase {

    protected AccountWithdrawTipsStateMachine accountWithdrawTipsStateMachine = (AccountWithdrawTipsStateMachine) Factoray.getInstance().getTool(AccountWithdrawTipsStateMachine.objKey);

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = startSyncHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = SyncFailMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }


    /**
     * 开始同步
     */
    protected boolean startSyncHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("AccountWithdrawTipsSyncStartMsg")) {
            // Must run before setObject and before any download result arrives, or results from
            // this round could be reset.
            accountWithdrawTipsStateMachine.initAllStatus();
            accountWithdrawTipsStateMachine.setObject(parameter);
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean SyncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("AccountWithdrawTipsSyncFailMsg")) {
            // The download handlers listen for this text followed by _确定消息 from the 确定提示弹窗模板
            // popup, so renaming it breaks the retry.
            String customMsg = "AccountWithdrawTipsSyncFailMsg_stateMachine_reuqest_error";
            netWorkErrTips(customMsg);
            isHandle = true;
        }
        return isHandle;
    }

}
