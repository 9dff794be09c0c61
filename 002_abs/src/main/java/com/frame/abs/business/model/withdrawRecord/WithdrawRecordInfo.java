/*
 * One entry of the withdrawal history: task identity, amount and gold spent, application, review
 * and payment times, review state and remarks, order and serial numbers, and task display data.
 * WithdrawRecordInfoManage creates one record for each withdrawalList element and fills it with
 * jsonObjectToObject. Every value is kept as a String, so timestamps, money and states arrive
 * unconverted and any parsing is left to readers. nowDate and nowAllMoney are outside that mapping
 * and change only through their setters.
 */
package com.frame.abs.business.model.withdrawRecord;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 提现記錄
 * */

public class WithdrawRecordInfo {
    /**
     * 当前对象的key
     * */
    protected String objKey = "";

    /**
     * 任务id
     * */
    protected String taskId = "";

    /**
     * 任务key
     * */
    protected String taskKey = "";

    /**
     * 是否是大额提现
     * */
    protected String isLargeCashWithdrawal = "";

    /**
     * 提现申请时间,时间戳
     * */
    protected String withdrawalApplyTime = "";

    /**
     * 提现金额
     * */
    protected String withdrawalMoney = "";

    /**
     * 花费的金币数量
     * */
    protected String spendGold = "";

    /**
     * 支付平台
     * */
    protected String paymentPlatform = "";

    /**
     * 审核时间
     * */
    protected String examineTime = "";

    /**
     * 审核状态
     * */
    protected String examineState = "";

    /**
     * 审核备注
     * */
    protected String examineRemarks = "";

    /**
     * 支付时间
     * */
    protected String paymentTime  = "";

    /**
     * 流水号
     * */
    protected String serialNumber = "";

    /**
     * 提现订单名称
     * */
    protected String withdrawalOrderName = "";

    /**
     * 订单号
     * */
    protected String orderNumber = "";


    /**
     * 任务完成的时间
     * */
    protected String TaskCompletionTime = "";

    /**
     * 任务名称
     * */
    protected String taskName = "";

    /**
     * 任务状态
     * */
    protected String state = "";

    /**
     * 任务图片地址
     * */
    protected String taskIconUrl = "";

    /**
     * 回调任务名称
     * */
    protected String callbackTaskName = "";


    /**
     *当前时间戳
     * */
    protected String nowDate = "";


    /**
     * 当前总金额
     */
    protected String nowAllMoney = "";
    /**
     * Copies each listed key into its matching field and overwrites the field even when the reply
     * lacks that key, so reusing an object keeps no old values for these keys.
     */
    public void jsonObjectToObject(JSONObject forChildArrayObj){
        // The JSON tool is fetched here by FrameKeyDefine.JsonUtil, while the other models fetch
        // it by JsonTool.objKey; the result is cast to JsonTool in both cases.
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        // objKey here is this record's own key taken from the reply, an instance field rather than
        // a class constant as in the manager models.
        objKey = jsonTool.getString(forChildArrayObj,"objKey");
        taskId  = jsonTool.getString(forChildArrayObj,"taskId");
        taskKey  = jsonTool.getString(forChildArrayObj,"taskKey");
        isLargeCashWithdrawal = jsonTool.getString(forChildArrayObj,"isLargeCashWithdrawal");
        withdrawalApplyTime = jsonTool.getString(forChildArrayObj,"withdrawalApplyTime");
        withdrawalMoney = jsonTool.getString(forChildArrayObj,"withdrawalMoney");
        spendGold = jsonTool.getString(forChildArrayObj,"spendGold");
        paymentPlatform = jsonTool.getString(forChildArrayObj,"paymentPlatform");
        examineTime = jsonTool.getString(forChildArrayObj,"examineTime");
        examineState = jsonTool.getString(forChildArrayObj,"examineState");
        examineRemarks = jsonTool.getString(forChildArrayObj,"examineRemarks");
        paymentTime  = jsonTool.getString(forChildArrayObj,"paymentTime");
        serialNumber = jsonTool.getString(forChildArrayObj,"serialNumber");
        withdrawalOrderName = jsonTool.getString(forChildArrayObj,"withdrawalOrderName");
        // This JSON key starts with a capital T, unlike the others, and lookups go by this exact
        // string, so it must match the reply's spelling.
        TaskCompletionTime= jsonTool.getString(forChildArrayObj,"TaskCompletionTime");
        taskName = jsonTool.getString(forChildArrayObj,"taskName");
        state = jsonTool.getString(forChildArrayObj,"state");
        // orderNumber is read out of field order; the order of these lines does not matter,
        // because each one writes a separate field.
        orderNumber  = jsonTool.getString(forChildArrayObj,"orderNumber");
        taskIconUrl =  jsonTool.getString(forChildArrayObj,"taskIconUrl");
        // nowDate and nowAllMoney are not read here, so they keep their previous values after a
        // parse.
        callbackTaskName = jsonTool.getString(forChildArrayObj,"callbackTaskName");
    }

