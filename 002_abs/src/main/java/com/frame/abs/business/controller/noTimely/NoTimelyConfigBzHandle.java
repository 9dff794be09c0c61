/*
 * Business-control factory for the no-timely config step: it registers NoTimelyResultHandle and
 * then SdkNoTimelyHandle, which react to the same start message, and registers no state machine
 * itself.
 */
package com.frame.abs.business.controller.noTimely;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.noTimely.helper.component.NoTimelyResultHandle;
import com.frame.abs.business.controller.noTimely.helper.component.SdkNoTimelyHandle;

public class NoTimelyConfigBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new NoTimelyResultHandle());
        componentObjList.add(new SdkNoTimelyHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
