/*
 * Holds one gold-flow entry, mostly as strings, filled either from a server JSON object by
 * jsonObjectToObject or field by field through its setters. The settlement time is stored as
 * formatted text, not as the number that arrives.
 */
package com.frame.abs.business.model.billingDetailsPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class GoldFlow {
    /**
     * Read from the "objKey" member of the JSON. Unlike the static objKey constants of the model
     * classes, this is a field of each instance.
     */
    private String objKey = "";

    //任务名称
    private String taskName = "";

    //任务名
    private String taskTitle = "";

    //记录时间
    private String runDate = "";

    //结算时间
    private String settlementTime = "";

    //金币数量
    private String goldNumber = "";

    //任务ID
    private String taskId = "";

    //图标
    private String taskIcon = "";

    //当前总金币
    private String nowAllMoney = "";

    //任务名称
    private String callbackTaskName = "";

    //图标地址
    private String taskIconUrl = "";

    //本地图标地址
    private String taskLocalUrl = "";

    //阶段标识
    private String phaseFlags = "";

    public String getNowAllMoney() {
        return nowAllMoney;
    }

    public void setNowAllMoney(String nowAllMoney) {
        this.nowAllMoney = nowAllMoney;
    }

    /**
     * Copies the listed keys in order. taskTitle, nowAllMoney and taskLocalUrl are not read here,
     * so they keep their empty defaults unless a setter changes them.
     */
    public void jsonObjectToObject(JSONObject jsonObject) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        this.objKey = jsonTool.getString(jsonObject, "objKey");
        this.taskName = jsonTool.getString(jsonObject, "taskName");
        this.runDate = jsonTool.getString(jsonObject, "runDate");
        // settlementTime must be a numeric string. Long.parseLong throws NumberFormatException on
        // an empty or non-numeric value. When that happens, objKey, taskName and runDate are
        // already set, but the later fields keep their previous values.
        String timeStr = jsonTool.getString(jsonObject, "settlementTime");
        long time = Long.parseLong(timeStr);

        // The parsed number goes through SystemTool.timeSecendToString with the pattern yyyy-MM-dd
        // HH:mm:ss, so the getter returns that formatted text and not the raw value.
        this.settlementTime = SystemTool.timeSecendToString(time, "yyyy-MM-dd HH:mm:ss");
        this.goldNumber = jsonTool.getString(jsonObject, "goldNumber");
        this.taskId = jsonTool.getString(jsonObject, "taskId");

        // callbackTaskName comes from its own key, separate from taskName, and is kept alongside
        // it.
        this.callbackTaskName = jsonTool.getString(jsonObject, "callbackTaskName");
        this.taskIconUrl = jsonTool.getString(jsonObject, "taskIconUrl");
        this.phaseFlags = jsonTool.getString(jsonObject, "phaseFlags");

        // taskIcon and taskIconUrl come from two separate JSON keys.
        this.taskIcon = jsonTool.getString(jsonObject, "taskIcon");
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }


    public String getRunDate() {
        return runDate;
    }

    public void setRunDate(String runDate) {
        this.runDate = runDate;
    }

    /**
     * Returns the formatted time when the entry was filled from JSON, or whatever string was
     * passed to setSettlementTime.
     */
    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public String getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(String goldNumber) {
        this.goldNumber = goldNumber;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getCallbackTaskName() {
        return callbackTaskName;
    }

    public void setCallbackTaskName(String callbackTaskName) {
        this.callbackTaskName = callbackTaskName;
    }

    public String getTaskIconUrl() {
        return taskIconUrl;
    }

    public void setTaskIconUrl(String taskIconUrl) {
        this.taskIconUrl = taskIconUrl;
    }

    public String getTaskLocalUrl() {
        return taskLocalUrl;
    }

    public void setTaskLocalUrl(String taskLocalUrl) {
        this.taskLocalUrl = taskLocalUrl;
    }

    public String getPhaseFlags() {
        return phaseFlags;
    }

    public void setPhaseFlags(String phaseFlags) {
        this.phaseFlags = phaseFlags;
    }
}
