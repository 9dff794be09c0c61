/*
 * Tracks the task page's sync steps as state records and reports the overall result by message.
 * register adds one record, flagged GuideTaskTopSyncHandle. Components mark that record complete
 * or failed, then ask this machine to send TaskPageSyncCompleteMsg or TaskPageSyncFailMsg.
 */
package com.frame.abs.business.controller.taskPage.helper;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

public class TaskPageStateMachine extends StateMachineBase {
	public static final String objKey = "TaskPageStateMachine";
	
	@Override
	protected void register() {
		StateMachineRecords  GuideTaskTopSyncHandle = new StateMachineRecords();
		GuideTaskTopSyncHandle.setFlag(Flags.GuideTaskTopSyncHandle);
		stateMachineRecordsObjList.add(GuideTaskTopSyncHandle);
	}
	
	@Override
	public boolean isComplete(){
		// The machine counts as complete once no record is still in the waitting state, so records
		// marked failed also count as finished, and an empty list is complete.
		boolean isComplete = true;
		StateMachineRecords stateMachineRecordsRetObj;
		for(int i =0;i<stateMachineRecordsObjList.size();i++){
			stateMachineRecordsRetObj = stateMachineRecordsObjList.get(i);
			if(stateMachineRecordsRetObj.getStatus().equals(StateMachineRecords.stateStatus.waitting)){
				isComplete = false;
				break;
			}
		}
		return isComplete;
	}
	
	@Override
	public void sendCompleteMsg(){
		// The inherited isSendComplete flag lets the complete message go out only once while that
		// flag stays set.
		if(!isSendComplete){
			Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncCompleteMsg", "", "","");
			isSendComplete = true;
		}
	}
	
	@Override
	public void sendFailedMsg(){
		// The failure message is sent only when no record is still waiting, so with several
		// records it waits until every one has answered.
		if(isComplete()){
			Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncFailMsg", "", "","");
		}
	}
	
	public static class Flags{
		public static final String GuideTaskTopSyncHandle = "GuideTaskTopSyncHandle";
	}
	
}
