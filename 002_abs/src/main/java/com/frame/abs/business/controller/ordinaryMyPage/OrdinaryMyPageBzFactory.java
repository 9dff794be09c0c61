/*
 * Sets up the ordinary My page module: register adds the page controller component and the
 * user-info component to the inherited component list. registerStateMachine is left empty, so no
 * state machine is configured.
 */
package com.frame.abs.business.controller.ordinaryMyPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.ordinaryMyPage.component.OrdinaryMyPageComponent;
import com.frame.abs.business.controller.ordinaryMyPage.component.OrdinaryMyPageUserComponent;

/**
 * 负责此模块的初始化，实例化此模块所有组件，并配置每个组件所需要的状态机
 *
 */
public class OrdinaryMyPageBzFactory extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new OrdinaryMyPageComponent());
        componentObjList.add(new OrdinaryMyPageUserComponent());
    }

    @Override
    protected void registerStateMachine() {

    }

}
