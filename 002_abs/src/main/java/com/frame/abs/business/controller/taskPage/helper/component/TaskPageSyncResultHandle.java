/*
 * Turns the task page state machine's overall results into page actions. TaskPageSyncStartMsg
 * calls initAllStatus on the shared machine. TaskPageSyncCompleteMsg fires the init listener that
 * TaskPageTopTabHandle registered when the page opened. TaskPageSyncFailMsg shows a network error
 * prompt, and GuideTaskTopSyncHandle uses that prompt's confirm message to retry the sync.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.frame.base.Factoray;

public class TaskPageSyncResultHandle extends ComponentBase {

	protected TaskPageStateMachine taskPageStateMachine = (TaskPageStateMachine) Factoray
			.getInstance().getTool(TaskPageStateMachine.objKey);

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (!isHandle) {
			isHandle = startSyncHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = taskSyncCompleteMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = taskSyncFailMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}
	
	protected boolean startSyncHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		
		if (msg.equals("TaskPageSyncStartMsg")) {
			// 状态机开始同步,等待同步指令回传
			taskPageStateMachine.initAllStatus();
			isHandle = true;
		}
		return isHandle;
	}
	/**
	 * 同步状态机完成了
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean taskSyncCompleteMsgHandle(String id, String msg,
			Object parameter) {
		boolean isHandle = false;

		if (msg.equals("TaskPageSyncCompleteMsg")) {
			// 构建标签页
			sendTaskPageTabInitMsg();

			isHandle = true;
		}
		return isHandle;
	}

	protected boolean taskSyncFailMsgHandle(String id, String msg,
			Object parameter) {
		boolean isHandle = false;

		if (msg.equals("TaskPageSyncFailMsg")) {
			// This prompt name, with a confirm suffix added, is what GuideTaskTopSyncHandle waits
			// for before it resends the sync.
			String customMsg = "TaskPageSyncFailMsg_"
					+ "stateMachine_reuqest_error";
			netWorkErrTips(customMsg);

			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 打开任务标签页
	 */
	protected void sendTaskPageTabInitMsg() {
		TaskPageOpenTool tool =(TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
		// The listener is the one TaskPageTopTabHandle set when the page opened. It lays out the
		// tab pages and requests the page popups.
		tool.getOnTaskPageInitListener().onInitComplete();
	}
}
