/*
 * On "OpenRedAwardRecordPageMsg", resolves the RedRewardData model for the message's red packet
 * and passes its list of user reward records to the record list view.
 */
package com.frame.abs.business.controller.redAwardPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.chatPage.RedMsgBase;
import com.frame.abs.business.model.redAwardPage.RedRewardData;
import com.frame.abs.business.view.redAwardPage.RedAwardPageUserRecordViewManage;
import com.frame.abs.frame.base.Factoray;

public class RedAwardPageUserRecordComponent extends ComponentBase{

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
			RedMsgBase redMsgObj=(RedMsgBase)parameter;
			redRewardDataObj= getRedRewardDataObj(redMsgObj);
			setData();
			isHandle=true;
		}
		return isHandle;
	}

	protected void setData() {
		RedAwardPageUserRecordViewManage.setList(redRewardDataObj.getUserRewardRecordObjList());
	}
	
	protected RedRewardData getRedRewardDataObj(RedMsgBase redMsgBase) {
		// This key rule is the same as in RedAwardPageBaseInfoComponent, so both components read
		// one packet's data. For example, a count of 5 gives "5_RedRewardData".
		String objKey=redMsgBase.getRedPacketCount()+"_RedRewardData";
		return (RedRewardData)Factoray.getInstance().getModel(objKey);
	}
}
