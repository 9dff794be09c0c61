/*
 * Sets up the pay module by adding four components to the inherited list: the real-name popup,
 * flexible employment agreement, Alipay account and WeChat binding components.
 * registerStateMachine is empty, so no state machine is configured.
 */
package com.frame.abs.business.controller.payModule;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.payModule.component.AliPayAccountComponent;
import com.frame.abs.business.controller.payModule.component.FlexibleEmpAgreementComponent;
import com.frame.abs.business.controller.payModule.component.RealNamePopComponent;
import com.frame.abs.business.controller.payModule.component.WechatBindComponent;

public class PayModuleBzFactory extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new RealNamePopComponent());
        componentObjList.add(new FlexibleEmpAgreementComponent());
        componentObjList.add(new AliPayAccountComponent());
        componentObjList.add(new WechatBindComponent());
    }

    @Override
    protected void registerStateMachine() {

    }

}
