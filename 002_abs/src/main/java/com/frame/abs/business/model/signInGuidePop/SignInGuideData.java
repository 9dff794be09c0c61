/*
 * Server model for the sign-in guide popup. The constructor routes requests to SignInBzManage's
 * gainSignInGuideData message on the second request domain. jsonToObj unwraps returnData, which is
 * itself a JSON string, to read the amount, the video button text and the number of videos
 * required before signing in.
 */
package com.frame.abs.business.model.signInGuidePop;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 签到引导弹窗数据类：弹窗金额、按钮描述、需看视频数
 */
public class SignInGuideData extends BusinessModelBase {
    public static final String objKey = "SignInGuideData";

    //签到可领金额
    protected String money = "";
    //视频按钮描述
    protected String videoDes = "";
    //签到前需看的视频数（0表示不用看）
    protected int needVideoNum = 0;

    public SignInGuideData() {
        serverRequestObjKey = "SignInBzManage";
        serverRequestMsgKey = "gainSignInGuideData";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        String returnData = jsonTool.getString(jsonObject, "returnData");
        // The second parse is needed because returnData arrives as text; if it gives null, the old
        // money, text and video count are kept.
        JSONObject returnJson = jsonTool.jsonToObject(returnData);
        if (returnJson != null) {
            money = jsonTool.getString(returnJson, "money");
            videoDes = jsonTool.getString(returnJson, "videoDes");
            needVideoNum = jsonTool.getInt(returnJson, "needVideoNum");
        }
    }

    public String getMoney() {
        return money;
    }

    public String getVideoDes() {
        return videoDes;
    }

    public int getNeedVideoNum() {
        return needVideoNum;
    }
}
