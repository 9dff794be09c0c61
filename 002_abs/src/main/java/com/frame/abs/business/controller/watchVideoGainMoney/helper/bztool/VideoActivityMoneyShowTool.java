/*
 * Decides whether the watch-video activity balance may be shown by comparing the user's balance
 * with the smallest configured withdrawal amount and with the configured video show price, reading
 * all three values from models obtained through Factoray; it also triggers an account refresh by
 * message.
 */
package com.frame.abs.business.controller.watchVideoGainMoney.helper.bztool;

import com.frame.abs.business.model.TaskShowConfig;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawPage.WithdrawConfig;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;

/**
 * 看视频活动余额显示工具
 */
public class VideoActivityMoneyShowTool {
    
    /**
     * Only broadcasts AccountRefreshMsg with empty fields; no balance is set here.
     */
    public static void setActivityPopMoney(){
        Factoray.getInstance().getMsgObject().sendMessage("AccountRefreshMsg", "", "", "");
    }
    
    /**余额是否可显示*/
    public static boolean isCanShow(){

        //判断当前余额
        float nowMoney = Float.parseFloat(getUserCurAmount());
        float miniMoney = getWithdrawMoney();
        // Returns true as soon as the balance reaches the lowest withdrawal amount; for example, a
        // balance of 5 against a lowest withdrawal of 10 falls through.
        if(nowMoney >= miniMoney){
            return true;
        }
        TaskShowConfig taskShowConfig = (TaskShowConfig) Factoray.getInstance().getModel("TaskShowConfig");
        float canShowMoney = taskShowConfig.getVideoShowPrice();
        // Otherwise true only when the show price exceeds the balance: with a balance of 5, a
        // price of 3 gives false and a price of 8 gives true.
        if(canShowMoney > nowMoney){
            return true;
        }
        return false;
    }

    /**当前余额*/
    public static String getUserCurAmount(){
        UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
        return userAccountInfo.getUserMoney();
    }

    /**最低提现金额*/
    public static float getWithdrawMoney(){
        WithdrawBzConfig withdrawBzConfig = (WithdrawBzConfig) Factoray.getInstance().getModel("WithdrawBzConfig");
        ArrayList<WithdrawConfig> withdrawTaskObjList = withdrawBzConfig.getWithdrawConfigObjList();
        // Starts far above any listed amount, so an empty list returns this value unchanged; each
        // amount goes through Float.parseFloat, so a non-numeric entry throws
        // NumberFormatException.
        float miniMoney = 100000000;
        for(int i=0;i<withdrawTaskObjList.size();i++){
            WithdrawConfig withdrawTask = withdrawTaskObjList.get(i);
            float nowMoney = Float.parseFloat(withdrawTask.getWithdrawMoney());
            if(nowMoney<miniMoney){
                miniMoney = nowMoney;
            }
        }
        return miniMoney;
    }
}
