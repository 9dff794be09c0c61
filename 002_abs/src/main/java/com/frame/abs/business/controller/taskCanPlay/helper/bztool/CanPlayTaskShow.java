/*
 * Value holder for one row of the pull-back task list. It is filled once through the constructor
 * and read through getters. Only isComplete can change afterwards, through setComplete.
 */
package com.frame.abs.business.controller.taskCanPlay.helper.bztool;

/**
 * 任务拉活弹窗中一条可继续体验的任务
 */
public class CanPlayTaskShow {
    /**
     * The constructor overwrites every field except isComplete, so that flag alone keeps its
     * default of false.
     */
    protected String taskObjKey = "";
    protected String taskMoney = "";
    protected String taskDes = "";
    protected String taskName = "";
    protected String taskOnlineUrl = "";
    protected String taskLocalUrl = "";
    protected boolean isMiaoTi = false;
    protected boolean isComplete = false;

    /**
     * Values are stored as given, with no null or format checks; taskMoney stays text and is later
     * added to the total only if it parses as a number.
     */
    public CanPlayTaskShow(String taskObjKey, String taskMoney, String taskDes, String taskName,
                           String taskOnlineUrl, String taskLocalUrl, boolean isMiaoTi) {
        this.taskObjKey = taskObjKey;
        this.taskMoney = taskMoney;
        this.taskDes = taskDes;
        this.taskName = taskName;
        this.taskOnlineUrl = taskOnlineUrl;
        this.taskLocalUrl = taskLocalUrl;
        this.isMiaoTi = isMiaoTi;
    }

    public String getTaskObjKey() {
        return taskObjKey;
    }

    public String getTaskMoney() {
        return taskMoney;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskOnlineUrl() {
        return taskOnlineUrl;
    }

    public String getTaskLocalUrl() {
        return taskLocalUrl;
    }

    public boolean isMiaoTi() {
        return isMiaoTi;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
