/*
 * Registers the withdraw record page controller and the record list controller into
 * componentObjList, which the base factory holds. No state machine is set up for this page.
 */
package com.frame.abs.business.controller.withdrawRecord;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.withdrawRecord.component.WithdrawRecordListComponent;
import com.frame.abs.business.controller.withdrawRecord.component.WithdrawRecordPageComponent;

/*
 * Title: com.frame.abs.business.controller.withdrawRecord
 * Description: 提现记录页面控制工厂
 */
public class WithdrawRecordPageBzFactory extends BusinessControlFactoryBase{

	
	
	@Override
	protected void register() {
		
		//提现记录页面控制器注册
		componentObjList.add(new WithdrawRecordPageComponent());
		//提现记录列表控制器注册
		componentObjList.add(new WithdrawRecordListComponent());
		
	}
	
	/**
	 * Left empty because this page registers no states.
	 */
	@Override
	protected void registerStateMachine() {
			
	}

}
