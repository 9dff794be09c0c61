/*
 * Registers RedAwardComponent as this factory's only component, and sets up no state machine
 * because registerStateMachine is empty.
 */
package com.frame.abs.business.controller.redAward;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.redAward.component.RedAwardComponent;

public class RedAwardBzFactory extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new RedAwardComponent());
	}

	@Override
	protected void registerStateMachine() {

	}
}
