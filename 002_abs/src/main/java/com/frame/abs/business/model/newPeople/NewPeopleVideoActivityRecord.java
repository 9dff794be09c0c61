/*
 * Keeps the progress of the new-user rewarded-video activity: a local count of watched videos, a
 * reward-available flag and the reward amount. The constructor points server requests at the
 * "UserController" / "newUserReward" endpoint on the main request domain. jsonToObj fills only
 * money from the server reply, so watchNum and isCanGetReward change only through their setters
 * and addVideoNum.
 */
package com.frame.abs.business.model.newPeople;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class NewPeopleVideoActivityRecord extends BusinessModelBase {
    public static final String objKey = "NewPeopleVideoActivityRecord";

    protected boolean isCanGetReward = false;
    protected int watchNum = 0;
    protected String money = "";

    public NewPeopleVideoActivityRecord(){
        super();
        serverRequestObjKey = "UserController";
        serverRequestMsgKey = "newUserReward";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonToolObj = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject jsonObject = jsonToolObj.jsonToObject(json);
        // "returnData" holds a JSON string rather than an object, so it is read as text and parsed
        // a second time.
        String json1 = jsonToolObj.getString(jsonObject,"returnData");
        JSONObject jsonObject1 = jsonToolObj.jsonToObject(json1);
        // If returnData is absent or not an object, money keeps its previous value, "" on a fresh
        // instance.
        if(jsonObject1 != null){
            money = jsonToolObj.getString(jsonObject1,"rewardMoney");
        }
    }

    /**
     * Counts one more watched video locally; nothing here compares it with a required count.
     */
    public void addVideoNum(){
        watchNum++;
    }

    public boolean isCanGetReward() {
        return isCanGetReward;
    }

    public void setCanGetReward(boolean canGetReward) {
        isCanGetReward = canGetReward;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
