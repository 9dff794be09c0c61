/*
 * Turns the ad configuration JSON into one AdBaseTool per adList entry and indexes each tool
 * twice, by provider name and by ad position. Each list keeps configuration order. initAd must run
 * before findAdList or getAdTypeMap return anything. It clears both maps first, so calling it
 * again replaces the earlier configuration instead of adding to it. It also pushes per-type
 * interval values into the shared AdTypeInterval model and records the ordering mode and retry
 * count for the code that picks ads from a position's list.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdManage;

import com.frame.abs.business.model.AdTypeInterval;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMAdBase;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMRewardVideo;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMSplashAdTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid.ToBidBannerAdTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid.ToBidInsertAdTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid.ToBidRewardVideo;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid.ToBidSplashAdTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.Web.WebAd;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告位置管理
 * 由广告配置（pcadconfig）为每条广告创建广告工具，按广告商和广告位（控件id）分组
 * 配置格式：
 * {"adConfigType":0,"adRetryCode":3,
 *  "adTypeInterval":{"insertScreen":0,"rewardVideo":0,"draw":0},
 *  "adList":[{"adPositinName":"控件id","bussinessName":"ToBid|GroMore|Web","adType":"rewardVideo",
 *             "codeId":"代码位","appId":"","url":"","adShowProbability":100,"adPercent":100,"timeOut":3000}]}
 */
public class AdPositionManage extends BusinessModelBase {
    //广告商 -> 广告工具列表
    protected Map<String, List<AdBaseTool>> adTypeMap = new LinkedHashMap<>();
    //广告位 -> 广告工具列表（配置顺序）
    protected Map<String, List<AdBaseTool>> adPositionMap = new LinkedHashMap<>();
    //0 逻排（按顺序） 1 随排（按权重）
    protected int adConfigType = 0;
    //随排时失败重试次数
    protected int adRetryCode = 0;

    /**
     * 初始化广告配置
     * @param json 广告配置文件内容
     */
    public void initAd(String json) {
        // Both maps are cleared before parsing. If the JSON fails to parse, the method returns
        // with no ads, while adConfigType and adRetryCode keep their previous values.
        adTypeMap.clear();
        adPositionMap.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject root = jsonTool.jsonToObject(json);
        if (root == null) {
            return;
        }
        adConfigType = root.optInt("adConfigType", 0);
        adRetryCode = root.optInt("adRetryCode", 0);
        // A missing adTypeInterval object leaves the AdTypeInterval model unchanged.
        initTypeInterval(root.optJSONObject("adTypeInterval"));

        JSONArray array = jsonTool.getArray(root, "adList");
        if (array == null) {
            return;
        }
        // Entries that are not objects, or that name an unsupported provider and type pair, are
        // skipped without stopping the loop. Example: a GroMore banner entry gets no tool, so its
        // position lists only the other entries.
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = jsonTool.getObj(array, i);
            if (obj == null) {
                continue;
            }
            AdBaseTool tool = createTool(obj.optString("bussinessName", ""), obj.optString("adType", ""));
            if (tool == null) {
                continue;
            }
            // The tool reads its own fields from the entry, and both map keys come from those
            // parsed fields, not from the loop.
            tool.jsonObjToObj(obj);
            addToMap(adTypeMap, tool.getBussinessName(), tool);
            // The order of entries in adList becomes the order in each position list, and
            // AdBaseTool.getAdIndex reports that order as the code index.
            addToMap(adPositionMap, tool.getAdPositinName(), tool);
        }
    }

    //广告类型间隔
    protected void initTypeInterval(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Each key of the object is taken as an ad type and its value as a long interval; values
        // that cannot be read as numbers become 0. Types not listed keep whatever the model
        // already held.
        AdTypeInterval adTypeInterval = (AdTypeInterval) Factoray.getInstance().getModel("AdTypeInterval");
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String adType = keys.next();
            adTypeInterval.setTypeInterval(adType, obj.optLong(adType, 0));
        }
    }

    //按广告商和广告类型创建广告工具，不支持的返回null
    protected AdBaseTool createTool(String bussinessName, String adType) {
        // Names are compared case-sensitively. Any "Web" entry gets a WebAd whatever its adType.
        // An unknown provider, or a known provider with a type missing from its switch, falls
        // through to null.
        if (bussinessName.equals("ToBid")) {
            switch (adType) {
                case "banner":
                    return new ToBidBannerAdTool();
                case "insertScreen":
                    return new ToBidInsertAdTool();
                case "rewardVideo":
                    return new ToBidRewardVideo();
                case "openScreen":
                    return new ToBidSplashAdTool();
            }
        } else if (bussinessName.equals("GroMore")) {
            switch (adType) {
                case "rewardVideo":
                    return new GMRewardVideo();
                case "openScreen":
                    return new GMSplashAdTool();
                case "draw":
                    //信息流由聚合SDK预加载（AdInitTool），只需初始化SDK
                    return new GMAdBase();
            }
        } else if (bussinessName.equals("Web")) {
            return new WebAd();
        }
        return null;
    }

    protected void addToMap(Map<String, List<AdBaseTool>> map, String key, AdBaseTool tool) {
        // Creates the list on first use of a key, so every key present in the map has at least one
        // tool.
        List<AdBaseTool> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        list.add(tool);
    }

    /**
     * 广告商 -> 该广告商的广告工具
     */
    public Map<String, List<AdBaseTool>> getAdTypeMap() {
        // The live map is returned, not a copy, so changes a caller makes alter this manager's
        // state.
        return adTypeMap;
    }

    /**
     * 广告位的广告列表，没有配置广告的返回null
     */
    public List<AdBaseTool> findAdList(String controlId) {
        // Also the live list held in the map; an unknown control id gives null, never an empty
        // list.
        return adPositionMap.get(controlId);
    }

    public int getAdConfigType() {
        return adConfigType;
    }

    public int getAdRetryCode() {
        return adRetryCode;
    }
}
