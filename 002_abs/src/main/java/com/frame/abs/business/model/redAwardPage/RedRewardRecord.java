/*
 * Model for one row of a red packet reward list; jsonToObj copies five string keys of the same
 * names, objKey included, into fields.
 */
package com.frame.abs.business.model.redAwardPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 抢红包用户奖励记录（红包结果页列表的一行）
 */
public class RedRewardRecord {
    /** 记录关键字（列表项关键字） */
    protected String objKey = "";
    /** 用户头像 */
    protected String userIcon = "";
    /** 用户昵称 */
    protected String userName = "";
    /** 领取时间 */
    protected String time = "";
    /** 领取金额 */
    protected String money = "";

    public void jsonToObj(JSONObject jsonObject) {
        // A null object keeps the previous values, which are empty strings on a new instance.
        if (jsonObject == null) {
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        // This objKey is an instance field read from the JSON, not a static factory key like the
        // ones the business models declare.
        objKey = jsonTool.getString(jsonObject, "objKey");
        userIcon = jsonTool.getString(jsonObject, "userIcon");
        userName = jsonTool.getString(jsonObject, "userName");
        time = jsonTool.getString(jsonObject, "time");
        money = jsonTool.getString(jsonObject, "money");
    }

    public String getObjKey() {
        return objKey;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }
}
