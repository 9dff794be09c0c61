/*
 * Server model for claiming a sign-in reward. The constructor routes requests to the
 * SignInBzManage object with message gainSignInObjGroupBonus on the second request domain.
 * jsonToObj unwraps the nested returnData to read the claimed amount, the new streak length and
 * the extra video reward.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 签到分组奖励获取类：签到领取当天奖励（参数 type "signIn"），
 * 或看视频领取额外奖励（type "additional"，用带前缀的关键字取独立对象）
 */
public class GetSignInObjGroupBonus extends BusinessModelBase {
    public static final String objKey = "GetSignInObjGroupBonus";

    //本次领取金额
    protected String rewardMoney = "";
    //签到后的连续签到天数
    protected int signInDays = 0;
    //看视频可再领的额外奖励金额（为空或0表示没有）
    protected String additionalMoney = "";

    public GetSignInObjGroupBonus() {
        // Shares the SignInBzManage server object with the other sign-in models; only the message
        // key differs.
        serverRequestObjKey = "SignInBzManage";
        serverRequestMsgKey = "gainSignInObjGroupBonus";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        String returnData = jsonTool.getString(jsonObject, "returnData");
        // returnData arrives as a JSON string, so it is parsed a second time; if that parse gives
        // null, all three fields keep their earlier values.
        JSONObject returnJson = jsonTool.jsonToObject(returnData);
        if (returnJson != null) {
            rewardMoney = jsonTool.getString(returnJson, "rewardMoney");
            signInDays = jsonTool.getInt(returnJson, "signInDays");
            additionalMoney = jsonTool.getString(returnJson, "additionalMoney");
        }
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public String getAdditionalMoney() {
        return additionalMoney;
    }
}
