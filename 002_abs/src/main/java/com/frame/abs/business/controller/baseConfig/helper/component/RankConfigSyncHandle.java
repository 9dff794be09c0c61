/*
 * Runs the ranking config sync as one task of the base-config state machine. On BaseConfigStartMsg
 * it fetches the shared BaseConfigStateMachine. An "ordinary" package starts a
 * RankConfigJsonFileDownload, and any other version counts the task as done immediately. Result
 * messages with id RankConfigId mark the RankConfigSyncHandle flag complete or failed and request
 * the matching broadcast. The start message must come before any result message, since only it
 * assigns the state machine field.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.RankConfigJsonFileDownload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

//排行榜配置同步
public class RankConfigSyncHandle extends ComponentBase {
	protected BaseConfigStateMachine baseConfigStateMachine;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Handlers are tried in order and the first match wins; the method returns false if none
		// applies.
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
			// Example: "ordinary" starts the download and waits for a RankConfigId reply; any
			// other version type calls setComplete at once.
			if(packageInfo.getVersionType().equals("ordinary")){
				startDownload();
			}else{
				setComplete();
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
		
		if(id.equals("RankConfigId") && msg.equals("DataSynchronizerDowload")){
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
		
		if(id.equals("RankConfigId") && msg.equals("DataSynchronizerDowloadFail")){
			// Records the failure first; the failure broadcast is sent only when the state
			// machine's isComplete() check passes.
			baseConfigStateMachine.setFlagFailed(BaseConfigStateMachine.Flags.RankConfigSyncHandle);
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
		RankConfigJsonFileDownload rankConfigJsonFileDownload=new RankConfigJsonFileDownload(); 
		rankConfigJsonFileDownload.startDownLoad(controlMsgParam); 
	}
	
	
	/**
	 * 设置完成
	 * */
	protected void setComplete(){
		// Marks this task done. If getState then reports true, it requests the completion message,
		// which the state machine limits to one send.
		baseConfigStateMachine.setFalgComplete(BaseConfigStateMachine.Flags.RankConfigSyncHandle);
		if(baseConfigStateMachine.getState()){
			baseConfigStateMachine.sendCompleteMsg();
		}
	}
	

}
