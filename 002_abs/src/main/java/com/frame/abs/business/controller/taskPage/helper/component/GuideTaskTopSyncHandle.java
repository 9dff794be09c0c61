/*
 * Runs the guide-task top sync step of the task page state machine. On TaskPageSyncStartMsg it
 * asks PlanetLandTool to start the sync. When the sync's complete message comes back with its id
 * card as the id, it records success or failure in the shared TaskPageStateMachine. If the failure
 * prompt is confirmed while its record is failed, it sends the start request again.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.frame.base.Factoray;

public class GuideTaskTopSyncHandle extends ComponentBase {
	/**
	 * The id card is the state machine flag itself, so one string both names this component's
	 * record and filters the replies it accepts in checkCompleteMsgHandle.
	 */
	public static final String idCard = TaskPageStateMachine.Flags.GuideTaskTopSyncHandle;
	protected TaskPageStateMachine taskPageStateMachine = (TaskPageStateMachine) Factoray
			.getInstance().getTool(TaskPageStateMachine.objKey);
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		if(!isHandle){
			isHandle = startSyncHandle(id,msg,parameter);
		}
		
		if(!isHandle){
			isHandle = checkCompleteMsgHandle(id,msg,parameter);
		}
		
		if(!isHandle){
			isHandle = errPopTipsMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}
	protected boolean startSyncHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if (msg.equals("TaskPageSyncStartMsg")) {
			sendSyncHandle();
			isHandle = true;
		}
		return isHandle;
	}
	
	protected boolean checkCompleteMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if (id.equals(idCard) && msg.equals("guide_task_top_sync_complete_msg")) {
			// A parameter of "0" means success. Any other value marks the record failed and lets
			// the machine decide whether to report failure.
			if (parameter.equals("0")) {
				taskPageStateMachine.setFalgComplete(idCard);
				if(taskPageStateMachine.getState()){
					taskPageStateMachine.sendCompleteMsg();
				}
			} else {
				taskPageStateMachine.setFlagFailed(idCard);
				taskPageStateMachine.sendFailedMsg();
			}
			isHandle = true;
		}
		return isHandle;
	}
	protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		// This message name is the prompt text built in TaskPageSyncResultHandle with a confirm
		// suffix added. The retry happens only while this record is failed; otherwise the message
		// is left unhandled.
		if (id.equals("确定提示弹窗模板")
				&& msg.equals("TaskPageSyncFailMsg_stateMachine_reuqest_error_确定消息")) {
			// 如果失败 重新请求
			if(taskPageStateMachine.getFlagState(idCard) == StateMachineRecords.stateStatus.failed){
				sendSyncHandle();
				isHandle = true;
			}
		}
		return isHandle;
	}
	
	protected void sendSyncHandle(){
		PlanetLandTool planetLandTool =(PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
		// The id card is passed as the parameter of the start request.
		planetLandTool.sendSDKMsg("", "start_guide_task_top_sync_msg", idCard);
	}
}
