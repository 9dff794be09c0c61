/*
 * Downloads the UserAccountInfo model when a withdraw-tips sync starts and reports the result to
 * the shared state machine. On success it marks its flag complete and may trigger the completion
 * broadcast. On failure it marks its flag failed and asks for the failure message. When the user
 * confirms the error popup, it downloads again only if its own flag had failed.
 */
package com.frame.abs.business.controller.accountWithdrawTips.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.business.controller.accountWithdrawTips.bztool.AccountWithdrawTipsStateMachine;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

public class AccountMoneySyncHandle extends ComponentBase {

    /**
     * Sync id given to DataSyncTool; download results carrying this id belong to this handler.
     */
    public final static String idCard = "V12AccountMoneySyncHandleIdCard";

    /**
     * Looked up once when the component is built, so it must be registered as a tool before this
     * factory creates its components.
     */
    protected AccountWithdrawTipsStateMachine accountWithdrawTipsStateMachine = (AccountWithdrawTipsStateMachine) Factoray.getInstance().getTool(AccountWithdrawTipsStateMachine.objKey);

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Each handler returns true when it claims the message, and later handlers are then
        // skipped.
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = startSyncHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = syncCompleteHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = errPopTipsMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = syncFailHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 开始同步
     */
    protected boolean startSyncHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // No id check here, so any AccountWithdrawTipsSyncStartMsg starts a fresh download.
        if (msg.equals("AccountWithdrawTipsSyncStartMsg")) {
            sendSyncHandle();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncCompleteHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            // The flag name must match the record registered in AccountWithdrawTipsStateMachine,
            // or this update affects no record.
            accountWithdrawTipsStateMachine.setFalgComplete(AccountWithdrawTipsStateMachine.Flags.AccountMoneySyncHandle);
            // The completion broadcast is sent only when the state machine's getState() reports
            // true.
            if (accountWithdrawTipsStateMachine.getState()) {
                accountWithdrawTipsStateMachine.sendCompleteMsg();
            }

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncFailHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            // The fail message itself is held by sendFailedMsg until the other download is no
            // longer waiting.
            accountWithdrawTipsStateMachine.setFlagFailed(AccountWithdrawTipsStateMachine.Flags.AccountMoneySyncHandle);
            accountWithdrawTipsStateMachine.sendFailedMsg();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("确定提示弹窗模板") && msg.equals("AccountWithdrawTipsSyncFailMsg_stateMachine_reuqest_error_确定消息")) {
            // Retries only a failed download, so a user confirmation does not repeat a download
            // that already succeeded.
            if (accountWithdrawTipsStateMachine.getFlagState(AccountWithdrawTipsStateMachine.Flags.AccountMoneySyncHandle) == StateMachineRecords.stateStatus.failed) {
                sendSyncHandle();
            }
            isHandle = true;
        }

        return isHandle;
    }

    protected void sendSyncHandle(){
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // init() is called before setting fields, so settings from an earlier use of the tool do
        // not carry over.
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey("UserAccountInfo").setSyncType("download").startSync();
    }
}
