/*
 * Runs the new-user video config sync as one task of the base-config state machine. An "ordinary"
 * package marks the task done at once, and any other version starts a download. The download goes
 * through the registry's DataSyncTool, configured with idCard as its sync id, model key
 * NewPeopleVideoConfig and type download. Result messages are matched on that same idCard, and
 * idCard is also the state machine flag, so one string ties the request, the reply and the record
 * together.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

//新人视频广告同步
public class NewPeopleVideoConfigSyncHandle extends ComponentBase {
	
	/**
	 * Holds the same text as BaseConfigStateMachine.Flags.NewPeopleVideoConfigSyncHandle. Changing
	 * it alone would make this handler mark a flag string that register never added.
	 */
	public static final String idCard="NewPeopleVideoConfigSyncHandle";
	
	protected BaseConfigStateMachine baseConfigStateMachine;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=initStartMsgHandle(id, msg, parameter);
		if(!isHandle){
			isHandle=networkSucMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle=networkFaildMsgHandle(id, msg, parameter);
		}
		
		return isHandle;
	}
	
	/**
	 * 处理开始消息
	 * */
	protected boolean initStartMsgHandle(String id, String msg, Object parameter){
		boolean isHandle=false;
		
		if(id.equals("BaseConfigId") && msg.equals("BaseConfigStartMsg")){
			baseConfigStateMachine=(BaseConfigStateMachine)Factoray.getInstance().getTool(BaseConfigStateMachine.objKey);
			PackageInfo packageInfo=(PackageInfo)Factoray.getInstance().getModel("PackageInfo");
			// Example: "ordinary" calls setComplete right away; any other version calls
			// startDownload and waits for the idCard result messages.
			if(packageInfo.getVersionType().equals("ordinary")){
				setComplete();
			}else{
				startDownload();
			}	
			isHandle=true;
		}
		
		return isHandle;
	}
	
	/**
	 * 处理网络请求成功返回
	 * */
	protected boolean networkSucMsgHandle(String id, String msg, Object parameter){
		boolean isHandle=false;
		
		if(id.equals(idCard) && msg.equals("DataSynchronizerDowload")){
			setComplete();
			isHandle=true;
		}
		
		return isHandle;
	}
	
	/**
	 * 处理网络请求失败返回
	 * */
	protected boolean networkFaildMsgHandle(String id, String msg, Object parameter){
		boolean isHandle=false;
		
		if(id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")){
			// Uses idCard as the flag name, which works only because it equals the Flags constant.
			baseConfigStateMachine.setFlagFailed(NewPeopleVideoConfigSyncHandle.idCard);
			baseConfigStateMachine.sendFailedMsg();
			isHandle=true;
		}
		
		return isHandle;
	}
	
	/**
	 * 开始下载数据
	 * */
	protected void startDownload(){
	    DataSyncTool dataSyncTool=(DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
	    // init() runs first on the shared tool, then the chained setters configure it before
	    // startSync. The result handlers expect idCard as the id of the reply messages.
	    dataSyncTool.init().setSyncIdCard(idCard).setModelKey("NewPeopleVideoConfig").setSyncType("download").startSync();
	}
	
	/**
	 * 设置完成
	 * */
	protected void setComplete(){
		// Marks this task done. If getState reports true, it requests the completion message,
		// which the state machine guards to a single send.
		baseConfigStateMachine.setFalgComplete(NewPeopleVideoConfigSyncHandle.idCard);
		if(baseConfigStateMachine.getState()){
			baseConfigStateMachine.sendCompleteMsg();
		}
	}
	

}
