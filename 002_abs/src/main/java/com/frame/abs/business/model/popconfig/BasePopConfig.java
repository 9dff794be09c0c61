/*
 * Base config for one popup type: jsonToObj reads the sort order, two recommend flags and the
 * minimum show interval in seconds. Subclasses add their own keys by calling super first and then
 * reading the extra ones.
 */
package com.frame.abs.business.model.popconfig;

import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 弹窗配置基类（PopFactoryConfig 按类型反射创建，按 sort 升序排列）
 * 配置项：sort 排序、isHomePageRecommend 首页推荐、isTaskPageRecommend 任务页推荐、intervalTime 展示间隔（秒，PopIntervalRecord 读取）
 */
public class BasePopConfig {

    /**
     * Each instance builds its own JsonTool instead of taking the shared one from the factory.
     */
    protected JsonTool jsonTool = new JsonTool();

    //排序（升序）
    protected int sort = 0;

    //是否首页推荐
    protected boolean isHomePageRecommend = false;

    //是否任务页推荐
    protected boolean isTaskPageRecommend = false;

    //两次展示的最小间隔（秒）
    protected long intervalTime = 0;

    public BasePopConfig() {

    }

    public void jsonToObj(JSONObject jsonObject) {
        try {
            // Any parse failure, such as "" or "abc", falls back to sort 0 instead of throwing.
            sort = Integer.parseInt(jsonTool.getString(jsonObject, "sort"));
        } catch (Exception e) {
            sort = 0;
        }
        // Only the exact lowercase text "true" turns a flag on; "TRUE" or "1" leave it false.
        isHomePageRecommend = jsonTool.getString(jsonObject, "isHomePageRecommend").equals("true");
        isTaskPageRecommend = jsonTool.getString(jsonObject, "isTaskPageRecommend").equals("true");
        try {
            // The value is in seconds, and PopIntervalRecord multiplies it by 1000 before
            // comparing it with milliseconds.
            intervalTime = Long.parseLong(jsonTool.getString(jsonObject, "intervalTime"));
        } catch (Exception e) {
            intervalTime = 0;
        }
    }

    public int getSort() {
        return sort;
    }

    public boolean isHomePageRecommend() {
        return isHomePageRecommend;
    }

    public boolean isTaskPageRecommend() {
        return isTaskPageRecommend;
    }

    public long getIntervalTime() {
        return intervalTime;
    }
}
