/*
 * Registers the popup controller components with the factory base. register adds one new instance
 * of each of five components to componentObjList. registerStateMachine adds nothing, so this group
 * has no state machines.
 */
package com.frame.abs.business.controller.popup;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.popup.component.AbnormalPopupComponent;
import com.frame.abs.business.controller.popup.component.ActivityTaskCheckHandle;
import com.frame.abs.business.controller.popup.component.CanWithdrawPopComponent;
import com.frame.abs.business.controller.popup.component.InstallGuidePopComponent;
import com.frame.abs.business.controller.popup.component.RegisterTipsPopComponent;

/**
 * 弹窗工厂.
 */
public class PopupFactory extends BusinessControlFactoryBase {
    /**
     * 注册组件对象.
     */
    @Override
    protected void register() {
        // The instances are created here, so per-popup state, such as the idCard that
        // AbnormalPopupComponent stores, lives in these objects.
        componentObjList.add(new AbnormalPopupComponent());
        componentObjList.add(new CanWithdrawPopComponent());
        componentObjList.add(new ActivityTaskCheckHandle());
        componentObjList.add(new InstallGuidePopComponent());
        componentObjList.add(new RegisterTipsPopComponent());
    }

    /**
     * 注册状态机对象.
     */
    @Override
    protected void registerStateMachine() {

    }
}
