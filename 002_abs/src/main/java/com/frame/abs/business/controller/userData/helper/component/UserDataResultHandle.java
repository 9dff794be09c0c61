/*
 * Resets the UserDataStateMachine when a user-data load begins: on UserDataInitMsg under
 * UserDataId it fetches the machine and calls initAllStatus, leaving the downloads to the sync
 * handles.
 */
package com.frame.abs.business.controller.userData.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.frame.base.Factoray;

public class UserDataResultHandle extends ComponentBase {
	protected UserDataStateMachine userDataStateMachine;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// Only the init message is handled; any other id or message returns false.
		if(!isHandle) {isHandle = startDownloadMsgHandle(id, msg, parameter);}
		return isHandle;
	}
	
	protected boolean startDownloadMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(id.equals("UserDataId") && msg.equals("UserDataInitMsg")){
			userDataStateMachine = (UserDataStateMachine)Factoray.getInstance().getTool(UserDataStateMachine.objKey);
			userDataStateMachine.initAllStatus();
			isHandle = true;
		}
		return isHandle;
	}
}
