/*
 * Model for one ranking row; jsonToObj reads all four values, rank included, as strings from keys
 * of the same names.
 */
package com.frame.abs.business.model.ordinaryHomePageV2;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 排行榜一项（rankconfig 配置文件）；rank 由 RankConfig 直接读取排序
 */
public class RankInfo {
    //排名（十进制整数字符串）
    protected String rank = "";
    //头像地址
    protected String icon = "";
    //昵称
    protected String name = "";
    //学习时长
    protected String learnTime = "";

    public void jsonToObj(JSONObject jsonObject) {
        // A null object keeps the current values, so a reused instance still shows its old row.
        if (jsonObject == null) {
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        // Kept as text, so any numeric ordering has to parse it first.
        rank = jsonTool.getString(jsonObject, "rank");
        icon = jsonTool.getString(jsonObject, "icon");
        name = jsonTool.getString(jsonObject, "name");
        learnTime = jsonTool.getString(jsonObject, "learnTime");
    }

    public String getRank() {
        return rank;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getLearnTime() {
        return learnTime;
    }
}
