/*
 * Registers the components this business controller factory runs, the ad configuration initialiser
 * and then the start module verifier, and registers no state machine.
 */
package com.frame.abs.business.controller.adConfig;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.adConfig.helper.component.AdConfigInitHandle;
import com.frame.abs.business.controller.startModule.helper.component.StartModuleVerifyHandle;

public class AdConfigFactory extends BusinessControlFactoryBase {

	@Override
	protected void registerStateMachine() {
	    
	}

	@Override
	protected void register() {
	    componentObjList.add(new AdConfigInitHandle());
	    componentObjList.add(new StartModuleVerifyHandle());
	}

}
