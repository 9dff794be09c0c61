/*
 * Model for the user's sign-in state, filled from the same response as the sign-in list.
 * SiginDataManage.jsonToObj passes the JSON here, and this jsonToObj copies the streak days,
 * today's video count and today's signed flag out of returnData. softId and userId are not stored;
 * they are read fresh on every call from the SoftInfo tool and the PersonInfoRecord model, and
 * SiginSyncHandle sends them with each sync.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.moudel;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 用户的签到数据：连续签到天数、今天已看视频数、今天是否已签到（随签到列表一起返回）
 */
public class UserData extends BusinessModelBase {

    //连续签到天数
    protected String contineDays = "0";
    //今天已观看的视频数
    protected String curVedioCount = "0";
    //今天是否已签到 "1"：已签
    protected String todayIsSignIn = "0";

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        JSONObject returnJson = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
        // Without returnData the previous values are kept, which start as "0".
        if (returnJson == null) {
            return;
        }
        contineDays = jsonTool.getString(returnJson, "contineDays");
        curVedioCount = jsonTool.getString(returnJson, "curVedioCount");
        todayIsSignIn = jsonTool.getString(returnJson, "todayIsSignIn");
    }

    /**
     * 软件ID，取自softInfo
     */
    public String getSoftId() {
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        return softInfo.getSoftId();
    }

    /**
     * 用户ID，取自登录记录
     */
    public String getUserId() {
        // The user id comes from a model this SDK's registration does not create, so some
        // registration that answers "PersonInfoRecord" must be present.
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        return personInfoRecord.getUserId();
    }

    public String getContineDays() {
        return contineDays;
    }

    public String getCurVedioCount() {
        return curVedioCount;
    }

    public String getTodayIsSignIn() {
        return todayIsSignIn;
    }
}
