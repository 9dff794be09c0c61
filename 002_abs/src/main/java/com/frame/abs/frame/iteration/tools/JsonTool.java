/*
 * Wraps org.json parsing and lookups so that callers never have to handle exceptions. Parsing
 * returns null on empty or malformed text. The string getters return "" for a null object, a
 * missing key or a JSON null. The other getters fall back to null, 0 or false. Every getter
 * accepts the null that a failed parse returns, so a chain such as getString(jsonToObject(text),
 * "k") yields "" instead of throwing.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * JSON工具：解析失败返回null，取字符串从不返回null（缺失或null值返回""）
 */
public class JsonTool extends ToolsObjectBase {
    /**
     * Key under which this tool is registered, taken from FrameKeyDefine.JsonUtil.
     */
    public static final String objKey = FrameKeyDefine.JsonUtil;

    /**
     * 字符串转JSON对象，空串或格式错误返回null
     */
    public JSONObject jsonToObject(String json) {
        if (SystemTool.isEmpty(json)) {
            return null;
        }
        // Any parse exception is swallowed: text such as "{a:" yields null, so the result must be
        // null-checked or handed to the getters below, which accept null.
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 字符串转JSON数组，空串或格式错误返回null
     */
    public JSONArray jsonToArrayObj(String json) {
        if (SystemTool.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public String getString(JSONObject obj, String key) {
        if (obj == null) {
            return "";
        }
        Object value = obj.opt(key);
        // JSONObject.NULL is tested separately because opt returns that sentinel for an explicit
        // null value, and its toString would otherwise give the text "null" instead of "".
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        // Values that are not strings are stringified, so a number 5 becomes "5" and a nested
        // object becomes its JSON text.
        return value.toString();
    }

    public String getString(JSONArray array, int index) {
        if (array == null) {
            return "";
        }
        // opt with an index out of range gives null, so an index of -1 or one past the end returns
        // "".
        Object value = array.opt(index);
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        return value.toString();
    }

    /**
     * 数组第index个对象，越界或不是对象返回null
     */
    public JSONObject getObj(JSONArray array, int index) {
        if (array == null) {
            return null;
        }
        return array.optJSONObject(index);
    }

    public JSONObject getObj(JSONObject obj, String key) {
        if (obj == null) {
            return null;
        }
        return obj.optJSONObject(key);
    }

    public JSONArray getArray(JSONObject obj, String key) {
        if (obj == null) {
            return null;
        }
        return obj.optJSONArray(key);
    }

    public int getInt(JSONObject obj, String key) {
        if (obj == null) {
            return 0;
        }
        // optInt gives 0 when the key is missing or its value cannot be read as a number.
        return obj.optInt(key);
    }

    public boolean getBool(JSONObject obj, String key) {
        if (obj == null) {
            return false;
        }
        // optBoolean gives false when the key is missing or its value is not a boolean.
        return obj.optBoolean(key);
    }

    public String objectToString(JSONObject obj) {
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    /**
     * 对象的全部属性名
     */
    public String[] getAttrsKey(JSONObject obj) {
        // A null object yields an empty array, never null.
        ArrayList<String> keys = new ArrayList<>();
        if (obj != null) {
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
        }
        return keys.toArray(new String[0]);
    }
}
