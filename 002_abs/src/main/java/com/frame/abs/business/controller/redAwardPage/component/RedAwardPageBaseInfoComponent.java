/*
 * On "OpenRedAwardRecordPageMsg", looks up the RedRewardData model for the message's red packet.
 * It then copies that model's title, rewarding user's description and icon, reward money, packet
 * description and packet money into the page's base info view.
 */
package com.frame.abs.business.controller.redAwardPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.chatPage.RedMsgBase;
import com.frame.abs.business.model.redAwardPage.RedRewardData;
import com.frame.abs.business.view.redAwardPage.RedAwardPageBaseInfoViewManage;
import com.frame.abs.frame.base.Factoray;

public class RedAwardPageBaseInfoComponent extends ComponentBase {

	protected RedRewardData redRewardDataObj;
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(!isHandle) {
			isHandle=openRedAwardRecordPageMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}

	protected boolean openRedAwardRecordPageMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("OpenRedAwardRecordPageMsg")) {
			// The parameter must be a RedMsgBase, or the cast throws.
			RedMsgBase redMsgObj=(RedMsgBase)parameter;
			// The model is kept in a field because setBaseInfo reads it from there rather than
			// taking it as an argument.
			redRewardDataObj= getRedRewardDataObj(redMsgObj);
			setBaseInfo();
			isHandle=true;
		}
		return isHandle;
	}
	
	protected void setBaseInfo() {
		RedAwardPageBaseInfoViewManage.setTitle(redRewardDataObj.getTitle());
		RedAwardPageBaseInfoViewManage.setUserDes(redRewardDataObj.getRewardUserDesc());
		RedAwardPageBaseInfoViewManage.setHead(redRewardDataObj.getRewardUserIcon());
		RedAwardPageBaseInfoViewManage.setMoney(redRewardDataObj.getRewardMoney());
		RedAwardPageBaseInfoViewManage.setRedDesc(redRewardDataObj.getRedDesc());
		RedAwardPageBaseInfoViewManage.setRedMoney(redRewardDataObj.getMoney());
	}
	
	protected RedRewardData getRedRewardDataObj(RedMsgBase redMsgBase) {
		// The key is the packet count followed by the suffix. For example, a count of 3 gives
		// "3_RedRewardData".
		String objKey=redMsgBase.getRedPacketCount()+"_RedRewardData";
		return (RedRewardData)Factoray.getInstance().getModel(objKey);
	}
}
