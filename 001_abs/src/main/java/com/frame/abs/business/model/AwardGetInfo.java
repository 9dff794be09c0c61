/*
 * Holds the result of claiming a reward. The constructor points requests at the gainRewardLuckBag
 * message of SignInBzManage. jsonToObj fills the reward fields from the response's returnData
 * object, and TypeConversion calls it for keys ending in AwardGetInfo. getMonitorTips builds a
 * default message from rewardGold when the server sent no tip.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 领取奖励
 */
public class AwardGetInfo extends BusinessModelBase {

    public static final String objKey = "AwardGetInfo";

    protected String rewardGold = "";
    //随机奖励，可能有可能没有
    protected String luckyBagGold = "";
    /**
     * Starts as "0". Unlike the two gold fields, jsonToObj does not reset it, so a response
     * without usable returnData leaves the previous value in place.
     */
    protected String isPass = "0";
    protected String monitorTips = "";


    public AwardGetInfo(){
        serverRequestMsgKey = "gainRewardLuckBag";
        serverRequestObjKey = "SignInBzManage";
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        // The URL comes from SoftInfo.getRequestDoMain2, so the SoftInfo tool must already be
        // registered with Factoray when this model is built.
        requestUrl = softInfo.getRequestDoMain2();
    }

    public void jsonToObj(String json) {
        // The gold fields are cleared first, so an empty or unparsable response leaves them empty
        // instead of keeping the previous claim's amounts.
        rewardGold = "";
        luckyBagGold = "";
        if(!SystemTool.isEmpty(json)){
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject(json);
            if(jsonObject != null){
                // The reward fields sit one level down: the value of returnData is JSON text that
                // is parsed a second time.
                String json1 = jsonTool.getString(jsonObject, "returnData");
                JSONObject jsonObjectUse = jsonTool.jsonToObject(json1);
                if(jsonObjectUse != null){
                    rewardGold = jsonTool.getString(jsonObjectUse, "rewardGold");
                    luckyBagGold = jsonTool.getString(jsonObjectUse, "luckyBagGold");
                    isPass = jsonTool.getString(jsonObjectUse, "isPass");
                    monitorTips = jsonTool.getString(jsonObjectUse, "monitorTips");
                }
            }
        }
    }

    public String getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(String rewardGold) {
        this.rewardGold = rewardGold;
    }

    public String getLuckyBagGold() {
        return luckyBagGold;
    }

    public void setLuckyBagGold(String luckyBagGold) {
        this.luckyBagGold = luckyBagGold;
    }

    public String getIsPass() {
        return isPass;
    }

    public void setIsPass(String isPass) {
        this.isPass = isPass;
    }

    public String getMonitorTips() {
        if(SystemTool.isEmpty(monitorTips)){
            // The fallback text says that the given yuan amount of task reward has been credited.
            // BzSystemTool converts rewardGold to the money amount.
            return "您的" + BzSystemTool.goldCoinsToMoeny(getRewardGold()) + "元任务奖励已入账";
        }
        return monitorTips;
    }

    public void setMonitorTips(String monitorTips) {
        this.monitorTips = monitorTips;
    }
}
