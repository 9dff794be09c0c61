/*
 * Tracks the single SDK step of a no-timely config run as a flag record and turns its outcome into
 * a completion or failure message. NoTimelyResultHandle resets it on start; SdkNoTimelyHandle's
 * callbacks set the flag and ask it to send the result.
 */
package com.frame.abs.business.controller.noTimely.helper;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

public class NoTimelyStateMachine extends StateMachineBase {

    public static final String objKey = "NoTimelyStateMachine";

    public static class Flags {
        public static final String SdkNoTimelyHandle = "SdkNoTimelyHandle";
    }

    @Override
    public void initAllStatus() {
        // Resets every record to waitting and clears isSendComplete, so a new run can send its
        // completion message again.
        if (stateMachineRecordsObjList.size() > 0) {
            for (int i = 0; i < stateMachineRecordsObjList.size(); i++) {
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }
        isSendComplete = false;
    }

    @Override
    protected void register() {
        StateMachineRecords SdkNoTimelyHandle = new StateMachineRecords();
        SdkNoTimelyHandle.setFlag(Flags.SdkNoTimelyHandle);
        stateMachineRecordsObjList.add(SdkNoTimelyHandle);
    }

    @Override
    public boolean isComplete() {
        for (StateMachineRecords stateMachineRecords : stateMachineRecordsObjList) {
            // Any record still waitting means not complete; every other status counts as finished.
            if (stateMachineRecords.getStatus().equals(StateMachineRecords.stateStatus.waitting)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void sendCompleteMsg() {
        if (!isSendComplete) {
            Factoray.getInstance().getMsgObject().sendMessage("NoTimelyConfigCompleteMsg", "NoTimelyConfigId", "", "");
            isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {
        // The failure message goes out only when no record is still waitting; unlike
        // sendCompleteMsg, no sent flag is kept here.
        if (isComplete()) {
            Factoray.getInstance().getMsgObject().sendMessage("NoTimelyConfigFailMsg", "NoTimelyConfigId", "", "");
        }
    }

}
