/*
 * Parses the interval config JSON and writes each entry into the factory model keyed adCode +
 * "_CodeAdInterval", setting its protected fields directly from the same package. A missing root
 * or array leaves every model untouched. Array items that are not objects, or that have an empty
 * adCode, are skipped.
 */
package com.frame.abs.business.model.adInterval;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告间隔记录管理
 * 解析adinterval配置，每个广告位填入一个"广告位id_CodeAdInterval"数据对象
 * 配置格式：{"CodeAdInterval":[{"adCode":"广告位id","adInterval":[30,60]}]}
 */
public class CodeAdIntervalManage extends BusinessModelBase {

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject root = jsonTool.jsonToObject(json);
        if (root == null) {
            return;
        }
        JSONArray array = jsonTool.getArray(root, "CodeAdInterval");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = jsonTool.getObj(array, i);
            if (obj == null) {
                continue;
            }
            String adCode = jsonTool.getString(obj, "adCode");
            if (adCode.isEmpty()) {
                continue;
            }
            CodeAdInterval codeAdInterval = (CodeAdInterval) Factoray.getInstance().getModel(adCode + "_CodeAdInterval");
            codeAdInterval.adCode = adCode;
            // The list is cleared before it is filled, so a reparse replaces the intervals instead
            // of adding to them; for example, [30,60] followed by [10] leaves [10].
            codeAdInterval.adInterval.clear();
            JSONArray intervalArray = jsonTool.getArray(obj, "adInterval");
            if (intervalArray != null) {
                for (int j = 0; j < intervalArray.length(); j++) {
                    // An item that is not an integer becomes 0, and a 0 step lets the slot show
                    // again at once.
                    codeAdInterval.adInterval.add(intervalArray.optInt(j, 0));
                }
            }
        }
    }
}
