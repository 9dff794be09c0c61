/*
 * Runs a reward popup. OpenGeneralGetRewardPop opens it, fills the button text and amount from a
 * string map, and keeps the map's idCard. The direct-get button closes the popup and sends
 * GeneralGetRewardPopButtonClickMsg with that idCard as the message's second argument, while the
 * close button only closes the popup.
 */
package com.frame.abs.business.controller.general.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.general.GeneralGetRewardPopViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

public class GeneralGetRewardPopComponent extends ComponentBase {
	
	/**
	 * Set on each open and read when the direct-get button is clicked; a later open overwrites it.
	 */
	protected String idCard="";

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(!isHandle) {
			isHandle=popOpenMsgHandle(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=getButtonClickMsgHandle(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=closeButtonClickMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}
	
	protected boolean popOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("OpenGeneralGetRewardPop")) {
			// Unchecked cast; a missing key gives a null value, which is passed on as it is.
			HashMap<String,String> map=(HashMap<String,String>)parameter;
			String buttonDes=map.get("buttonDes");
			idCard=map.get("idCard");
			String money=map.get("money");
			GeneralGetRewardPopViewManage.openPop();
			GeneralGetRewardPopViewManage.setButtonDes(buttonDes);
			GeneralGetRewardPopViewManage.setMoney(money);
			isHandle=true;
		}
		return isHandle;
	}
	
	protected boolean getButtonClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(id.equals("奖励领取弹窗-内容层-直接领取")&&msg.equals("MSG_CLICK")) {
			GeneralGetRewardPopViewManage.closePop();
			sendButtonClickMsg();
			isHandle=true;
		}
		return isHandle;
	}
	
	
	
	protected boolean closeButtonClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		// Closing this way sends no message, unlike the direct-get button.
		if(id.equals("奖励领取弹窗-关闭按钮")&&msg.equals("MSG_CLICK")) {
			GeneralGetRewardPopViewManage.closePop();
			isHandle=true;
		}
		return isHandle;
	}
	
	
	protected void sendButtonClickMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("GeneralGetRewardPopButtonClickMsg", idCard, "", "");
	}
}
