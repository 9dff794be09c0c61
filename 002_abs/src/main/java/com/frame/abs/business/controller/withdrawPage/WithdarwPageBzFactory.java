/*
 * Registers the five withdraw-page components with the base factory: page open and close, account
 * refresh, withdrawal records, the withdrawal application and its success popup. No state machine
 * is set up.
 */
package com.frame.abs.business.controller.withdrawPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.withdrawPage.component.WithdarwPageComponent;
import com.frame.abs.business.controller.withdrawPage.component.WithdrawAccountComponent;
import com.frame.abs.business.controller.withdrawPage.component.WithdrawApplyComponent;
import com.frame.abs.business.controller.withdrawPage.component.WithdrawApplySucPopComponent;
import com.frame.abs.business.controller.withdrawPage.component.WithdrawListComponent;

/**
 * @ClassName: WithdarwPageBzFactory
 * @Description: 提现页
 */

public class WithdarwPageBzFactory extends BusinessControlFactoryBase{

	@Override
	protected void register() {
		// Each component is added to componentObjList in this order; the base class is assumed to
		// route messages to the list.
		componentObjList.add(new WithdarwPageComponent());
		componentObjList.add(new WithdrawAccountComponent());
		componentObjList.add(new WithdrawListComponent());
		componentObjList.add(new WithdrawApplyComponent());
		componentObjList.add(new WithdrawApplySucPopComponent());
	}

	@Override
	protected void registerStateMachine() {
	}

}
