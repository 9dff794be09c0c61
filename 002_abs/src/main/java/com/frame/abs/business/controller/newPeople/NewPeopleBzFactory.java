/*
 * Business-control factory for the new-user video activity: its registration hook adds a single
 * NewPeopleVideoActivityComponent, and it registers no state machine.
 */
package com.frame.abs.business.controller.newPeople;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.newPeople.component.NewPeopleVideoActivityComponent;

public class NewPeopleBzFactory extends BusinessControlFactoryBase {


    @Override
    protected void register() {
        componentObjList.add(new NewPeopleVideoActivityComponent());
    }

    @Override
    protected void registerStateMachine() {

    }

}
