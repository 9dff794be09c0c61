/*
 * Tracks the seven base-configuration sync tasks as flagged records held by the StateMachineBase
 * parent, and broadcasts the overall result on the BaseConfigId channel. Each sync handler fetches
 * this one object from the Factoray tool registry under objKey. The handler marks its own flag
 * complete or failed, then asks this object to send the completion or failure message. register
 * adds one StateMachineRecords per task, each tagged with a Flags constant, so a handler's flag
 * string must equal one of those constants. The completion message goes out at most once while
 * isSendComplete stays true.
 */
package com.frame.abs.business.controller.baseConfig.helper;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.frame.base.Factoray;

/**
* 发送BaseConfigCompleteMsg 配置数据同步完成
* 发送BaseConfigFailMsg 配置数据同步失败
* 
* */	
 public class BaseConfigStateMachine extends StateMachineBase {
	
	 /**
	  * Registry key that every handler here passes to Factoray.getTool to reach the same state
	  * machine instance.
	  */
	 public static final String objKey="BaseConfigStateMachine";

	/**
	 * 初始化StateMachineRecordss table表的flag 每个flag对应一个有关联的请求
	 * */
	@Override
	protected void register() {
		
		// The flag set on each record is the exact string that handlers later pass to
		// setFalgComplete and setFlagFailed.
		StateMachineRecords CodeAdIntervalSyncHandle=new StateMachineRecords();
		CodeAdIntervalSyncHandle.setFlag(Flags.CodeAdIntervalSyncHandle);
		stateMachineRecordsObjList.add(CodeAdIntervalSyncHandle);
		
		StateMachineRecords NewPeopleVideoConfigSyncHandle=new StateMachineRecords();
		NewPeopleVideoConfigSyncHandle.setFlag(Flags.NewPeopleVideoConfigSyncHandle);
		stateMachineRecordsObjList.add(NewPeopleVideoConfigSyncHandle);
		
		StateMachineRecords AppreciateAnalyseConfigSyncHandle=new StateMachineRecords();
		AppreciateAnalyseConfigSyncHandle.setFlag(Flags.AppreciateAnalyseConfigSyncHandle);
		stateMachineRecordsObjList.add(AppreciateAnalyseConfigSyncHandle);
		
		StateMachineRecords FamousQuoteConfigSyncHandle=new StateMachineRecords();
		FamousQuoteConfigSyncHandle.setFlag(Flags.FamousQuoteConfigSyncHandle);
		stateMachineRecordsObjList.add(FamousQuoteConfigSyncHandle);
		
		StateMachineRecords RankConfigSyncHandle=new StateMachineRecords();
		RankConfigSyncHandle.setFlag(Flags.RankConfigSyncHandle);
		stateMachineRecordsObjList.add(RankConfigSyncHandle);
		
		StateMachineRecords PopFactoryConfigSyncHandle=new StateMachineRecords();
		PopFactoryConfigSyncHandle.setFlag(Flags.PopFactoryConfigSyncHandle);
		stateMachineRecordsObjList.add(PopFactoryConfigSyncHandle);
		
		StateMachineRecords UnlockConfigSyncHandle=new StateMachineRecords();
		UnlockConfigSyncHandle.setFlag(Flags.UnlockConfigSyncHandle);
		stateMachineRecordsObjList.add(UnlockConfigSyncHandle);
	}

	@Override
	public void sendCompleteMsg() {
		// Several handlers call this once getState reports true, and isSendComplete lets only the
		// first of them send BaseConfigCompleteMsg.
		if(!isSendComplete){
			Factoray.getInstance().getMsgObject().sendMessage("BaseConfigCompleteMsg","BaseConfigId", "", "");
			isSendComplete=true;
		}
	}

	@Override
	public void sendFailedMsg() {
		// The failure message is sent only when isComplete() returns true; otherwise the failed
		// flag is recorded and nothing is broadcast by this call.
		if(isComplete()){
			Factoray.getInstance().getMsgObject().sendMessage("BaseConfigFailMsg", "BaseConfigId", "", "");
		}
	}
	
	/**
	 * 这些常量与handle里使用的常量保持一致
	 * */
	public static class Flags{
	 /**
	  * These values are the strings the handlers mark. NewPeopleVideoConfigSyncHandle.idCard holds
	  * the same text as its constant here, so the two must change together.
	  */
	 public static final String CodeAdIntervalSyncHandle="CodeAdIntervalSyncHandle";
	 public static final String NewPeopleVideoConfigSyncHandle="NewPeopleVideoConfigSyncHandle";
	 public static final String AppreciateAnalyseConfigSyncHandle="AppreciateAnalyseConfigSyncHandle";
	 public static final String FamousQuoteConfigSyncHandle="FamousQuoteConfigSyncHandle";
	 public static final String RankConfigSyncHandle="RankConfigSyncHandle";
	 public static final String PopFactoryConfigSyncHandle="PopFactoryConfigSyncHandle";
	 public static final String UnlockConfigSyncHandle="UnlockConfigSyncHandle";
	}
	

}
