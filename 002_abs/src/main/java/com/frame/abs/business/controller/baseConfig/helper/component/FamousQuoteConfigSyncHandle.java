/*
 * Runs the famous-quote config sync as one task of the base-config state machine. On
 * BaseConfigStartMsg it fetches the shared BaseConfigStateMachine. An "ordinary" package starts a
 * JSON file download, and any other version marks the task done immediately. Result messages with
 * id FamousquoteId mark the FamousQuoteConfigSyncHandle flag complete or failed. The start message
 * must come first, because it alone sets the state machine field that the result handlers use.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.FamousQuoteConfigJsonFileDownload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

//名人名言ID同步默认处理器
public class FamousQuoteConfigSyncHandle extends ComponentBase {
	protected BaseConfigStateMachine baseConfigStateMachine;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Handlers are tried in order and the first match wins; unmatched messages return false.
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
			// Example: "ordinary" leads to startDownload and a later result message; any other
			// version type goes straight to setComplete.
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
		
		// The id comparison uses equals, so it is case-sensitive and must match "FamousquoteId"
		// exactly as spelled, lowercase q included.
		if(id.equals("FamousquoteId") && msg.equals("DataSynchronizerDowload")){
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
		
		if(id.equals("FamousquoteId") && msg.equals("DataSynchronizerDowloadFail")){
			// Marks the failure first, then asks for the failure broadcast, which is sent only
			// when the state machine's isComplete() holds.
			baseConfigStateMachine.setFlagFailed(BaseConfigStateMachine.Flags.FamousQuoteConfigSyncHandle);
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
		FamousQuoteConfigJsonFileDownload famousQuoteConfigJsonFileDownload=new FamousQuoteConfigJsonFileDownload(); 
		famousQuoteConfigJsonFileDownload.startDownLoad(controlMsgParam); 
	}
	
	
	/**
	 * 设置完成
	 * */
	protected void setComplete(){
		// Marks this task done. If getState then reports true, it requests the completion message,
		// which the state machine sends at most once.
		baseConfigStateMachine.setFalgComplete(BaseConfigStateMachine.Flags.FamousQuoteConfigSyncHandle);
		if(baseConfigStateMachine.getState()){
			baseConfigStateMachine.sendCompleteMsg();
		}
	}
	

}
