/*
 * Builds the task page controller by adding five components to componentObjList in the order
 * shown. How those components are then dispatched is left to BusinessControlFactoryBase.
 */
package com.frame.abs.business.controller.taskPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.taskPage.helper.component.GuideTaskTopSyncHandle;
import com.frame.abs.business.controller.taskPage.helper.component.OldVersionPageHandle;
import com.frame.abs.business.controller.taskPage.helper.component.TaskPageHandle;
import com.frame.abs.business.controller.taskPage.helper.component.TaskPageSyncResultHandle;
import com.frame.abs.business.controller.taskPage.helper.component.TaskPageTopTabHandle;

public class TaskPageBzHandle extends BusinessControlFactoryBase{

    @Override
    protected void register() {
        //1 任务页面顶端tab页面分页 和 内容的联动
        componentObjList.add(new TaskPageSyncResultHandle());
        //2.任务页面快捷处理 主页面部分
        componentObjList.add(new TaskPageHandle());
        //3.任务页面顶端选项卡信息展示
        componentObjList.add(new TaskPageTopTabHandle());
        //4.同步解锁状态对新手任务列表的处理模块
        componentObjList.add(new GuideTaskTopSyncHandle());
        //5。旧版任务页面展示
        componentObjList.add(new OldVersionPageHandle());
    }

    /**
     * Left empty because this controller uses only the component list and registers no state
     * machine.
     */
    @Override
    protected void registerStateMachine() {
    }

}
