/*
 * Fills componentObjList with one new instance of each of four components for
 * BusinessControlFactoryBase. Each call to register creates fresh instances, and each instance
 * keeps its own fields.
 */
package com.frame.abs.business.controller.general;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.general.component.GeneralGetRewardPopComponent;
import com.frame.abs.business.controller.general.component.GeneralInsertVerifyComponent;
import com.frame.abs.business.controller.general.component.GeneralRewardVideoVerifyComponent;
import com.frame.abs.business.controller.general.component.GeneralSecondPopComponent;

public class GeneralBzFactory extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new GeneralRewardVideoVerifyComponent());
		componentObjList.add(new GeneralGetRewardPopComponent());
		componentObjList.add(new GeneralSecondPopComponent());
		componentObjList.add(new GeneralInsertVerifyComponent());
	}

	/**
	 * Left empty: this factory registers no state machine.
	 */
	@Override
	protected void registerStateMachine() {
	}

}
