/*
 * One withdrawal option: the amount, the allowed channels, the linked task id, a label, the watch
 * count needed to unlock it, and whether and why it is locked. WithdrawBzConfig creates one for
 * each withdrawObjList element and fills it through jsonToObj; apart from that, the fields are
 * plain get and set.
 */
package com.frame.abs.business.model.withdrawPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 提现配置
 * */

public class WithdrawConfig {
    /**
     * 提现标签描述
     * */
    protected String withdrawLabelDesc = "";


    /**
     *提现金额
     * */
    protected String withdrawMoney= "";

    /**
     *可兑换提现的任务id
     * */
    protected String withdrawTaskId = "";

    /**
     *可以提现的渠道
     * */
    protected String canWithdrawWay = "";

    /**
     * 需要解锁的观看次数
     * */
    protected int needWatchNum = 0;

    /**
     *是否解锁
     * */
    protected boolean isUnlock = true;

    /**
     *解锁描述
     * */
    protected String unLockDesc  = "";

    /**
     * A null argument leaves every field at its current value, which on a fresh object means
     * isUnlock stays true and needWatchNum stays 0.
     */
    public void jsonToObj(org.json.JSONObject forChildArrayObj) {
        if (forChildArrayObj != null){
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
            // 1.提现标签描述
            withdrawLabelDesc = jsonTool.getString(forChildArrayObj,"withdrawLabelDesc");
            // 2.提现金额
            withdrawMoney = jsonTool.getString(forChildArrayObj,"withdrawMoney");
            // 3.可兑换提现的任务id
            withdrawTaskId = jsonTool.getString(forChildArrayObj,"withdrawTaskId");
            // 4.可以提现的渠道
            canWithdrawWay = jsonTool.getString(forChildArrayObj,"canWithdrawWay");
            // 5.需要解锁的观看次数
            try {
               // The count is read as text and then parsed: "3" gives 3, while an empty or missing
               // value, or "3.0", throws and the catch sets 0.
               String needWatchNumStr =  jsonTool.getString(forChildArrayObj,"needWatchNum");
                needWatchNum = Integer.parseInt(needWatchNumStr);
            }catch (Exception e){
                needWatchNum = 0;
            }
            // 6.是否解锁
            String isUnlockStr =  jsonTool.getString(forChildArrayObj,"isUnlock");
            // An absent or empty isUnlock value reads as locked, the opposite of the field's
            // default of true.
            if (SystemTool.isEmpty(isUnlockStr)){
                isUnlock = false;
            }else {
                // Only the exact text "false" locks the option; any other non-empty value, such as
                // "0" or "FALSE", counts as unlocked.
                if (isUnlockStr.equals("false")){
                    isUnlock = false;
                }else {
                    isUnlock = true;
                }
            }
            //7.解锁描述
            unLockDesc = jsonTool.getString(forChildArrayObj,"unLockDesc");
        }
    }

    public String getWithdrawLabelDesc() {
        return withdrawLabelDesc;
    }

    public void setWithdrawLabelDesc(String withdrawLabelDesc) {
        this.withdrawLabelDesc = withdrawLabelDesc;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setWithdrawMoney(String withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public String getWithdrawTaskId() {
        return withdrawTaskId;
    }

    public void setWithdrawTaskId(String withdrawTaskId) {
        this.withdrawTaskId = withdrawTaskId;
    }

    public String getCanWithdrawWay() {
        return canWithdrawWay;
    }

    public void setCanWithdrawWay(String canWithdrawWay) {
        this.canWithdrawWay = canWithdrawWay;
    }

    public int getNeedWatchNum() {
        return needWatchNum;
    }

    public void setNeedWatchNum(int needWatchNum) {
        this.needWatchNum = needWatchNum;
    }

    public boolean isUnlock() {
        return isUnlock;
    }

    /**
     * The setter writes isUnlock; WithdrawBzConfig.testData uses it to mark both sample options
     * unlocked.
     */
    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public String getUnLockDesc() {
        return unLockDesc;
    }

    public void setUnLockDesc(String unLockDesc) {
        this.unLockDesc = unLockDesc;
    }
}
