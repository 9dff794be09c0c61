/*
 * Tracks three download flags and turns them into one outcome message. register creates one record
 * per flag, and the sync handles mark flags complete or failed. The send methods then publish
 * UserDataCompleteMsg or UserDataFailMsg under id UserDataId.
 */
package com.frame.abs.business.controller.userData.helper;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

public class UserDataStateMachine extends StateMachineBase {
	public static final String objKey = "UserDataStateMachine";

    /**
     * These values must match the flags passed to setFlag in register, because the handles pass
     * them to setFalgComplete and setFlagFailed.
     */
    public static class Flags{
    	public static final String HomeGroupInfoSyncHandle = "HomeGroupInfoSyncHandle";
    	public static final String UserAccountInfoSyncHandle = "UserAccountInfoSyncHandle";
    	public static final String TaskShowConfigSyncHandle = "TaskShowConfigSyncHandle";
    }

	@Override
	protected void register() {
    	StateMachineRecords HomeGroupInfoSyncHandle = new StateMachineRecords();
    	HomeGroupInfoSyncHandle.setFlag("HomeGroupInfoSyncHandle");
		stateMachineRecordsObjList.add(HomeGroupInfoSyncHandle);
    	StateMachineRecords UserAccountInfoSyncHandle = new StateMachineRecords();
    	UserAccountInfoSyncHandle.setFlag("UserAccountInfoSyncHandle");
		stateMachineRecordsObjList.add(UserAccountInfoSyncHandle);
    	StateMachineRecords TaskShowConfigSyncHandle = new StateMachineRecords();
    	TaskShowConfigSyncHandle.setFlag("TaskShowConfigSyncHandle");
		stateMachineRecordsObjList.add(TaskShowConfigSyncHandle);
	}

	@Override
	public void sendCompleteMsg() {
		// isSendComplete is set after the first send, so later calls send nothing.
		if(!isSendComplete) {
			Factoray.getInstance().getMsgObject().sendMessage("UserDataCompleteMsg", "UserDataId", "", "");
			isSendComplete = true;
		}
	}

	@Override
	public void sendFailedMsg() {
		// There is no such guard here: each call sends the fail message again while isComplete()
		// is true, and none while it is false.
		if(isComplete()) {
			Factoray.getInstance().getMsgObject().sendMessage("UserDataFailMsg", "UserDataId", "", "");
		}
	}
}
