/*
 * Holds one price range as two money strings read from a JSON element by jsonToObj. A null element
 * leaves both empty, and the values are never parsed as numbers here.
 */
package com.frame.abs.business.model.activityRewardDetail;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 可推荐任务金额区间（元），推荐时交给星球乐园SDK
 */
public class FiltPriceInfo {
    protected String startMoney = "";
    protected String endMoney = "";

    public void jsonToObj(JSONObject jsonObject) {
        if (jsonObject != null) {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
            startMoney = jsonTool.getString(jsonObject, "startMoney");
            endMoney = jsonTool.getString(jsonObject, "endMoney");
        }
    }

    public String getStartMoney() {
        return startMoney;
    }

    public String getEndMoney() {
        return endMoney;
    }
}
