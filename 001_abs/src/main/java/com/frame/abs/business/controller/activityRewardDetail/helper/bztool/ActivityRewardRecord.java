/*
 * Holds the session state of the activity reward page: the current and previous task info, the
 * previous task's reward account, and flags for a running animation and a failed task fetch. Other
 * code reads and writes these through plain getters and setters, which do no checks.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.activityRewardDetail.RewardAccount;

/**
 * 视频分红业务记录模块
 * 主要用于保存的数据的记录，用于数据状态的逻辑处理
 */

public class ActivityRewardRecord extends BusinessModelBase
{
    public static final String objKey = "ActivityRewardRecord";

    // 当前任务模块记录
    private ActivityTaskInfo nowTaskObj;

    // 上次任务模块记录
    private ActivityTaskInfo lastTaskObj;

    // 上个任务的奖励账户数据
    private RewardAccount lastTaskRewardAccount = null;

    // 当前是否动画播放
    private boolean isPlaying = false;
    // 是否获取任务错误
    private boolean isError = false;

    /**
     * 数据初始化
     * */
    public void initData()
    {
        // Resets every field, both task records and the stored reward account to null and both
        // flags to false, so that state from an earlier session is not carried over.
        nowTaskObj = null;
        lastTaskObj = null;
        lastTaskRewardAccount = null;
        isError = false;
        isPlaying = false;
    }

    public ActivityTaskInfo getNowTaskObj()
    {
        return nowTaskObj;
    }

    public void setNowTaskObj(ActivityTaskInfo nowTaskObj)
    {
        this.nowTaskObj = nowTaskObj;
    }

    public ActivityTaskInfo getLastTaskObj()
    {
        return lastTaskObj;
    }

    public void setLastTaskObj(ActivityTaskInfo lastTaskObj)
    {
        this.lastTaskObj = lastTaskObj;
    }

    public RewardAccount getLastTaskRewardAccount()
    {
        return lastTaskRewardAccount;
    }

    public void setLastTaskRewardAccount(RewardAccount lastTaskRewardAccount)
    {
        this.lastTaskRewardAccount = lastTaskRewardAccount;
    }

    public boolean isPlaying()
    {
        return isPlaying;
    }

    public void setPlaying(boolean playing)
    {
        isPlaying = playing;
    }

    public boolean isError()
    {
        return isError;
    }

    public void setError(boolean error)
    {
        isError = error;
    }

}
