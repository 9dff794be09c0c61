/*
 * Drives the withdraw amount list: on the page init message it shows the rule text and the list,
 * preselects the first unlocked entry and may ask for the activity popup, and on a list click it
 * either shows the entry's unlock hint or moves the selection. A selected entry is always
 * announced with WithdrawPageWithdrawWayInitMsg, so the withdraw-way part follows the selection.
 * The config model is looked up once and cached in a field, while the static helpers look up their
 * models afresh on each call.
 */
package com.frame.abs.business.controller.withdrawPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.TaskShowConfig;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawPage.WithdrawConfig;
import com.frame.abs.business.view.withdrawPage.WithdrawListViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Title: com.frame.abs.business.controller.withdrawPage.component
 * Description: 提现金额组件
 */
public class WithdrawListComponent extends ComponentBase{

	/**
	 * Set as the object key of the ControlMsgParam sent by openActivityPop.
	 */
	public static final String idCard="WithdrawListComponentIdCard";
	
	/**
	 * Filled on first use by getWithdrawBzConfigObj and kept after that; read it only through that
	 * getter, since it stays null until then.
	 */
	protected WithdrawBzConfig withdrawBzConfigObj;
	
	@Override
	public boolean receiveMsg(String id,String msg,Object parameter) {
		
		boolean isHandle=false;
		// Handlers are tried in order; the first one that returns true ends the chain, and a
		// message neither claims is left unhandled.
		if(!isHandle)isHandle=pageInitMsgHandle(id,msg,parameter);
		if(!isHandle)isHandle=listClickMsgHandle(id,msg,parameter);
		return isHandle;
	}
	
	
	protected boolean pageInitMsgHandle(String id,String msg,Object parameter) {
		
		boolean isHandle=false;
		//提现页面初始化消息
		if(msg.equals("WithdrawPageInitMsg")) {
			setWithdrawList();
			openActivityPop();
			isHandle=true;
		}
		
		return isHandle;
	}
	
	
	
	protected boolean listClickMsgHandle(String id,String msg,Object parameter) {
		
		boolean isHandle=false;
		//提现金额列表项点击消息
		if(id.equals("\u63d0\u73b0\u9875-\u63d0\u73b0\u91d1\u989d\u5217\u8868")&&msg.equals("LIST_CLICK_ITEM")) {
			
			// A list click must carry an ItemData whose data is a WithdrawConfig; any other type
			// throws ClassCastException here.
			ItemData itemData=(ItemData) parameter;
			WithdrawConfig withdrawConfig=(WithdrawConfig) itemData.getData();
			
			//获取是否解锁
			if(!isWithdrawUnlock(withdrawConfig)) {
				
				// A locked entry only shows its unlock text. The selection and the withdraw-way
				// part stay as they were, but the click still counts as handled.
				toastTips(withdrawConfig.getUnLockDesc());
				isHandle=true;
			}else {
				
				setSelect(withdrawConfig);
				isHandle=true;
				
			}
			
		}
		return isHandle;
	}
	
	
	/**
	 * 设置提现金额列表
	 */
	protected void setWithdrawList() {
		
		WithdrawListViewManage.setWithdrawRule(getWithdrawBzConfigObj().getWithdrawRuleDesc());
		
		ArrayList<WithdrawConfig> withdrawConfigObjList=getWithdrawBzConfigObj().getWithdrawConfigObjList();
				
		WithdrawConfig nowWithdrawConfigObj=null;
		// Takes the first unlocked entry in list order. For [locked, A unlocked, B unlocked], A is
		// preselected.
		for(int i=0;i<withdrawConfigObjList.size();i++) {
			WithdrawConfig withdrawConfig=withdrawConfigObjList.get(i);
			if(withdrawConfig.isUnlock()) {
				nowWithdrawConfigObj=withdrawConfig;
				break;
			}
		}
		
		// With no unlocked entry the list gets an empty selected id and no withdraw-way message is
		// sent.
		if(nowWithdrawConfigObj==null) {
			WithdrawListViewManage.setList(withdrawConfigObjList,"");
		}else {
			WithdrawListViewManage.setList(withdrawConfigObjList,nowWithdrawConfigObj.getWithdrawTaskId());
			sendWithdrawWayMsg(nowWithdrawConfigObj);
		}
		
	}
	
