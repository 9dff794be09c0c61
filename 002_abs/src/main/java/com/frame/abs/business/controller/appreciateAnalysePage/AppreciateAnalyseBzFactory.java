/*
 * Registers the two poem-appreciation page components, the list page first and then the detail
 * page, into the inherited component list; no state machine is registered.
 */
package com.frame.abs.business.controller.appreciateAnalysePage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.appreciateAnalysePage.component.AppreciateAnalyseDetailPageComponent;
import com.frame.abs.business.controller.appreciateAnalysePage.component.AppreciateAnalysePageComponent;

/**
 * 赏析详情页-业务调度
 */
public class AppreciateAnalyseBzFactory extends BusinessControlFactoryBase {
    /**
     * 业务注册
     */
    @Override
    protected void register() {
        // The list component's item click sends the message the detail component opens on, so the
        // two are registered together.
        super.componentObjList.add(new AppreciateAnalysePageComponent());
        super.componentObjList.add(new AppreciateAnalyseDetailPageComponent());
    }

    /**
     * 状态机注册
     */
    @Override
    protected void registerStateMachine() {

    }
}
