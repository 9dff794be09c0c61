/*
 * Registers the tourist-mode business controller, whose only component opens the tourist page; it
 * adds no state machine records, so registerStateMachine stays empty.
 */
package com.frame.abs.business.controller.tourist;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.tourist.helper.component.TouristPageHandle;

/**
 * 游客模式的业务控制类
 */
public class TouristModeBzHandle extends BusinessControlFactoryBase
{
    @Override
    protected void register()
    {
        //页面组件-处理游客页面的打开
        componentObjList.add(new TouristPageHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
