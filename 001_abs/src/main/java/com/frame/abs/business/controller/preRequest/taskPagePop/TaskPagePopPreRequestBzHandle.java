/*
 * Sets up the task page's pre-request chain: one coordinator plus six pop monitor components. Each
 * monitor gets a TaskMonitorFlag key, which the coordinator uses as the receive target when it
 * starts that monitor. Unlike the home page, no new-people monitor is registered here. Three of
 * the monitors get the page name "taskList".
 */
package com.frame.abs.business.controller.preRequest.taskPagePop;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.LocalAntiCheatingDetectionHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorActivityPopGroupHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorGainWithdrawPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorLaHuoPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorSignInPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorWatchVideoActivityPopHandle;

public class TaskPagePopPreRequestBzHandle extends PreRequestBzHandleBase
{

	@Override
	protected void register()
	{

		// The coordinator comes first. It reacts to the task page start message and to monitor
		// replies that arrive while the task page view is current.
		componentObjList.add(new TaskPagePopRequestHandle());

		componentObjList.add(new LocalAntiCheatingDetectionHandle(
				TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_LocalAntiCheatingDetectionHandle, 1, 1000, 0));

		componentObjList
				.add(new MonitorLaHuoPopHandle(TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_MonitorLaHuoPopHandle, 1, 1000, 0));

		componentObjList
				.add(new MonitorGainWithdrawPopHandle("taskList", TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_MonitorGainWithdrawPopHandle, 1, 1000, 0));
		
		componentObjList.add(new MonitorWatchVideoActivityPopHandle("taskList",
				TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_MonitorWatchVideoActivityPopHandle, 1, 1000, 0));

		componentObjList
				.add(new MonitorActivityPopGroupHandle("taskList", TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_MonitorActivityPopGroupHandle, 1, 1000, 0));

		componentObjList
				.add(new MonitorSignInPopHandle(TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_MonitorSignInPopHandle, 1, 1000, 0));

	}

	/**
	 * This page registers no state machine.
	 */
	@Override
	protected void registerStateMachine()
	{

	}

}
