/*
 * Plain data holder for one task shown on the activity page. It carries display strings, the app
 * package and download locations, the underlying task object, and three nested step-state objects
 * that callers fill in and read back.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

/**
 * 活动页当前展示给的抢宝箱任务信息
 * */
public class ActivityTaskInfo {
    /**
     * String fields start as empty strings rather than null, so getters return "" until a setter
     * runs.
     */
    private String taskIcon ="";//图标
    private String taskName = "";
    private String taskDes = "";
    /**
     * Money is kept as text, not a number, so any arithmetic requires the caller to parse it.
     */
    private String taskMoney = "";
    private String appPackageName = "";
    /**
     * The download URL and its local counterpart are stored separately; nothing here keeps them in
     * sync.
     */
    private String appDownloadUrl = "";
    private String appDownloadLocalUrl = "";

    /**
     * These four references start as null, so reading a step's values before its setter is called
     * throws NullPointerException.
     */
    private TaskBase taskObj;
    private Step1State step1State;
    private Step2State step2State;
    private Step3State step3State;

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public String getTaskMoney() {
        return taskMoney;
    }

    public void setTaskMoney(String taskMoney) {
        this.taskMoney = taskMoney;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public TaskBase getTaskObj() {
        return taskObj;
    }

    public void setTaskObj(TaskBase taskObj) {
        this.taskObj = taskObj;
    }

    public Step1State getStep1State() {
        return step1State;
    }

    /**
     * Setters store the given object reference, so later changes made through that object show up
     * here and vice versa.
     */
    public void setStep1State(Step1State step1State) {
        this.step1State = step1State;
    }

    public Step2State getStep2State() {
        return step2State;
    }

    public void setStep2State(Step2State step2State) {
        this.step2State = step2State;
    }

    public Step3State getStep3State() {
        return step3State;
    }

    public void setStep3State(Step3State step3State) {
        this.step3State = step3State;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public String getAppDownloadLocalUrl() {
        return appDownloadLocalUrl;
    }

    public void setAppDownloadLocalUrl(String appDownloadLocalUrl) {
        this.appDownloadLocalUrl = appDownloadLocalUrl;
    }

    /**
     * Button state is a bare int defaulting to 0; the meaning of each value is decided by the code
     * that sets it.
     */
    public static class Step1State {//当前任务步骤1状态
        private int buttonState = 0;//按钮状态

        public int getButtonState() {
            return buttonState;
        }

        public void setButtonState(int buttonState) {
            this.buttonState = buttonState;
        }
    }

    public static class Step2State{//注册步骤的相关信息
        /**
         * Both fields default to 0 and empty text until the registration handling fills them.
         */
        private int registerState = 0;//注册状态
        private String registerTips = "";

        public int getRegisterState() {
            return registerState;
        }

        public void setRegisterState(int registerState) {
            this.registerState = registerState;
        }

        public String getRegisterTips() {
            return registerTips;
        }

        public void setRegisterTips(String registerTips) {
            this.registerTips = registerTips;
        }
    }

    public static class Step3State{//浏览任务步骤
        /**
         * needTime is kept as a string defaulting to "0", so callers parse it themselves;
         * completeTime is a long defaulting to 0.
         */
        private String needTime = "0";
        private int completeState = 0;
        private long completeTime = 0;

        public String getNeedTime() {
            return needTime;
        }

        public void setNeedTime(String needTime) {
            this.needTime = needTime;
        }

        public int getCompleteState() {
            return completeState;
        }

        public void setCompleteState(int completeState) {
            this.completeState = completeState;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }
    }
}
