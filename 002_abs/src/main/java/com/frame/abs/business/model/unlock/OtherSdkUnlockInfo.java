/*
 * Unlock sub-config with a single flag: initData resets it to false, and jsonToObj reads
 * isOpenXuanShangWa as a boolean.
 */
package com.frame.abs.business.model.unlock;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 其他任务SDK解锁信息（解锁配置的子配置）：任务页旧版本入口是否展示悬赏蛙任务
 */
public class OtherSdkUnlockInfo {
    protected boolean isOpenXuanShangWa = false;

    public void initData() {
        isOpenXuanShangWa = false;
    }

    public void jsonToObj(JSONObject jsonObject) {
        // A null object keeps the current value, so call initData first if the flag must be
        // cleared.
        if (jsonObject != null) {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
            isOpenXuanShangWa = jsonTool.getBool(jsonObject, "isOpenXuanShangWa");
        }
    }

    public boolean isOpenXuanShangWa() {
        return isOpenXuanShangWa;
    }
}
