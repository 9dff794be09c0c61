/*
 * Runs the popup shown after a failed withdrawal, where the user picks WeChat or Alipay as the
 * account to retry with and then submits. Opening resets the selection and stores the message
 * parameter as idCard. A radio click changes selectMode only when the matching account is usable.
 * Submit refuses with a toast while nothing is selected; otherwise it closes the popup and
 * broadcasts the chosen account together with idCard. The edit links only send messages that start
 * the WeChat, Alipay or real-name binding flows, and account details come from the cached user
 * account model.
 */
package com.frame.abs.business.controller.withdrawRecordDetail.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.view.withdrawRecordDetail.WithdrawFailChangePopViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class WithdrawFailChangePopComponent extends ComponentBase{


	
	protected PersonInfoRecord personInfoRecordObj;
	protected UserAccountInfo userAccountInfoObj;
	protected String idCard = "";
	protected int selectMode = 0;// 0 none selected, 1 wechat, 2 alipay
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {

		// Each handler runs only while no earlier one has matched, so at most one handler acts on
		// any message.
		boolean isHandle = false;	
		
		if(!isHandle){
			isHandle = startWithdrawFailPopMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = wechatSelectClickMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = alipaySelectClickMsgHandle(id, msg, parameter);
		}		
		if(!isHandle){
			isHandle = wechatToChangeClickMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = alipayToChangeClickMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = realNameToChangeClickMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = closePopClickMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = uploadClickMsgHandle(id, msg, parameter);
		}
		
		return isHandle;
	}
	

		


	protected boolean startWithdrawFailPopMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(msg.equals("OpenWithdrawFailChangePopMsg")){
			initData();
			// initData clears idCard first, and the parameter is assigned right after; the cast
			// expects the sender to pass a String.
			idCard = (String) parameter;
			openPop();
			
			// Resets both the field and the radio state in the view to none selected.
			setSelectMode(0);
			
			isHandle = true;	
		}
		return isHandle;
	}

	protected boolean wechatSelectClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(id.equals("提现失败修改弹窗-微信单选未选中")&&msg.equals("MSG_CLICK")){			
			wechatSelectHandle();			
			isHandle = true;	
		}
		return isHandle;
	}

	protected boolean alipaySelectClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(id.equals("提现失败修改弹窗-支付宝单选未选中")&&msg.equals("MSG_CLICK")){
			alipaySelectHandle();			
			isHandle = true;	
			
		}
		
		return isHandle;
	}

	protected boolean wechatToChangeClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(id.equals("提现失败修改弹窗-微信-去修改")&&msg.equals("MSG_CLICK")){
			sendBindWechatMsg();			
			isHandle = true;	
			
		}
		
		return isHandle;
	}

	protected boolean alipayToChangeClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(id.equals("提现失败修改弹窗-支付宝-去修改")&&msg.equals("MSG_CLICK")){
			sendBindAlipayMsg();			
			isHandle = true;	
			
		}
		
		return isHandle;
	}

	
	protected boolean realNameToChangeClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(id.equals("提现失败修改弹窗-实名认证-去修改")&&msg.equals("MSG_CLICK")){
			sendBindRealNameMsg();			
			isHandle = true;	
			
		}
		
		return isHandle;
	}

	protected boolean closePopClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(id.equals("提现失败修改弹窗")&&msg.equals("MSG_CLICK")){
			closePop();			
			isHandle = true;	
			
		}
		
		return isHandle;
	}
	
	
	protected boolean uploadClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;	
		if(id.equals("提现失败修改弹窗-提交按钮")&&msg.equals("MSG_CLICK")){
			
			// With nothing selected the popup stays open and the message is still reported as
			// handled.
			if(selectMode == 0){
				toastTips("请先选择提现账户");
				isHandle = true;
			}else{
				WithdrawFailChangePopViewManage.closePop();
				
				sendWithdrawChangeSucMsg();			
				isHandle = true;	
			}
			
			
		}
		
		return isHandle;
	}
	





	/**
	 * If WeChat is not bound, the click is swallowed and the mode and view stay as they were.
	 */
	protected void wechatSelectHandle() {
		if(isWechatCanSelect()){
			setSelectMode(1);
		}
		
	}



	protected void alipaySelectHandle() {
		if(isAlipayCanSelect()){
			setSelectMode(2);
		}
		
	}	
	
	/**
	 * Updates the field and the view together, so the radio display matches the account that
	 * submit will send.
	 */
	protected void setSelectMode(int mode) {
		selectMode =  mode;
		WithdrawFailChangePopViewManage.setSelectMode(mode);	
		
	}
	
	
	
	protected void openPop() {
		WithdrawFailChangePopViewManage.openPop();		
		
	}



	protected void closePop() {
		WithdrawFailChangePopViewManage.closePop();		
		
	}



	protected void initData() {
		selectMode = 0;
		idCard = "";
	}



	/**
	 * Maps selectMode to the account name sent as the message parameter, with idCard as the
	 * message id; for example, mode 2 yields "alipay". Mode 0 would give an empty string, but the
	 * submit handler only calls this when a mode is selected.
	 */
	protected void sendWithdrawChangeSucMsg() {
		String account = "";
		switch(selectMode){
		case 1:
			account = "wechat";
			break;
		case 2:
			account = "alipay";
			break;
		default:
			break;
		}
		Factoray.getInstance().getMsgObject().sendMessage("WithdrawAccountChangeSucMsg", idCard, "", account);			
		
	}
	



	/**
	 * Fetches the PersonInfoRecord model from the factory on first use and caches it for later
	 * calls.
	 */
	protected PersonInfoRecord getPersonInfoRecordObj() {
		if(personInfoRecordObj==null){
			personInfoRecordObj = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
		}
		return personInfoRecordObj;
	}








	protected boolean isWechatCanSelect() {	
		return getUserAccountInfoObj().isBindWechat();
	}
	
	/**
	 * Alipay counts as usable only when both the account and its real name are non-empty.
	 */
	protected boolean isAlipayCanSelect(){
		return !SystemTool.isEmpty(getUserAccountInfoObj().getAlipayAccount())&&!SystemTool.isEmpty(getUserAccountInfoObj().getAlipayRealName());
	}


	/**
	 * Fetched from the factory on the first call and cached in the field; both selectability
	 * checks read it through this getter.
	 */
	protected UserAccountInfo getUserAccountInfoObj() {
		if(userAccountInfoObj==null){
			userAccountInfoObj = (UserAccountInfo)Factoray.getInstance().getModel("UserAccountInfo");
		}
		return userAccountInfoObj;
	}


	/**
	 * Sends only a start request with empty id and parameters; the popup is not closed here.
	 */
	protected void sendBindWechatMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartBindWechatMsg", "", "", "");		
		
	}
	

	protected void sendBindAlipayMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartBindAlipayMsg", "", "", "");		
		
	}
	

	protected void sendBindRealNameMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartBindRealNameMsg", "", "", "");		
		
	}
	




	
}
