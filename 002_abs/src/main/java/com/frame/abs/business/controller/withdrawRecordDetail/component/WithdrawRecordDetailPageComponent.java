/*
 * Opens the withdraw record detail page on its open message and closes it when the back control in
 * the title bar is clicked. It also has helpers that send a record as the base-info and state-info
 * init messages. The base-info init message is the one the base-info component handles.
 */
package com.frame.abs.business.controller.withdrawRecordDetail.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.view.withdrawRecordDetail.WithdrawRecordDetailPageViewManage;
import com.frame.abs.frame.base.Factoray;

public class WithdrawRecordDetailPageComponent extends ComponentBase{


	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {

		boolean isHandle = false;	
		if(!isHandle){
			isHandle = pageOpenMsgHandle(id, msg, parameter);
		}	
		
		if(!isHandle){
			isHandle = backClickMsgHandle(id, msg, parameter);
		}		
		
		return isHandle;
	}
	


	protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		// The record carried by this message is not read here; only the page is opened.
		if(msg.equals("OpenWithdrawRecordDetailPageMsg")){
		
				
			//open page
			WithdrawRecordDetailPageViewManage.openPage();
			
			
			isHandle = true;	
		}
		return isHandle;
	}



	protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(id.equals("提现记录详情页-标题层-返回")&&msg.equals("MSG_CLICK")){
			WithdrawRecordDetailPageViewManage.closePage();
			
			isHandle = true;	
		}
		return isHandle;
	}
	
	

	/**
	 * Sends the record as the parameter with empty id fields; the receiving handler casts it back
	 * to WithdrawRecordInfo.
	 */
	protected void sendWithdrawRecordDetailBaseInfoMsg(WithdrawRecordInfo withdrawRecordDetail) {
		Factoray.getInstance().getMsgObject().sendMessage("WithdrawRecordDetailBaseInfoInitMsg", "", "", withdrawRecordDetail);
	}
	


	protected void sendWithdrawRecordDetailStateInfoMsg(WithdrawRecordInfo withdrawRecordDetail) {
		Factoray.getInstance().getMsgObject().sendMessage("WithdrawRecordDetailStateInfoInitMsg", "", "", withdrawRecordDetail);
		
	}
	
	

	
}
