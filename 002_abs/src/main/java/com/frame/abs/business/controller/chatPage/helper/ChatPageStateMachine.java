/*
 * Tracks the chat page's base data sync through one flag record, the group detail download, and
 * broadcasts the overall outcome. GroupDetailDataSyncComponent marks the flag complete or failed
 * and then calls sendCompleteMsg or sendFailedMsg. ChatPageSyncResultHandleComponent turns the
 * resulting message into history and dynamic message loading or a retry prompt.
 */
package com.frame.abs.business.controller.chatPage.helper;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

public class ChatPageStateMachine extends StateMachineBase {
    public static final String objKey = "ChatPageStateMachine";

    public static final class Flags {
//        群详情部分
        public static final String GroupDetailDataSyncComponent = "GroupDetailDataSyncComponent";
//        消息群组部分
        public static final String MsgGroupDataSyncComponent = "MsgGroupDataSyncComponent";
    }

    @Override
    protected void register() {
        // The record's flag string matches GroupDetailDataSyncComponent.idCard, so that
        // component's setFalgComplete and setFlagFailed calls address this record.
        StateMachineRecords GroupDetailDataSyncComponent = new StateMachineRecords();
        GroupDetailDataSyncComponent.setFlag(Flags.GroupDetailDataSyncComponent);
        stateMachineRecordsObjList.add(GroupDetailDataSyncComponent);
    }

    @Override
    public void sendCompleteMsg() {
        // The isSendComplete guard means ChatPageSyncCompleteMsg goes out once, and later calls
        // send nothing while the flag stays true.
        if(!isSendComplete){
            Factoray.getInstance().getMsgObject().sendMessage("ChatPageSyncCompleteMsg", "", "", "");
            isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {
        // ChatPageSyncFailMsg is only sent when isComplete() returns true, so marking a flag
        // failed does not by itself broadcast a failure.
        if (isComplete()) {
            Factoray.getInstance().getMsgObject().sendMessage("ChatPageSyncFailMsg", "", "", "");
        }
    }
}
