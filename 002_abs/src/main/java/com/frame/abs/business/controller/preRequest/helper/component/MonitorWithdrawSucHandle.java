/*
 * Polls the withdraw-record download and reports the first record that newly reached state "6".
 * initData clears the found flag and, until one sync has completed, starts a sync at once.
 * networkSucHandle then compares the downloaded list with paidObjKeyList, which keeps its entries
 * for the life of the instance. isCustomStop returns the found flag.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfoManage;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 监听提现成功处理：同步提现记录，发现新到账（state "6" 已打款）的记录时发送
 * MonitorApplicationFinishWithdraw（id MonitorApplicationId，参数 {withdrawalMoney, objKey}）并停止监听。
 * 第一次同步在首次启动时即发起（不等首次定时），其中已到账的记录只作记录不提示，
 * 故启动后才到账的记录（如刚申请的提现）即使在首次定时前到账也会提示。
 */
public class MonitorWithdrawSucHandle extends CustomApplicationMonitorBase {

    //已知的已到账记录
    protected ArrayList<String> paidObjKeyList = new ArrayList<>();

    //是否已完成首次同步
    protected boolean isFirstSyncComplete = false;

    //本轮是否已发现新到账
    protected boolean isFindWithdrawSuc = false;

    public MonitorWithdrawSucHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    protected void initData() {
        // Clearing isFindWithdrawSuc here keeps isCustomStop false until networkSucHandle finds
        // another new paid record.
        super.initData();
        isFindWithdrawSuc = false;
        // Skipped once isFirstSyncComplete is true, so later runs wait for the timer.
        if (!isFirstSyncComplete) {
            timeToolHandle();
        }
    }

    @Override
    public boolean isCustomStop() {
        return isFindWithdrawSuc;
    }

    @Override
    public void timeToolHandle() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey("WithdrawRecordInfoManage").setSyncType("download").startSync();
        isNetWork = true;
    }

    @Override
    public void networkSucHandle() {
        WithdrawRecordInfoManage withdrawRecordInfoManage = (WithdrawRecordInfoManage) Factoray.getInstance().getModel("WithdrawRecordInfoManage");
        WithdrawRecordInfo newPaidRecord = null;
        for (WithdrawRecordInfo withdrawRecordInfo : withdrawRecordInfoManage.getWithdrawRecordInfoObjList()) {
            // Records not in state "6" or already known are skipped, so each paid objKey is
            // handled once per instance.
            if (!"6".equals(withdrawRecordInfo.getState()) || paidObjKeyList.contains(withdrawRecordInfo.getObjKey())) {
                continue;
            }
            paidObjKeyList.add(withdrawRecordInfo.getObjKey());
            // All new paid records are remembered, but only the first one after the first sync is
            // reported: with two new paid records in one download, the earlier in list order is
            // sent and the other is never reported.
            if (isFirstSyncComplete && newPaidRecord == null) {
                newPaidRecord = withdrawRecordInfo;
            }
        }
        // Set after the loop, so every record already paid at the first sync is seeded without a
        // message.
        isFirstSyncComplete = true;
        if (newPaidRecord != null) {
            isFindWithdrawSuc = true;
            sendFinishMsg(newPaidRecord);
        }
    }

    protected void sendFinishMsg(WithdrawRecordInfo withdrawRecordInfo) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> map = new HashMap<String, Object>();
        controlMsgParam.setParam(map);
        map.put("withdrawalMoney", withdrawRecordInfo.getWithdrawalMoney());
        map.put("objKey", withdrawRecordInfo.getObjKey());
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationFinishWithdraw", "MonitorApplicationId", "", controlMsgParam);
    }
}
