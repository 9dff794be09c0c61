/*
 * When BaseConfigStartMsg arrives on BaseConfigId, calls initAllStatus on the shared
 * BaseConfigStateMachine, the same instance the sync handlers fetch under objKey.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.frame.base.Factoray;

/**
 * 主要是基础配置之前的初始化
 * */
public class BaseConfigResultHandle extends ComponentBase {

	protected BaseConfigStateMachine baseConfigStateMachine;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		
		boolean isHandle=false;
		
		
		// isHandle starts false, so the start check always runs. The method returns true only for
		// BaseConfigStartMsg on BaseConfigId.
		if(!isHandle){
			isHandle=startDownloadMsgHandle(id, msg, parameter);
		}
		
		
		
		
		return isHandle;
	}
	
	//开始下载消息处理器
	protected boolean startDownloadMsgHandle(String id, String msg, Object parameter){
		boolean isHandle=false;
		
		if(id.equals("BaseConfigId") && msg.equals("BaseConfigStartMsg")){
			baseConfigStateMachine=(BaseConfigStateMachine)Factoray.getInstance().getTool(BaseConfigStateMachine.objKey);
			// Resets status through the registry instance, so every handler holding that object
			// sees the reset.
			baseConfigStateMachine.initAllStatus();
			isHandle=true; 
		}
		
		return isHandle;
	}

}