    /**
     * Returns the per-record key parsed from objKey in the reply, or the value given to setObjKey.
     */
    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getIsLargeCashWithdrawal() {
        return isLargeCashWithdrawal;
    }

    public void setIsLargeCashWithdrawal(String isLargeCashWithdrawal) {
        this.isLargeCashWithdrawal = isLargeCashWithdrawal;
    }

    /**
     * The test records store this as seconds on the clock, written as decimal text.
     */
    public String getWithdrawalApplyTime() {
        return withdrawalApplyTime;
    }

    public void setWithdrawalApplyTime(String withdrawalApplyTime) {
        this.withdrawalApplyTime = withdrawalApplyTime;
    }

    /**
     * Money stays a string such as "1.0"; callers must parse it before doing any arithmetic.
     */
    public String getWithdrawalMoney() {
        return withdrawalMoney;
    }

    public void setWithdrawalMoney(String withdrawalMoney) {
        this.withdrawalMoney = withdrawalMoney;
    }

    public String getSpendGold() {
        return spendGold;
    }

    public void setSpendGold(String spendGold) {
        this.spendGold = spendGold;
    }

    public String getPaymentPlatform() {
        return paymentPlatform;
    }

    public void setPaymentPlatform(String paymentPlatform) {
        this.paymentPlatform = paymentPlatform;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    /**
     * The review state, like the task state further down, is a raw string; this class neither
     * checks nor maps its values.
     */
    public String getExamineState() {
        return examineState;
    }

    public void setExamineState(String examineState) {
        this.examineState = examineState;
    }

    public String getExamineRemarks() {
        return examineRemarks;
    }

    public void setExamineRemarks(String examineRemarks) {
        this.examineRemarks = examineRemarks;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getWithdrawalOrderName() {
        return withdrawalOrderName;
    }

    public void setWithdrawalOrderName(String withdrawalOrderName) {
        this.withdrawalOrderName = withdrawalOrderName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Reads the capitalised field TaskCompletionTime, while the getter and setter names use the
     * usual camel case.
     */
    public String getTaskCompletionTime() {
        return TaskCompletionTime;
    }

    /**
     * The assignment needs no "this." because the parameter name differs in case from the field.
     */
    public void setTaskCompletionTime(String taskCompletionTime) {
        TaskCompletionTime = taskCompletionTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTaskIconUrl() {
        return taskIconUrl;
    }

    public void setTaskIconUrl(String taskIconUrl) {
        this.taskIconUrl = taskIconUrl;
    }

    public String getCallbackTaskName() {
        return callbackTaskName;
    }

    public void setCallbackTaskName(String callbackTaskName) {
        this.callbackTaskName = callbackTaskName;
    }

    /**
     * Filled only by setNowDate; jsonObjectToObject never touches it, so a freshly parsed record
     * returns "" here.
     */
    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }


    public String getNowAllMoney() {
        return nowAllMoney;
    }

    /**
     * Like nowDate, this is set only by callers, and its default is the empty string.
     */
    public void setNowAllMoney(String nowAllMoney) {
        this.nowAllMoney = nowAllMoney;
    }
}
