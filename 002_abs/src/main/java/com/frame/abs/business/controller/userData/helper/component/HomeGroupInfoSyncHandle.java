/*
 * Downloads the GroupListInfo model and reports the result to the shared UserDataStateMachine. On
 * UserDataInitMsg it fetches the state machine and starts a DataSyncTool download tagged with
 * idCard. The sync replies, matched by that id, mark the HomeGroupInfoSyncHandle flag complete or
 * failed and may trigger the machine's complete or fail message.
 */
package com.frame.abs.business.controller.userData.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

public class HomeGroupInfoSyncHandle extends ComponentBase {
	/**
	 * Passed to setSyncIdCard and matched against the id of both sync replies; it differs from the
	 * other sync handles' ids.
	 */
	protected String idCard = "HomeGroupInfoSyncHandleIdCard";
	/**
	 * Set only by startDownloadMsgHandle, yet both reply handlers dereference it, so a reply
	 * arriving before UserDataInitMsg would throw NullPointerException.
	 */
	protected UserDataStateMachine userDataStateMachine = null;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// Handlers are tried in order, and the chain stops at the first one that returns true.
		if(!isHandle) {isHandle = startDownloadMsgHandle(id, msg, parameter);}
		if(!isHandle) {isHandle = downloadSucMsgHandle(id, msg, parameter);}
		if(!isHandle) {isHandle = downloadErrorMsgHandle(id, msg, parameter);}
		return isHandle;
	}
	
	protected boolean startDownloadMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(id.equals("UserDataId") && msg.equals("UserDataInitMsg")){
			userDataStateMachine = (UserDataStateMachine)Factoray.getInstance().getTool(UserDataStateMachine.objKey);
			sendMsgStartDownload();
			isHandle = true;
		}
		return isHandle;
	}
	
	protected boolean downloadSucMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(id.equals(idCard) && msg.equals("DataSynchronizerDowload")){
			userDataStateMachine.setFalgComplete(UserDataStateMachine.Flags.HomeGroupInfoSyncHandle);
			if(userDataStateMachine.getState()){
				userDataStateMachine.sendCompleteMsg();
			}
			isHandle = true;
		}
		return isHandle;
	}
	
	protected boolean downloadErrorMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")){
			userDataStateMachine.setFlagFailed(UserDataStateMachine.Flags.HomeGroupInfoSyncHandle);
			userDataStateMachine.sendFailedMsg();
			isHandle = true;
		}
		return isHandle;
	}
	
	protected void sendMsgStartDownload(){
		DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
		dataSyncTool.init().setSyncIdCard(idCard).setModelKey("GroupListInfo").setSyncType("download").startSync();
	}
}
