/*
 * State machine holding one record, SignInGroupSync, for the sign-in group download. It sends the
 * page's sync complete or fail message, both with id V7SignInPageId, which V7SignInPageHandle
 * handles.
 */
package com.frame.abs.business.controller.signInPage.helper;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

/**
 * 签到页信息同步的状态机
 */
public class V7SignInStateMachine extends StateMachineBase {
    public static final String objKey = "V7SignInStateMachine";

    @Override
    protected void register() {
        //同步签到分组信息
        StateMachineRecords signInGroupSyncRecord = new StateMachineRecords();
        signInGroupSyncRecord.setFlag(Flags.SignInGroupSync);
        stateMachineRecordsObjList.add(signInGroupSyncRecord);
    }

    @Override
    public void sendCompleteMsg() {
        // isSendComplete lets a second completion in the same run send nothing.
        if (!isSendComplete) {
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncCompleteMsg", "V7SignInPageId", "", "");
            isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {
        if (isComplete()) {
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncFailMsg", "V7SignInPageId", "", "");
        }
    }

    public static class Flags {
        /**
         * Equal to V7SignInPageHandle's idCard, which also serves as its download id, so a
         * download reply id names this record directly.
         */
        public static final String SignInGroupSync = "V7SignInPageHandle";//同步签到分组信息
    }
}
