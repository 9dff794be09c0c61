/*
 * Builds the business controller for the withdraw record detail page by registering its
 * message-handling components: the page itself, its base-info and state-info sections, the popup
 * for changing the account after a failed withdrawal, the withdraw state handling and the account
 * warning popup. The factory defines no state machine.
 */
package com.frame.abs.business.controller.withdrawRecordDetail;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.withdrawRecordDetail.component.AccountWarnPopWinBz;
import com.frame.abs.business.controller.withdrawRecordDetail.component.WithdrawFailChangePopComponent;
import com.frame.abs.business.controller.withdrawRecordDetail.component.WithdrawRecordDetailBaseInfoComponent;
import com.frame.abs.business.controller.withdrawRecordDetail.component.WithdrawRecordDetailPageComponent;
import com.frame.abs.business.controller.withdrawRecordDetail.component.WithdrawRecordDetailStateInfoComponent;
import com.frame.abs.business.controller.withdrawRecordDetail.component.WithdrawStateHandle;

public class WithdrawRecordDetailPageBzFactory extends BusinessControlFactoryBase{


	@Override
	protected void register() {		
		// Each component is created fresh and appended to the inherited list, so the order of
		// these calls is the order in which they sit in that list.
		componentObjList.add(new WithdrawRecordDetailPageComponent());	
		componentObjList.add(new WithdrawRecordDetailBaseInfoComponent());
		componentObjList.add(new WithdrawRecordDetailStateInfoComponent());
		componentObjList.add(new WithdrawFailChangePopComponent());
		componentObjList.add(new WithdrawStateHandle());
		componentObjList.add(new AccountWarnPopWinBz());	
	}

	@Override
	protected void registerStateMachine() {
	
		
	}
	
	
	
}
