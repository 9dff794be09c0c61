/*
 * Registers the three components behind the red-packet result page: opening and closing it with a
 * screen ad, its base info, and its user reward list. Each of them reacts to
 * "OpenRedAwardRecordPageMsg". No state machine is registered.
 */
package com.frame.abs.business.controller.redAwardPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.redAwardPage.component.RedAwardPageBaseInfoComponent;
import com.frame.abs.business.controller.redAwardPage.component.RedAwardPageComponent;
import com.frame.abs.business.controller.redAwardPage.component.RedAwardPageUserRecordComponent;

public class RedAwardPageBzFactory extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new RedAwardPageComponent());
		componentObjList.add(new RedAwardPageBaseInfoComponent());
		componentObjList.add(new RedAwardPageUserRecordComponent());
	}

	@Override
	protected void registerStateMachine() {

	}
}
