/*
 * Tracks two sync steps, withdraw-list sync and account-money sync, as state machine records, and
 * queues the callers' objects that arrive while a sync is already running. A caller checks
 * isCanRequest; if it passes, the caller calls setRequestTime and starts a sync, and otherwise it
 * calls setObject to queue its object. sendCompleteMsg then sends one completion message per
 * queued object and empties the queue. Throttling compares whole seconds from SystemTool against
 * the five-second window in OUT_TIME.
 */
package com.frame.abs.business.controller.accountWithdrawTips.bztool;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

/**
 * 账号提现小字同步状态机
 */

public class AccountWithdrawTipsStateMachine extends StateMachineBase
{
    public static final String objKey = "AccountWithdrawTipsStateMachine";

    /**
     * Objects that asked for a sync while one was running, each waiting for its completion
     * message; setObject keeps duplicates out.
     */
    private ArrayList<Object> objectList = new ArrayList<>();
    /**
     * Start of the last sync in whole seconds; it stays 0 until setRequestTime is first called.
     */
    private long requestTime = 0;

    public static final long OUT_TIME = 5;



    public static class Flags
    {
        public final static String WithdrawListSyncHandle = "WithdrawListSyncHandle";
        public final static String AccountMoneySyncHandle = "AccountMoneySyncHandle";
    }


    @Override
    protected void register()
    {
        StateMachineRecords WithdrawListSyncHandle = new StateMachineRecords();
        WithdrawListSyncHandle.setFlag(Flags.WithdrawListSyncHandle);
        stateMachineRecordsObjList.add(WithdrawListSyncHandle);

        StateMachineRecords AccountMoneySyncHandle = new StateMachineRecords();
        AccountMoneySyncHandle.setFlag(Flags.AccountMoneySyncHandle);
        stateMachineRecordsObjList.add(AccountMoneySyncHandle);
    }


    @Override
    public boolean isComplete()
    {
        boolean result = true;

        for ( StateMachineRecords stateMachineRecords:stateMachineRecordsObjList )
        {
            // One record still waiting is enough to report incomplete; an empty record list counts
            // as complete.
            if ( stateMachineRecords.getStatus().equals(StateMachineRecords.stateStatus.waitting) )
            {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void sendCompleteMsg()
    {
        // The flag makes repeated calls send nothing after the first round, and the queue is
        // cleared so no object gets the message twice.
        if (isSendComplete == false)
        {
            for (int i = 0;i < objectList.size();i++)
            {
                Factoray.getInstance().getMsgObject().sendMessage("AccountWithdrawTipsSyncCompleteMsg"
                        , "", "", objectList.get(i));
            }
            objectList.clear();
            isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg()
    {
        // The fail message goes out only when no record is still waiting.
        if ( isComplete() )
        {
            Factoray.getInstance().getMsgObject().sendMessage("AccountWithdrawTipsSyncFailMsg"
                    , "", "", "");
        }
    }

    public ArrayList<Object> getObjectList()
    {
        return objectList;
    }

    public void setObject( Object object )
    {
        // contains compares with equals, so an equal object queued twice gets one completion
        // message.
        if ( objectList.contains(object) == false )
        {
            objectList.add(object);
        }
    }

    public boolean isCanRequest()
    {
        // With requestTime 100, a check at second 105 gives 5 > 5, which is false, so the object
        // is queued; at second 106 a new sync may start. An empty queue always allows a request.
        return getObjectList().isEmpty() || SystemTool.currentTimeMillis() / 1000 - requestTime > OUT_TIME;
    }

    public void setRequestTime()
    {
        requestTime = SystemTool.currentTimeMillis() / 1000;
    }

}
