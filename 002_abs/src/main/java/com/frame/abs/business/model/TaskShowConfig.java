/*
 * Fetches the task display config and turns the reply's returnData into two price thresholds and
 * one toggle. The constructor fixes the request keys and URL. jsonToObject parses the reply and
 * leaves every field as it was when returnData is missing or cannot be parsed.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 任务展示配置：余额低于展示金额时才展示宝藏活动弹窗 / 看视频得现金弹窗，以及提现页活动弹窗开关
 */
public class TaskShowConfig extends BusinessModelBase {
    public static final String objKey = "TaskShowConfig";

    //宝藏活动弹窗展示金额
    protected float activityShowPrice = 0;
    //看视频得现金弹窗展示金额
    protected float videoShowPrice = 0;
    //提现页活动弹窗开关
    protected boolean withdrawalActivityToggle = false;

    public TaskShowConfig() {
        serverRequestObjKey = "TaskManage";
        serverRequestMsgKey = "gainTaskShowConfig";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObject(String jsonStr) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject json = jsonTool.jsonToObject(jsonStr);
        // returnData is itself a JSON string, so it is parsed a second time before any field is
        // read.
        JSONObject returnJson = jsonTool.jsonToObject(jsonTool.getString(json, "returnData"));
        if (returnJson == null) {
            return;
        }
        // Prices come as text, so "1.5" becomes 1.5f and a missing or non-numeric price becomes 0.
        // A threshold of 0 never exceeds a non-negative balance.
        activityShowPrice = toFloat(jsonTool.getString(returnJson, "activityShowPrice"));
        videoShowPrice = toFloat(jsonTool.getString(returnJson, "videoShowPrice"));
        // The toggle is assigned on every reply that has returnData, so it is never carried over
        // from an earlier reply.
        withdrawalActivityToggle = jsonTool.getBool(returnJson, "withdrawalActivityToggle");
    }

    //金额文本转数值，空或非数字为0
    protected float toFloat(String value) {
        try {
            // Float.parseFloat accepts forms such as "2", "2.50" or "1e2". On null it throws
            // NullPointerException and on bad text NumberFormatException; both are caught.
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public float getActivityShowPrice() {
        return activityShowPrice;
    }

    public float getVideoShowPrice() {
        return videoShowPrice;
    }

    public boolean isWithdrawalActivityToggle() {
        return withdrawalActivityToggle;
    }
}
