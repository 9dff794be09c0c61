/*
 * Runs the pop-up manager config sync as one task of the base-config state machine. On
 * BaseConfigStartMsg it fetches the shared BaseConfigStateMachine. An "ordinary" package marks the
 * task done immediately, and any other version starts a PopFactoryConfigJsonFileDowload download.
 * Result messages with id PopConfigmanageDataId mark the PopFactoryConfigSyncHandle flag complete
 * or failed and request the matching broadcast. The start message must be handled first, because
 * it alone sets the state machine field.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.PopFactoryConfigJsonFileDowload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

//临时弹窗管理器同步默认处理器
public class PopFactoryConfigSyncHandle extends ComponentBase {
	/**
	 * Null until BaseConfigStartMsg is handled; the result handlers depend on it being set.
	 */
	protected BaseConfigStateMachine baseConfigStateMachine;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// First-match chain over start, success and failure; returns false when nothing matches.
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
			// Example: "ordinary" goes straight to setComplete; any other value starts the
			// download and waits for a PopConfigmanageDataId reply.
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
		
		if(id.equals("PopConfigmanageDataId") && msg.equals("DataSynchronizerDowload")){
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
		
		if(id.equals("PopConfigmanageDataId") && msg.equals("DataSynchronizerDowloadFail")){
			// Records the failure before asking for the broadcast, which the state machine sends
			// only when isComplete() returns true.
			baseConfigStateMachine.setFlagFailed(BaseConfigStateMachine.Flags.PopFactoryConfigSyncHandle);
			baseConfigStateMachine.sendFailedMsg();
			isHandle=true;
		}
		
		return isHandle;
	}
	
	/**
	 * 开始下载数据
	 * */
	protected void startDownload(){
		ControlMsgParam controlMsgParam=new ControlMsgParam();
		PopFactoryConfigJsonFileDowload popFactoryConfigJsonFileDowload=new PopFactoryConfigJsonFileDowload(); 
		popFactoryConfigJsonFileDowload.startDownLoad(controlMsgParam); 
	}
	
	
	/**
	 * 设置完成
	 * */
	protected void setComplete(){
		// Marks this task done. If getState then reports true, it requests the completion message,
		// which the state machine sends at most once.
		baseConfigStateMachine.setFalgComplete(BaseConfigStateMachine.Flags.PopFactoryConfigSyncHandle);
		if(baseConfigStateMachine.getState()){
			baseConfigStateMachine.sendCompleteMsg();
		}
	}
	
	

}
