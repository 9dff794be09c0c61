/*
 * Empty sub-config: jsonToObj does nothing, and there is no initData.
 */
package com.frame.abs.business.model.unlock;

import org.json.JSONObject;

/**
 * 无列表提示信息（解锁配置的子配置）。本应用不读取其中的值，只随解锁配置解析
 */
public class NoListTipsInfo {

    public void jsonToObj(JSONObject jsonObject) {
    }
}
