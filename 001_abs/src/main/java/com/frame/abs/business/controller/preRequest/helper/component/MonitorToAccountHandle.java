/*
 * Polls the backend for a reward amount until one is found, then reports it. On each timer tick
 * with no request pending, it checks whether the user's balance is below the smallest configured
 * withdraw amount. If so, it downloads the AwardGetInfo model and sets isNetWork. When the
 * download succeeds and rewardGold is non-zero, it sends rewardGold and the tip text to
 * MonitorApplicationId. From then on, isCustomStop returns true.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.AwardGetInfo;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawPage.WithdrawConfig;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * description ：监控账号金额，如果符合提现条件，就提示到账
 */
public class MonitorToAccountHandle extends CustomApplicationMonitorBase {
    /**
     * Loaded lazily on first use by getUserId.
     */
    private PersonInfoRecord personInfoRecord;

    public MonitorToAccountHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    protected void initData() {
        super.initData();
        AwardGetInfo awardGetInfo=(AwardGetInfo) Factoray.getInstance().getModel("AwardGetInfo");
        // Clears the reward fields left from an earlier run, so isCustomStop stays false until a
        // fresh download sets a non-zero value.
        awardGetInfo.setRewardGold("");
        awardGetInfo.setMonitorTips("");
    }

    @Override
    public boolean isCustomStop() {
        AwardGetInfo awardGetInfo=(AwardGetInfo) Factoray.getInstance().getModel("AwardGetInfo");
        // An empty value or "0" keeps polling. A non-numeric value makes parseLong throw
        // NumberFormatException.
        if(SystemTool.isEmpty(awardGetInfo.getRewardGold())||Long.parseLong(awardGetInfo.getRewardGold())==0){
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public boolean isTimeToolHandle() {
    // Skips ticks while isNetWork is true, which timeToolHandle sets after starting a download.
    return !isNetWork;
    }

    @Override
    public void timeToolHandle() {
        //未达到提现条件时发送请求，请求后台信息
        if(!isCanWithdraw()){
            DataSyncTool dataSyncTool =(DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
            dataSyncTool.init().setSyncIdCard(idCard).setModelKey("AwardGetInfo").addParameter("userID", getUserId()).addParameter("isNeedUnlock","0")
                    .setSyncType("download").startSync();
            isNetWork=true;
        }
    }

    @Override
    public void networkSucHandle() {
        AwardGetInfo awardGetInfo=(AwardGetInfo) Factoray.getInstance().getModel("AwardGetInfo");
        // Same test as isCustomStop: an empty or zero reward sends nothing, and the handler keeps
        // polling.
        if(SystemTool.isEmpty(awardGetInfo.getRewardGold())||Long.parseLong(awardGetInfo.getRewardGold())==0){
        }
        else {
            String rewardGold=awardGetInfo.getRewardGold();
            String des=awardGetInfo.getMonitorTips();
            sendFinishMsg(rewardGold,des);
        }
    }

    protected void sendFinishMsg(String rewardGold,String des)
    {
        ControlMsgParam controlMsgParam=new ControlMsgParam();
        HashMap<String,Object> map=new HashMap<String,Object>();
        controlMsgParam.setParam(map);
        map.put("rewardGold",rewardGold);
        map.put("des",des);
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationFinishTaskAward","MonitorApplicationId","",controlMsgParam);
    }

    private boolean isCanWithdraw(){
        float  miniMoney=getWithdrawMoney();
        // Float.parseFloat throws if the stored user money is null or not numeric.
        float  nowMoney=Float.parseFloat(getUserCurAmount());
        // Equality counts as withdrawable. For example, minimum 0.3 and balance 0.5 gives -0.2, so
        // this returns true; balance 0.3 gives 0, which is also true.
        return (miniMoney-nowMoney)<=0;
    }

    public static String getUserCurAmount(){
        UserAccountInfo userAccountInfo=(UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
        return  userAccountInfo.getUserMoney();
    }

    public static float getWithdrawMoney(){
        WithdrawBzConfig withdrawBzConfig= (WithdrawBzConfig) Factoray.getInstance().getModel("WithdrawBzConfig");
        ArrayList<WithdrawConfig> withdrawTaskObjList=withdrawBzConfig.getWithdrawConfigObjList();
        float nowMoney;
        // The starting value doubles as the result for an empty config list, so withdrawal then
        // looks impossible unless the balance reaches 100000000.
        float miniMoney=100000000;
        for(int i=0;i<withdrawTaskObjList.size();i++){
            WithdrawConfig withdrawTask=withdrawTaskObjList.get(i);
            nowMoney= Float.parseFloat(withdrawTask.getWithdrawMoney());
            if(nowMoney<miniMoney){
                miniMoney=nowMoney;
            }
        }
        return miniMoney;
    }

    //获取用户ID
    protected String getUserId(){
        if(personInfoRecord==null)
        { personInfoRecord=(PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord"); }
        return  personInfoRecord.getUserId();
    }
}
