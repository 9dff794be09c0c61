/*
 * Registers the task-page pop-up processing units. TaskPagePopRequestHandle, which runs the pop-up
 * chain, is added first, then five monitor handlers, one per TaskMonitorFlag key, each built with
 * 1, 1000, 0. The last three handlers also take "taskList" as their first argument.
 * TaskPagePopRequestHandle starts only the keys its pop-up configuration maps to, so a handler
 * registered here gets no start message when its pop-up type is not configured for the task page.
 */
package com.frame.abs.business.controller.preRequest.taskPagePop;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.LocalAntiCheatingDetectionHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorActivityPopGroupHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorGainWithdrawPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorLaHuoPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorWatchVideoActivityPopHandle;

public class TaskPagePopPreRequestBzHandle  extends PreRequestBzHandleBase {


    @Override
    protected void register() {
        //处理单元注册
        componentObjList.add(new TaskPagePopRequestHandle());

        //本地反作弊
        LocalAntiCheatingDetectionHandle antiCheatingDetectionHandle = new LocalAntiCheatingDetectionHandle(TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_LocalAntiCheatingDetectionHandle,1,1000,0);
        componentObjList.add(antiCheatingDetectionHandle);

        //拉活监听处理
        MonitorLaHuoPopHandle laHuoPopHandle = new MonitorLaHuoPopHandle(TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_MonitorLaHuoPopHandle,1, 1000, 0);
        componentObjList.add(laHuoPopHandle);

        MonitorGainWithdrawPopHandle gainWithdrawPopHandle = new MonitorGainWithdrawPopHandle("taskList",TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_MonitorGainWithdrawPopHandle,1, 1000, 0);
        componentObjList.add(gainWithdrawPopHandle);

        MonitorWatchVideoActivityPopHandle watchVideoActivityPopHandle = new MonitorWatchVideoActivityPopHandle("taskList",TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_MonitorWatchVideoActivityPopHandle,1, 1000, 0);
        componentObjList.add(watchVideoActivityPopHandle);

        MonitorActivityPopGroupHandle watchActivityPopGroupHandle = new MonitorActivityPopGroupHandle("taskList",TaskPagePopRequestHandle.TaskMonitorFlag.Task_Page_MonitorActivityPopGroupHandle,1, 1000, 0);
        componentObjList.add(watchActivityPopGroupHandle);
    }

    @Override
    protected void registerStateMachine() {

    }
}
