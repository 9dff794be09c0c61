/*
 * Registers the V2 home page component together with the quote and rank components. Those two fill
 * the page when OrdinaryHomePageComponentV2 sends OrdinaryHomePageInitMsg. No state machine is
 * registered.
 */
package com.frame.abs.business.controller.ordinaryHomePageV2;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.ordinaryHomePageV2.component.FamousAphorismComponent;
import com.frame.abs.business.controller.ordinaryHomePageV2.component.OrdinaryHomePageComponentV2;
import com.frame.abs.business.controller.ordinaryHomePageV2.component.RankComponent;

/**
 * 普通用户业务控制工厂
 */
public class OrdinaryHomePageBzFactoryV2 extends BusinessControlFactoryBase {

	@Override
	protected void register() {
		componentObjList.add(new OrdinaryHomePageComponentV2());
		componentObjList.add(new FamousAphorismComponent());
		componentObjList.add(new RankComponent());
	}
	@Override
	protected void registerStateMachine()
	{
	}
}
