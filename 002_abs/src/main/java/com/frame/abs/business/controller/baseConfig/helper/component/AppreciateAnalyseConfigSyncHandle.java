/*
 * Runs the appreciation-and-analysis config sync as one task of the base-config state machine. On
 * BaseConfigStartMsg it fetches the shared BaseConfigStateMachine. If PackageInfo's version type
 * is "ordinary" it starts a JSON file download; for any other version it marks the task done at
 * once. The download's outcome comes back as DataSynchronizerDowload or
 * DataSynchronizerDowloadFail with id AppreciateAnalyseId, and that marks the flag complete or
 * failed. The start message must be handled before either result message, because only it assigns
 * the state machine field.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.AppreciateAnalyseConfigJsonFileDownload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

//欣赏和解析的配置同步
public class AppreciateAnalyseConfigSyncHandle extends ComponentBase {
	
	/**
	 * Assigned only in initStartMsgHandle; it is null until BaseConfigStartMsg has been handled.
	 */
	protected BaseConfigStateMachine baseConfigStateMachine;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Tries start, success and failure handling in that order and stops at the first one that
		// claims the message. Returns false when none of them matches.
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
			// Example: version type "ordinary" starts the download and waits for a result message;
			// any other value skips the download and counts the task as done right away.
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
		
		if(id.equals("AppreciateAnalyseId") && msg.equals("DataSynchronizerDowload")){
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
		
		if(id.equals("AppreciateAnalyseId") && msg.equals("DataSynchronizerDowloadFail")){
			// Records the failure on this task's flag before asking for the broadcast, which the
			// state machine sends only if its isComplete() check passes.
			baseConfigStateMachine.setFlagFailed(BaseConfigStateMachine.Flags.AppreciateAnalyseConfigSyncHandle);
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
		AppreciateAnalyseConfigJsonFileDownload appreciateAnalyseConfigJsonFileDownload=new AppreciateAnalyseConfigJsonFileDownload(); 
		appreciateAnalyseConfigJsonFileDownload.startDownLoad(controlMsgParam); 
	}
	
	
	/**
	 * 设置完成
	 * */
	protected void setComplete(){
		// Marks this task done. If getState then reports true, it requests the completion message;
		// other handlers may request it too, and the state machine's guard keeps it to one send.
		baseConfigStateMachine.setFalgComplete(BaseConfigStateMachine.Flags.AppreciateAnalyseConfigSyncHandle);
		if(baseConfigStateMachine.getState()){
			baseConfigStateMachine.sendCompleteMsg();
		}
	}
	

}
