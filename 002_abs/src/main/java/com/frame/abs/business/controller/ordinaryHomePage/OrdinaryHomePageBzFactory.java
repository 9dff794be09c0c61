/*
 * Registers the home page component and the memo list component for this page's business control.
 * No state machine is registered.
 */
package com.frame.abs.business.controller.ordinaryHomePage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.ordinaryHomePage.component.OrdinaryHomePageComponent;
import com.frame.abs.business.controller.ordinaryHomePage.component.OrdinaryHomePageNoteComponent;

/**
 * 普通用户业务控制工厂
 */
public class OrdinaryHomePageBzFactory extends BusinessControlFactoryBase {

	@Override
	protected void register() {

		componentObjList.add(new OrdinaryHomePageComponent());
		componentObjList.add(new OrdinaryHomePageNoteComponent());
		
	}
	
	@Override
	protected void registerStateMachine()
	{
	}
}
