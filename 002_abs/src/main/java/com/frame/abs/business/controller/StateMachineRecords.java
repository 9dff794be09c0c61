/*
 * One flag and its status; a new record starts as waitting with an empty flag, so register must
 * set each flag before lookups by flag can find it.
 */
package com.frame.abs.business.controller;

/**
 * 状态机记录：一个标识（flag）及其状态
 */
public class StateMachineRecords {

    //状态类型
    public enum stateStatus {
        waitting,
        complete,
        failed
    }

    //标识
    protected String flag = "";

    //状态
    protected stateStatus status = stateStatus.waitting;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public stateStatus getStatus() {
        return status;
    }

    public void setStatus(stateStatus status) {
        this.status = status;
    }
}
