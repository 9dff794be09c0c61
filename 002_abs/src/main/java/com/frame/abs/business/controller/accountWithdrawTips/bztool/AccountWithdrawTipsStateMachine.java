/*
 * Tracks the two downloads started for one balance request, one record for the withdraw list and
 * one for the account money. It also holds the parameters of every requester waiting on that
 * round. When the downloads are done it sends one completion message per queued parameter. A
 * failure message goes out only once no download is still waiting.
 */
package com.frame.abs.business.controller.accountWithdrawTips.bztool;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;

public class AccountWithdrawTipsStateMachine extends StateMachineBase {

    /**
     * Key under which components fetch this state machine from Factoray.getTool.
     */
    public final static String objKey = "AccountWithdrawTipsStateMachine";

    /**
     * Parameters of pending requesters; an empty list means no sync round is in progress.
     */
    private ArrayList<Object> objectList = new ArrayList<Object>();

    /**
     * 状态机的登记
     */
    @Override
    protected void register() {
        // Each record's flag must match the Flags constant the sync handles pass to
        // setFalgComplete and setFlagFailed.
        StateMachineRecords WithdrawListSyncHandle = new StateMachineRecords();
        WithdrawListSyncHandle.setFlag(Flags.WithdrawListSyncHandle);
        stateMachineRecordsObjList.add(WithdrawListSyncHandle);

        StateMachineRecords AccountMoneySyncHandle = new StateMachineRecords();
        AccountMoneySyncHandle.setFlag(Flags.AccountMoneySyncHandle);
        stateMachineRecordsObjList.add(AccountMoneySyncHandle);
    }

    /**
     * 是否同步完成
     */
    @Override
    public boolean isComplete() {
        boolean reslut = true;
        for (StateMachineRecords stateMachineRecords : stateMachineRecordsObjList) {
            // A failed record counts as finished, so this turns true once each download has either
            // succeeded or failed.
            if (stateMachineRecords.getStatus().equals(StateMachineRecords.stateStatus.waitting)) {
                reslut = false;
                break;
            }
        }
        return reslut;
    }

    /**
     * 发送完成消息
     */
    @Override
    public void sendCompleteMsg() {
        // The isSendComplete guard keeps a second completion call from sending again. Clearing the
        // list lets the next request start a new round.
        if (!isSendComplete) {
            for (int i = 0; i < objectList.size(); i++) {
                Factoray.getInstance().getMsgObject().sendMessage("AccountWithdrawTipsSyncCompleteMsg", "", "", objectList.get(i));
            }
            objectList.clear();
            isSendComplete = true;
        }
    }

    /**
     * 发送失败消息
     */
    @Override
    public void sendFailedMsg() {
        // Waiting on isComplete means that if one download fails while the other is still running,
        // the failure message is held until that other download also finishes.
        if (isComplete()) {
            Factoray.getInstance().getMsgObject().sendMessage("AccountWithdrawTipsSyncFailMsg", "", "", "");
        }
    }

    public ArrayList<Object> getObjectList() {
        return objectList;
    }

    /**
     * Duplicates by equals are skipped, so a requester gets one completion message per round.
     */
    public void setObject(Object object){
        if (!objectList.contains(object)) {
            objectList.add(object);
        }
    }


    public static class Flags{
        public final static String WithdrawListSyncHandle = "WithdrawListSyncHandle";
        public final static String AccountMoneySyncHandle = "AccountMoneySyncHandle";
    }
}
