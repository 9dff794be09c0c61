/*
 * Factory for the task page. register adds four component handlers to componentObjList in a fixed
 * order: sync result, UI events, top tab and guide-task top sync. registerStateMachine registers
 * nothing.
 */
package com.frame.abs.business.controller.taskPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.taskPage.helper.component.GuideTaskTopSyncHandle;
import com.frame.abs.business.controller.taskPage.helper.component.TaskPageHandle;
import com.frame.abs.business.controller.taskPage.helper.component.TaskPageSyncResultHandle;
import com.frame.abs.business.controller.taskPage.helper.component.TaskPageTopTabHandle;

//////////////////////////////////////////////////////////////////////
//任务页业务处理类
//////////////////////////////////////////////////////////////////////
public class TaskPageBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new TaskPageSyncResultHandle());//任务页同步处理类
        componentObjList.add(new TaskPageHandle());//任务页UI事件类
        componentObjList.add(new TaskPageTopTabHandle());
        componentObjList.add(new GuideTaskTopSyncHandle());
    }

    @Override
    protected void registerStateMachine() {//注册状态机
    }
}
