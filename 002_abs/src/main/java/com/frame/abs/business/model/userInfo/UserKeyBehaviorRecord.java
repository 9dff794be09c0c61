/*
 * Tracks the user's key-behaviour count. jsonToObj loads it from "keyBehaviorNum" inside the
 * returnData JSON, and addKeyBehavior raises it locally between requests.
 */
package com.frame.abs.business.model.userInfo;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class UserKeyBehaviorRecord extends BusinessModelBase {
    public static final String objKey = "UserKeyBehaviorRecord";//工具类型标记

    protected int keyBehavior = 0;

    public UserKeyBehaviorRecord() {
        serverRequestObjKey = "BehaviorController";
        serverRequestMsgKey = "gainUserBehaviorNumber";
        SoftInfo tools = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = tools.getRequestDoMain();
    }

    public void jsonToObj(String jsonString) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject json = jsonTool.jsonToObject(jsonString);
        String jsonReturnString = jsonTool.getString(json, "returnData");
        JSONObject returnJson = jsonTool.jsonToObject(jsonReturnString);
        // If the reply has no parsable returnData, the current count is kept.
        if (returnJson != null) {
            keyBehavior = jsonTool.getInt(returnJson, "keyBehaviorNum");
        }
    }

    /**
     * Local only: a count of 3 becomes 4 here, and the next jsonToObj replaces it with the server
     * value.
     */
    public void addKeyBehavior() {
        keyBehavior = keyBehavior + 1;
    }

    public int getKeyBehavior() {
        return keyBehavior;
    }

    public void setKeyBehavior(int keyBehavior) {
        this.keyBehavior = keyBehavior;
    }
}
