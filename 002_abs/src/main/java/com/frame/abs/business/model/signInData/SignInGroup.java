/*
 * Server model for the user's sign-in group and progress, fetched from SignInBzManage on the
 * second domain. jsonToObj fills the group key, streak and last sign-in day from the nested
 * returnData. After a successful sign-in, setTodaySignIn updates the same state locally, so
 * isTodaySignIn turns true without another download.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 签到分组类：用户所在的签到分组与签到进度（启动时与打开签到页时按 userId 下载）
 * 每天只能签到一次：最后签到日期（yyyyMMdd）等于今天即今日已签到
 */
public class SignInGroup extends BusinessModelBase {
    public static final String objKey = "SignInGroup";

    //签到分组关键字
    protected String groupKey = "";
    //已连续签到天数
    protected int signInDays = 0;
    //最后一次签到日期（yyyyMMdd）
    protected String lastSignInDay = "";

    public SignInGroup() {
        serverRequestObjKey = "SignInBzManage";
        serverRequestMsgKey = "gainSignInGroup";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        String returnData = jsonTool.getString(jsonObject, "returnData");
        JSONObject returnJson = jsonTool.jsonToObject(returnData);
        // A null inner object leaves all three fields as they were.
        if (returnJson != null) {
            groupKey = jsonTool.getString(returnJson, "groupKey");
            signInDays = jsonTool.getInt(returnJson, "signInDays");
            lastSignInDay = jsonTool.getString(returnJson, "lastSignInDay");
        }
    }

    /**
     * 今日是否已签到
     */
    public boolean isTodaySignIn() {
        // This compares strings in yyyyMMdd form; an empty lastSignInDay never matches, so a fresh
        // object reports not signed in.
        return lastSignInDay.equals(getToday());
    }

    /**
     * 签到成功：记录今天为最后签到日期
     * @param signInDays 签到后的连续签到天数
     */
    public void setTodaySignIn(int signInDays) {
        this.signInDays = signInDays;
        // Stamping today here is what makes isTodaySignIn true until the date changes.
        lastSignInDay = getToday();
    }

    public int getSignInDays() {
        return signInDays;
    }

    protected String getToday() {
        // Formats the device time as an eight-digit year-month-day string; once the device date
        // moves on, isTodaySignIn turns false again.
        return SystemTool.unitTimeToString(SystemTool.currentTimeMillis(), "yyyyMMdd");
    }
}
