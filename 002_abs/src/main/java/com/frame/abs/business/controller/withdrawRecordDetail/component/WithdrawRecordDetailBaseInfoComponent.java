/*
 * Keeps the withdraw record shown in the base-info section of the detail page and copies its order
 * number on request. The record arrives either with the page-open message or with a dedicated init
 * message. Both handlers store it and pass it to the view manager, and the copy button reads the
 * stored record.
 */
package com.frame.abs.business.controller.withdrawRecordDetail.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.view.withdrawRecordDetail.WithdrawRecordDetailBaseInfoViewManage;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class WithdrawRecordDetailBaseInfoComponent extends ComponentBase{


	protected WithdrawRecordInfo withdrawRecordInfoObj;
	
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {

		boolean isHandle = false;	
		if(!isHandle){
			isHandle = pageOpenMsgHandle(id, msg, parameter);
		}	
		if(!isHandle){
			isHandle = withdrawRecordDetailBaseInfoMsgHandle(id, msg, parameter);
		}	
		if(!isHandle){
			isHandle = copyClickMsgHandle(id, msg, parameter);
		}
		
		
		return isHandle;
	}
	


	protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(msg.equals("OpenWithdrawRecordDetailPageMsg")){
		
			// The parameter is cast straight to WithdrawRecordInfo, so senders of the page-open
			// message must pass the record itself.
			withdrawRecordInfoObj = (WithdrawRecordInfo)parameter;
			WithdrawRecordDetailBaseInfoViewManage.setWithdrawInfo(withdrawRecordInfoObj);
			
			isHandle = true;	
		}
		return isHandle;
	}



	protected boolean withdrawRecordDetailBaseInfoMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(msg.equals("WithdrawRecordDetailBaseInfoInitMsg")){
			
			withdrawRecordInfoObj = (WithdrawRecordInfo)parameter;
			
			WithdrawRecordDetailBaseInfoViewManage.setWithdrawInfo(withdrawRecordInfoObj);
			
			isHandle = true;	
		}
		return isHandle;
	}
	
	protected boolean copyClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(id.equals("提现记录详情页-内容层-3层-订单号层-复制")&&msg.equals("MSG_CLICK")){
			// Reads the record stored by one of the two handlers above, so a copy click works only
			// after one of those messages has arrived.
			String orderNumber = withdrawRecordInfoObj.getOrderNumber();
			SystemTool.copyToClip(orderNumber);
			isHandle = true;	
		}
		return isHandle;
	}
	
	
}
