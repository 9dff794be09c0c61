/*
 * Registers the general reward components into the base factory's component list, so that each of
 * them gets a chance at incoming messages; it registers no state machine, so these components run
 * on plain message handling alone.
 */
package com.frame.abs.business.controller.general;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.general.component.GeneralGetRewardPopComponent;
import com.frame.abs.business.controller.general.component.GeneralRewardVideoVerifyComponent;
import com.frame.abs.business.controller.general.component.GeneralSecondPopComponent;

public class GeneralBzFactory extends BusinessControlFactoryBase
{
    @Override
    protected void register()
    {
        componentObjList.add(new GeneralRewardVideoVerifyComponent());
        componentObjList.add(new GeneralGetRewardPopComponent());
        componentObjList.add(new GeneralSecondPopComponent());
    }

    @Override
    protected void registerStateMachine()
    {

    }

}
