/*
 * Holds the account balance and two binding flags from the balance request. jsonToObj unwraps the
 * "returnData" JSON string and copies five values from it. addMoney changes the balance locally
 * without a request, and that change lasts until the next jsonToObj overwrites it.
 */
package com.frame.abs.business.model.userInfo;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.business.tool.BzSystemTool;

import org.json.JSONObject;

public class UserAccountInfo extends BusinessModelBase {
    public static final String objKey = "UserAccountInfo";//工具类型标记

    /**
     * Kept as text; addMoney adds to it through BzSystemTool.numAdd.
     */
    protected String userMoney = "";
    protected String alipayRealName = "";
    protected String alipayAccount = "";
    protected boolean isBindWechat = false;
    protected boolean isRealName = false;

    public UserAccountInfo() {
        serverRequestObjKey = "UserController";
        serverRequestMsgKey = "gainAccountBalance";
        SoftInfo tools = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        // Uses the first request domain, while PersonInfoRecord and TokenVerifyInfo use the
        // second.
        requestUrl = tools.getRequestDoMain();
    }

    public void jsonToObj(String jsonString) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject json = jsonTool.jsonToObject(jsonString);
        String jsonReturnString = jsonTool.getString(json, "returnData");
        JSONObject returnJson = jsonTool.jsonToObject(jsonReturnString);
        // If the reply has no parsable returnData, all five fields keep their current values.
        if (returnJson != null) {
            userMoney = jsonTool.getString(returnJson, "money");
            alipayRealName = jsonTool.getString(returnJson, "alipayRealName");
            alipayAccount = jsonTool.getString(returnJson, "alipayAccount");
            isBindWechat = jsonTool.getBool(returnJson, "isBindWechat");
            isRealName = jsonTool.getBool(returnJson, "isRealName");
        }
    }

    /**
     * Concatenating with "" turns the numeric result back into a String, so userMoney holds the
     * text form of whatever numAdd returns.
     */
    public void addMoney(String money) {
        userMoney = "" + BzSystemTool.numAdd(userMoney, money);
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public void setAlipayRealName(String alipayRealName) {
        this.alipayRealName = alipayRealName;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public boolean isBindWechat() {
        return isBindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        isBindWechat = bindWechat;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }
}
