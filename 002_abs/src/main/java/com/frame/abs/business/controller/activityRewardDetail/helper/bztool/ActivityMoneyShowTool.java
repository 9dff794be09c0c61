/*
 * Decides whether the activity money figure may be shown by comparing the user's balance from the
 * account model against the lowest configured withdrawal amount and a display threshold. It can
 * also request an account refresh through the message bus.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import com.frame.abs.business.model.TaskShowConfig;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawPage.WithdrawConfig;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;

public class ActivityMoneyShowTool {
	public static void setActivityPopMoney(){
		// Only posts AccountRefreshMsg with empty arguments; no value is set here.
		Factoray.getInstance().getMsgObject().sendMessage("AccountRefreshMsg", "", "", "");
	}
	
	//是否可以展示Activity金额
	public static boolean isCanShow(){
		boolean isShow = false;
		
		UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
		if(unlockConfig.isAuditMode() == true) {//审核模式
			return isShow;
		}
		//当前余额和提现金额进行对比
		float nowMoney = Float.parseFloat(getUserCurAmount());
		float miniMoney = getWithdrawMoney();
		if(nowMoney >= miniMoney){
			return true;
		}
		
		//当前展示金额阶段进行判断
		TaskShowConfig taskShowConfig = (TaskShowConfig) Factoray.getInstance().getModel("TaskShowConfig");
		float canShowMoney = taskShowConfig.getActivityShowPrice();
		
		// Example: balance 0.5, lowest withdrawal 1.0 and show price 0.8 give true; with a balance
		// of 0.9 the result is false.
		if(canShowMoney > nowMoney){
			isShow = true;
		}
		
		return isShow;
	}
	//当前用户的金额
	public static String getUserCurAmount(){
	    UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
	    return userAccountInfo.getUserMoney();
	  }
	//获取最小提现值
	public static float getWithdrawMoney(){
	    WithdrawBzConfig withdrawBzConfig = (WithdrawBzConfig) Factoray.getInstance().getModel("WithdrawBzConfig");
	    //获取最低提现数值
	    ArrayList<WithdrawConfig> withdrawTaskObjList = withdrawBzConfig.getWithdrawConfigObjList();
	    // The starting value acts as a ceiling; with an empty config list it is returned
	    // unchanged, so the balance check in isCanShow fails.
	    float miniMoney = 100000000F;
	    for(int i=0; i<withdrawTaskObjList.size(); i++){
	      WithdrawConfig withdrawTask = withdrawTaskObjList.get(i);
	      float nowMoney = Float.parseFloat(withdrawTask.getWithdrawMoney());
	      if(nowMoney < miniMoney){
	        miniMoney = nowMoney;
	      }

	    }

	    return miniMoney;
	  }
}
