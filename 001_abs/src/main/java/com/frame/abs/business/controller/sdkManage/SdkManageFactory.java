/*
 * Registers the single SdkInitHandle component with the business control factory and adds no state
 * machine.
 */
package com.frame.abs.business.controller.sdkManage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.sdkManage.component.SdkInitHandle;

/**
 * sdk管理控制器
 */
public class SdkManageFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add((new SdkInitHandle()));
    }

    @Override
    protected void registerStateMachine() {
    }
}
