/*
 * Tracks the user-data sync as a set of flagged records, one per sync step, and turns their
 * results into a single completion or failure message. Components mark their flag complete or
 * failed, check getState, then call sendCompleteMsg or sendFailedMsg, so the names in Flags must
 * match those the components pass. Both messages go out under the UserDataId id, the same id that
 * carries UserDataInitMsg.
 */
package com.frame.abs.business.controller.userData.helper;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

/**
 * 个人数据同步的状态机
 */
public class UserDataStateMachine extends StateMachineBase {
    /**
     * Key the components pass to the factory's getTool to obtain this state machine.
     */
    public static final String objKey = "UserDataStateMachine";

    /**
     * Adds one record for each of the five Flags values, so each sync step has its own entry to
     * mark complete or failed.
     */
    @Override
    protected void register() {

        /*************************同步首页-分组信息*************************/

        StateMachineRecords HomeGroupInfoSyncHandleRecord = new StateMachineRecords();
        HomeGroupInfoSyncHandleRecord.setFlag(Flags.HomeGroupInfoSyncHandle);
        stateMachineRecordsObjList.add(HomeGroupInfoSyncHandleRecord);
        /*************************同步用户账户信息*******************************/
        StateMachineRecords UserAccountInfoSyncHandleRecord = new StateMachineRecords();
        UserAccountInfoSyncHandleRecord.setFlag(Flags.UserAccountInfoSyncHandle);
        stateMachineRecordsObjList.add(UserAccountInfoSyncHandleRecord);
        /*************************同步任务展示配置*******************************/
        StateMachineRecords TaskShowConfigSyncHandleRecord = new StateMachineRecords();
        TaskShowConfigSyncHandleRecord.setFlag(Flags.TaskShowConfigSyncHandle);
        stateMachineRecordsObjList.add(TaskShowConfigSyncHandleRecord);
        /*************************同步签到-分组信息*********************************/
        StateMachineRecords SignInGroupDataInitHandleRecord = new StateMachineRecords();
        SignInGroupDataInitHandleRecord.setFlag(Flags.SignInGroupDataInitHandle);
        stateMachineRecordsObjList.add(SignInGroupDataInitHandleRecord);
        //领取签到奖励
        StateMachineRecords GetSignRewardSyncHandleRecord = new StateMachineRecords();
        GetSignRewardSyncHandleRecord.setFlag(Flags.GetSignRewardSyncHandle);
        stateMachineRecordsObjList.add(GetSignRewardSyncHandleRecord);


    }

    @Override
    public void sendCompleteMsg() {
        // isSendComplete keeps the completion message from going out twice, since the success
        // handler of more than one component can reach this call.
        if (!isSendComplete) {
            Factoray.getInstance().getMsgObject().sendMessage("UserDataCompleteMsg", "UserDataId", "", "");
            isSendComplete = true;
        }
    }

    @Override
    public void sendFailedMsg() {
        // The failure message is sent only when isComplete reports true, so a failure marked
        // before that produces no message from this call.
        if (isComplete()) {
            Factoray.getInstance().getMsgObject().sendMessage("UserDataFailMsg", "UserDataId", "", "");
        }
    }

    /**
     * Flag names shared by the records above and the components; each value equals its field name.
     */
    public static class Flags {
        public static final String HomeGroupInfoSyncHandle = "HomeGroupInfoSyncHandle";//首页分组信息同步
        public static final String UserAccountInfoSyncHandle = "UserAccountInfoSyncHandle";//同步用户账户信息
        public static final String TaskShowConfigSyncHandle = "TaskShowConfigSyncHandle";//同步任务的展示配置信息
        public static final String SignInGroupDataInitHandle = "SignInGroupDataInitHandle";//同步签到分组的信息
        public static final String GetSignRewardSyncHandle = "GetSignRewardSyncHandle";//签到奖励信息
    }
}
