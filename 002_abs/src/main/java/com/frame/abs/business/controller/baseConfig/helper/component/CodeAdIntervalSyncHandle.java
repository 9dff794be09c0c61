/*
 * Runs the code-ad-interval config sync as one task of the base-config state machine, and
 * downloads for every package version. BaseConfigStartMsg fetches the shared
 * BaseConfigStateMachine and starts a CodeAdIntervalJsonFileDowload. The outcome returns as
 * DataSynchronizerDowload or DataSynchronizerDowloadFail with id ConfigCodeAdInterval. Success
 * marks the flag complete and requests the completion message once getState reports true; failure
 * marks the flag failed and requests the failure message.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.CodeAdIntervalJsonFileDowload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

//视频广告拉取同步管理器
public class CodeAdIntervalSyncHandle extends ComponentBase {
	protected BaseConfigStateMachine baseConfigStateMachine;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// First-match chain: start, then success, then failure. Returns false if none of them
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
			startDownload();//不区分版本 都是普通配置文件下载		
			isHandle=true;
		}
		
		return isHandle;
	}
	
	/**
	 * 处理网络请求成功返回
	 * */
	protected boolean networkSucMsgHandle(String id, String msg, Object parameter){
		boolean isHandle=false;
		
		if(id.equals("ConfigCodeAdInterval") && msg.equals("DataSynchronizerDowload")){
			// The completion steps are written inline here, not in a setComplete method. The state
			// machine's isSendComplete guard still limits the broadcast to one send.
			baseConfigStateMachine.setFalgComplete(BaseConfigStateMachine.Flags.CodeAdIntervalSyncHandle);
			if(baseConfigStateMachine.getState()){
				baseConfigStateMachine.sendCompleteMsg();
			}
			isHandle=true;
		}

		return isHandle;
	}
	
	/**
	 * 处理网络请求失败返回
	 * */
	protected boolean networkFaildMsgHandle(String id, String msg, Object parameter){
		boolean isHandle=false;
		
		if(id.equals("ConfigCodeAdInterval") && msg.equals("DataSynchronizerDowloadFail")){
             // Requires BaseConfigStartMsg to have been handled first, since that is the only
             // place the field is assigned.
             baseConfigStateMachine.setFlagFailed(BaseConfigStateMachine.Flags.CodeAdIntervalSyncHandle);
             baseConfigStateMachine.sendFailedMsg();
			 isHandle=true;
		}
		
		return isHandle;
	}
	
	/**
	 * 开始下载数据
	 * */
	protected void startDownload(){
		// Nothing is returned here; this handler learns the outcome only through the
		// ConfigCodeAdInterval messages it matches.
		ControlMsgParam controlMsgParam=new ControlMsgParam();
		CodeAdIntervalJsonFileDowload codeAdIntervalJsonFileDowload=new CodeAdIntervalJsonFileDowload(); 
		codeAdIntervalJsonFileDowload.startDownLoad(controlMsgParam); 
	}
	
	
	
	

}