	/**
	 * 设置点击
	 * 
	 */
	protected void setSelect(WithdrawConfig withdrawConfig) {
		
		//全部提现金额列表数据
		ArrayList<WithdrawConfig> withdrawConfigObjList=getWithdrawBzConfigObj().getWithdrawConfigObjList();
		
		// The whole list is set again with the clicked entry's task id as the selected one.
		WithdrawListViewManage.setList(withdrawConfigObjList,withdrawConfig.getWithdrawTaskId());
		sendWithdrawWayMsg(withdrawConfig);
		
	}
	
	
	
	
	
	protected WithdrawBzConfig getWithdrawBzConfigObj() {
		
		if(withdrawBzConfigObj==null) {
			withdrawBzConfigObj=(WithdrawBzConfig) Factoray.getInstance().getModel("WithdrawBzConfig");
		}
		return withdrawBzConfigObj;
	}
	
	
	
	
	protected void sendWithdrawWayMsg(WithdrawConfig withdrawConfig) {
		
		// Sends the chosen WithdrawConfig itself as the message parameter.
		Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageWithdrawWayInitMsg","","",withdrawConfig);
		
	}
	
	
	protected boolean isWithdrawUnlock(WithdrawConfig withdrawConfig) {
		return withdrawConfig.isUnlock();
	}
	
	
	
	
	protected void openActivityPop() {
		
		if(isNeedOpenActivity()) {
			ControlMsgParam controlMsgParam=new ControlMsgParam();
			controlMsgParam.setObjKey(idCard);
			HashMap<String,String> map=new HashMap<String,String>();
			map.put("type", "taskList");
			controlMsgParam.setParam(map);
			Factoray.getInstance().getMsgObject().sendMessage("ActivityPageSyncMsg","","",controlMsgParam);
		}
			
	}
	
	
	protected boolean isNeedOpenActivity() {
		TaskShowConfig taskShowConfig=(TaskShowConfig) Factoray.getInstance().getModel("TaskShowConfig");
		// The balance string must parse as a float: null throws NullPointerException, and text
		// that is not a number throws NumberFormatException. For example, balance "5.5" against a
		// smallest amount of 10 gives false, so no popup.
		if(taskShowConfig.isWithdrawalActivityToggle()&&(Float.parseFloat(getUserCurAmount())>=getWithdrawMoney()))
			return true;
		return false;
		
	}
	
	/**
	 * Static and uncached, so each call reads the current model.
	 */
	public static String getUserCurAmount() {
		UserAccountInfo userAccountInfo=(UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
		return userAccountInfo.getUserMoney();
	}
	
	public static float getWithdrawMoney() {
		WithdrawBzConfig withdrawBzConfig=(WithdrawBzConfig) Factoray.getInstance().getModel("WithdrawBzConfig");
		ArrayList<WithdrawConfig> withdrawTaskObjList=withdrawBzConfig.getWithdrawConfigObjList();
		// The start value is 100,000,000, turned into a float. With an empty list it is returned
		// unchanged, so any normal balance fails the popup check. For amounts "30","10","50" the
		// result is 10.
		float miniMoney=10000*10000;
		for(int i=0;i<withdrawTaskObjList.size();i++) {
			WithdrawConfig withdrawTask=withdrawTaskObjList.get(i);
			float nowMoney=Float.parseFloat(withdrawTask.getWithdrawMoney());
			if(nowMoney<miniMoney) {
				miniMoney=nowMoney;
			}
		}
		return miniMoney;
		
		
	}

}
