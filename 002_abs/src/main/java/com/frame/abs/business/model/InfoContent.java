/*
 * Ordered string map that can be turned into a JSONObject or its text. LinkedHashMap keeps keys in
 * insertion order, and setting an existing key replaces its value without moving it.
 */
package com.frame.abs.business.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 通信内容：键值对集合（请求的 content，或返回 content 的各顶层字段）
 */
public class InfoContent {

    protected LinkedHashMap<String, String> valueList = new LinkedHashMap<String, String>();

    public void setValue(String key, String value) {
        valueList.put(key, value);
    }

    /**
     * 转为json对象（请求中放在 content 下）
     */
    public JSONObject getJsonObj() {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : valueList.entrySet()) {
                // With org.json, a null value removes the key instead of storing it; if a
                // JSONException is thrown, the loop stops and the entries added so far are
                // returned.
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 转为json文本（交给模型解析）
     */
    public String getJsonData() {
        // Builds a new JSONObject on each call, so the text always reflects the current values.
        return getJsonObj().toString();
    }
}
