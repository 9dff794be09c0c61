/*
 * Plain data holder for one withdrawal entry, with every value kept as a string.
 * jsonObjectToObject fills twenty fields from a JSONObject whose keys match the field names.
 * nowDate and nowAllMoney are not read from JSON and change only through their setters. The
 * task-name getters fall back on each other, so callers get a name from whichever of taskName and
 * callbackTaskName is filled.
 */
package com.frame.abs.business.model.withdrawRecord;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class WithdrawRecordInfo {
	
	/**
	 * A per-record value copied from the objKey entry of the JSON, not a fixed constant.
	 */
	protected String objKey = "";
	protected String taskId = "";
	protected String taskKey = "";
	/**
	 * Kept as the raw string from the JSON; the class never converts it to a boolean.
	 */
	protected String isLargeCashWithdrawal = "";
	protected String withdrawalApplyTime = "";
	/**
	 * Money and gold amounts stay strings, so any arithmetic needs the caller to parse them first.
	 */
	protected String withdrawalMoney = "";
	protected String spendGold = "";
	protected String paymentPlatform = "";
	protected String examineTime = "";
	protected String examineState = "";
	protected String examineRemarks = "";
	protected String paymentTime = "";
	protected String serialNumber = "";
	protected String withdrawalOrderName = "";
	protected String orderNumber = "";
	/**
	 * The capital T matches the key string read in jsonObjectToObject.
	 */
	protected String TaskCompletionTime = "";
	protected String taskName = "";
	protected String state = "";
	protected String taskIconUrl = "";
	protected String callbackTaskName = "";
	/**
	 * nowDate and nowAllMoney are outside jsonObjectToObject, so a freshly parsed record keeps
	 * them empty until their setters are called.
	 */
	protected String nowDate = "";//当前日期
	protected String nowAllMoney = "";//当前打款金额合计
	
	
	/**
	 * Each field is overwritten from its matching key, and the JSONObject itself is not kept.
	 * Whatever JsonTool.getString returns for a key is stored as it is, with no check.
	 */
	public void jsonObjectToObject(JSONObject jso){
		JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
		
		objKey = jsonTool.getString(jso, "objKey");
		taskId = jsonTool.getString(jso, "taskId");
		taskKey = jsonTool.getString(jso, "taskKey");
		isLargeCashWithdrawal = jsonTool.getString(jso, "isLargeCashWithdrawal");
		withdrawalApplyTime = jsonTool.getString(jso, "withdrawalApplyTime");
		withdrawalMoney = jsonTool.getString(jso, "withdrawalMoney");
		spendGold = jsonTool.getString(jso, "spendGold");
		paymentPlatform = jsonTool.getString(jso, "paymentPlatform");
		examineTime = jsonTool.getString(jso, "examineTime");
		examineState = jsonTool.getString(jso, "examineState");
		examineRemarks = jsonTool.getString(jso, "examineRemarks");
		paymentTime = jsonTool.getString(jso, "paymentTime");
		serialNumber = jsonTool.getString(jso, "serialNumber");
		withdrawalOrderName = jsonTool.getString(jso, "withdrawalOrderName");
		
		TaskCompletionTime = jsonTool.getString(jso, "TaskCompletionTime");
		taskName = jsonTool.getString(jso, "taskName");
		state = jsonTool.getString(jso, "state");
		orderNumber = jsonTool.getString(jso, "orderNumber");
		taskIconUrl = jsonTool.getString(jso, "taskIconUrl");
		// Stored raw here; the fallback between callbackTaskName and taskName happens only in the
		// getters.
		callbackTaskName = jsonTool.getString(jso, "callbackTaskName");
		
	}
	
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
	public String getWithdrawalApplyTime() {
		return withdrawalApplyTime;
	}
	public void setWithdrawalApplyTime(String withdrawalApplyTime) {
		this.withdrawalApplyTime = withdrawalApplyTime;
	}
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
	public String getTaskCompletionTime() {
		return TaskCompletionTime;
	}
	/**
	 * Assigns the capitalised field directly; the parameter differs only in case, so no this. is
	 * needed.
	 */
	public void setTaskCompletionTime(String taskCompletionTime) {
		TaskCompletionTime = taskCompletionTime;
	}
	/**
	 * Falls back to callbackTaskName when SystemTool.isEmpty reports taskName empty. For example,
	 * with taskName "" and callbackTaskName "Sign in" this returns "Sign in". If both are empty,
	 * the empty callbackTaskName is returned.
	 */
	public String getTaskName() {
		return SystemTool.isEmpty(taskName) ? callbackTaskName : taskName;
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
	/**
	 * Mirror of getTaskName: prefers callbackTaskName and uses taskName only when it is empty, so
	 * with both set the two getters return different values.
	 */
	public String getCallbackTaskName() {
		return SystemTool.isEmpty(callbackTaskName)?taskName:callbackTaskName;
	}
	public void setCallbackTaskName(String callbackTaskName) {
		this.callbackTaskName = callbackTaskName;
	}

	/**
	 * Only ever set from outside this class; parsing leaves it empty.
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
	 * The class computes no total; it only stores the string passed in.
	 */
	public void setNowAllMoney(String nowAllMoney) {
		this.nowAllMoney = nowAllMoney;
	}
	
	
}
