/*
 * Registers the three sign-in guide popup components with the business control factory and adds no
 * state machine.
 */
package com.frame.abs.business.controller.signInGuidePop;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.signInGuidePop.component.HomeSignInGuidePopComponent;
import com.frame.abs.business.controller.signInGuidePop.component.SignInGuidePopComponent;
import com.frame.abs.business.controller.signInGuidePop.component.TouristSignInGuideComponent;

/**
 * 签到指引弹窗工厂
 */
public class SignInGuidePopBzFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        // Each registration creates a new component instance.
        componentObjList.add(new SignInGuidePopComponent());
        componentObjList.add(new TouristSignInGuideComponent());
        componentObjList.add(new HomeSignInGuidePopComponent());
    }

    @Override
    protected void registerStateMachine() {

    }
}
