/*
 * Holds one cash phase of the watch-video task, filled from a single element of the phase array by
 * jsonToObj and then read only through getters; WatchVideoGainMoney keeps these in server order
 * and picks the current one by index.
 */
package com.frame.abs.business.model;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 看视频得现金的金额阶段：看够 videoCount 个视频得到 money
 */
public class MoneyPhaseType {
    //需要观看的视频数
    protected int videoCount = 0;
    //阶段金额（原始数值，用于累加）
    protected String money = "";
    //阶段金额（展示用）
    protected String showMoney = "";
    //阶段是否关闭
    protected boolean isClose = false;

    /**
     * With a null object every field keeps its current value. A videoCount that is not a whole
     * number gives 0.
     */
    public void jsonToObj(JSONObject jsonObject) {
        if (jsonObject != null) {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
            try {
                // Integer.parseInt throws on empty text, null or a decimal such as "2.5", so all
                // of these give 0; money and showMoney are not parsed and stay text for the
                // caller.
                videoCount = Integer.parseInt(jsonTool.getString(jsonObject, "videoCount"));
            } catch (Exception e) {
                videoCount = 0;
            }
            money = jsonTool.getString(jsonObject, "money");
            showMoney = jsonTool.getString(jsonObject, "showMoney");
            isClose = jsonTool.getBool(jsonObject, "isClose");
        }
    }

    public int getVideoCount() {
        return videoCount;
    }

    public String getMoney() {
        return money;
    }

    public String getShowMoney() {
        return showMoney;
    }

    public boolean isClose() {
        return isClose;
    }
}
