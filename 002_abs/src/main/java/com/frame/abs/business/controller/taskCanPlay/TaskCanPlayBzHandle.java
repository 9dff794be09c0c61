/*
 * Factory for the task-can-play page. register adds its single page handler to componentObjList,
 * and registerStateMachine is empty, so no state machine is set up.
 */
package com.frame.abs.business.controller.taskCanPlay;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.taskCanPlay.helper.component.TaskCanPlayPageHandle;

//////////////////////////////////////////////////////////////////////
//任务可玩页工厂
//////////////////////////////////////////////////////////////////////
public class TaskCanPlayBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new TaskCanPlayPageHandle());//任务可玩页处理类
    }

    @Override
    protected void registerStateMachine() {//注册状态机

    }
}
