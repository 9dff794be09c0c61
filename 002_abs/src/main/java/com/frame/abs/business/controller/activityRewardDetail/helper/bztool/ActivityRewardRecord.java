/*
 * Holds shared state for the activity reward flow, kept as a model under objKey: the task shown
 * now, the previous task with its reward account, and a playing flag.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.activityRewardDetail.RewardAccount;

public class ActivityRewardRecord extends BusinessModelBase {
    public static final String objKey = "ActivityRewardRecord";

    /**
     * The now and last task slots are set independently; nothing here moves nowTaskObj into
     * lastTaskObj.
     */
    private ActivityTaskInfo nowTaskObj;
    private ActivityTaskInfo lastTaskObj;
    private RewardAccount lastTaskRewardAccount = null;

    private boolean isPlaying = false;
    
    /**
     * Clears the three object references back to null; isPlaying keeps its value, so clearing it
     * takes a separate setPlaying(false) call.
     */
    public void initData(){
        nowTaskObj = null;
        lastTaskObj = null;
        lastTaskRewardAccount = null;
    }

    public ActivityTaskInfo getNowTaskObj() {
        return nowTaskObj;
    }

    public void setNowTaskObj(ActivityTaskInfo nowTaskObj) {
        this.nowTaskObj = nowTaskObj;
    }

    public ActivityTaskInfo getLastTaskObj() {
        return lastTaskObj;
    }

    public void setLastTaskObj(ActivityTaskInfo lastTaskObj) {
        this.lastTaskObj = lastTaskObj;
    }

    public RewardAccount getLastTaskRewardAccount() {
        return lastTaskRewardAccount;
    }

    public void setLastTaskRewardAccount(RewardAccount lastTaskRewardAccount) {
        this.lastTaskRewardAccount = lastTaskRewardAccount;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

}
