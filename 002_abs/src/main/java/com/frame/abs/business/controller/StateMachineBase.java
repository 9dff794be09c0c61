/*
 * Tracks a set of flagged requests, each waiting, complete or failed. The constructor creates the
 * list and then calls register, where subclasses add records; initAllStatus resets every record
 * before a new round, and the setters change one record at a time by flag.
 */
package com.frame.abs.business.controller;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * 状态机基类：一组标识，每个标识对应一个关联的请求，全部完成时发送完成消息
 */
public abstract class StateMachineBase extends ToolsObjectBase {

    //状态记录列表
    protected ArrayList<StateMachineRecords> stateMachineRecordsObjList;

    //是否已发送完成消息
    protected boolean isSendComplete = false;

    public StateMachineBase() {
        stateMachineRecordsObjList = new ArrayList<StateMachineRecords>();
        register();
    }

    //注册状态记录
    protected abstract void register();

    //所有状态重置为等待
    public void initAllStatus() {
        for (StateMachineRecords stateMachineRecords : stateMachineRecordsObjList) {
            stateMachineRecords.setStatus(StateMachineRecords.stateStatus.waitting);
        }
        isSendComplete = false;
    }

    //没有等待中的记录（全部已有结果，成功或失败）
    public boolean isComplete() {
        // With an empty record list both isComplete and getState return true.
        for (StateMachineRecords stateMachineRecords : stateMachineRecordsObjList) {
            if (stateMachineRecords.getStatus() == StateMachineRecords.stateStatus.waitting) {
                return false;
            }
        }
        return true;
    }

    //全部记录都已完成
    public boolean getState() {
        for (StateMachineRecords stateMachineRecords : stateMachineRecordsObjList) {
            if (stateMachineRecords.getStatus() != StateMachineRecords.stateStatus.complete) {
                return false;
            }
        }
        return true;
    }

    public StateMachineRecords.stateStatus getFlagState(String flag) {
        StateMachineRecords stateMachineRecords = findRecord(flag);
        return stateMachineRecords == null ? null : stateMachineRecords.getStatus();
    }

    //最后一个等待的记录成功而之前有记录失败时发送失败消息（先到的失败结果因还有等待的记录没有发送）
    public void setFalgComplete(String flag) {
        // The old state is read before it is overwritten, so completing the same flag twice sends
        // the failure only once. Example: flags A and B; A fails, then B completes while waiting,
        // so isComplete is true, getState is false and sendFailedMsg runs; a second
        // setFalgComplete(B) finds wasWaitting false.
        boolean wasWaitting = getFlagState(flag) == StateMachineRecords.stateStatus.waitting;
        setFlagStatus(flag, StateMachineRecords.stateStatus.complete);
        if (wasWaitting && isComplete() && !getState()) {
            sendFailedMsg();
        }
    }

    public void setFlagFailed(String flag) {
        // Only records the failure; nothing is sent here, even when this was the last waiting
        // flag.
        setFlagStatus(flag, StateMachineRecords.stateStatus.failed);
    }

    public void setFlagWaitting(String flag) {
        setFlagStatus(flag, StateMachineRecords.stateStatus.waitting);
    }

    //发送完成消息（子类重载）
    public void sendCompleteMsg() {

    }

    //发送失败消息（子类重载）
    public void sendFailedMsg() {

    }

    protected void setFlagStatus(String flag, StateMachineRecords.stateStatus status) {
        StateMachineRecords stateMachineRecords = findRecord(flag);
        // Unknown flags are ignored; getFlagState returns null for them, so setFalgComplete on an
        // unknown flag never sends anything.
        if (stateMachineRecords != null) {
            stateMachineRecords.setStatus(status);
        }
    }

    protected StateMachineRecords findRecord(String flag) {
        for (StateMachineRecords stateMachineRecords : stateMachineRecordsObjList) {
            // The first record with a matching flag wins, so a duplicate flag added in register
            // hides the later record.
            if (stateMachineRecords.getFlag().equals(flag)) {
                return stateMachineRecords;
            }
        }
        return null;
    }
}
