/*
 * Builds the task guide controller by adding five handler components to componentObjList in a
 * fixed order: page popup, tab switching, content area, change-content button and start-now.
 * registerStateMachine is left empty, so this controller registers no state machine of its own.
 */
package com.frame.abs.business.controller.lateralbooting;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.lateralbooting.helper.component.ChangeContentHandle;
import com.frame.abs.business.controller.lateralbooting.helper.component.ContentShowAreaHandle;
import com.frame.abs.business.controller.lateralbooting.helper.component.PageHandle;
import com.frame.abs.business.controller.lateralbooting.helper.component.StartNowHandle;
import com.frame.abs.business.controller.lateralbooting.helper.component.TabOptionHandle;

public class TaskGuideManage extends BusinessControlFactoryBase {

    //region protected override method
    @Override
    protected void register() {
        componentObjList.add(new PageHandle());                //页面弹出处理
        componentObjList.add(new TabOptionHandle());           //选项卡切换处理
        componentObjList.add(new ContentShowAreaHandle());     //内容展示区域处理
        componentObjList.add(new ChangeContentHandle());       //更改展示内容处理
        componentObjList.add(new StartNowHandle());            //立即开始处理
    }

    @Override
    protected void registerStateMachine() {

    }
    //endregion
}
