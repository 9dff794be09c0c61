/*
 * Parses the ad configuration JSON into two things: the GroupAdCodeRecord model and a map of
 * request managers keyed by UI code. AdRequestTool reads that map through getAdRequestManage.
 * jsonToObject must run before any lookup, since the map starts empty and is filled only there.
 * The map is never cleared, so parsing again adds entries or overwrites those with the same code.
 */
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.chatPage.GroupAdCodeRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.frame.iteration.tools.ad.request.AdBiddingRequestManage;
import com.frame.abs.frame.iteration.tools.ad.request.AdLternativeRequestManage;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理类
 * 包含代码位ID和广告拉取管理
 */
public class AdManage extends BusinessModelBase {
    /**
     * Model key under which Factoray hands out this instance; AdRequestTool.getAdRequestManage
     * fetches it by this key.
     */
    public static final String objKey = "AdManage";
    //广告列表
    protected HashMap<String, AdRequestManageBase> adList = new HashMap<>();

    @Override
    public void jsonToObject(String adManage) {
        JsonTool pJsonTool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject obj = pJsonTool.jsonToObject(adManage);
        if(obj != null){
            //初始化代码位信息
            initGroupAdCodeRecord(obj);
            //获取广告管理列表
            JSONArray array = pJsonTool.getArray(obj,"AdManage");
            // Only the first element of the AdManage array is read; any later ones are ignored.
            if(array != null && array.length() > 0){
                //取第一个广告管理
                obj = pJsonTool.getObj(array,0);
                if(obj != null){
                    //获取广告请求列表
                    array = pJsonTool.getArray(obj,"adRequestManage");
                    if(array != null && array.length() > 0){
                        //交给广告请求管理对象管理
                        AdRequestManageBase pRequest = null;
                        // Each entry becomes a manager keyed by the UI code it parses from its own
                        // JSON, so two entries sharing a code leave only the later one.
                        for (int i = 0; i < array.length(); i++) {
                            obj = pJsonTool.getObj(array,i);
                            if(obj != null){
                                // Picks the manager by requestMode: 1 gives
                                // AdLternativeRequestManage, while 0, 2 or a missing field (optInt
                                // default 0) give AdBiddingRequestManage.
                                switch (obj.optInt("requestMode",0)){
                                    case 1:
                                        pRequest = new AdLternativeRequestManage();
                                        break;
                                    default:
                                        pRequest = new AdBiddingRequestManage();
                                        break;
                                }

                                //广告请求管理对象，解析json
                                pRequest.jsonObjToObj(obj);
                                //加入列表
                                adList.put(pRequest.getUiCode(),pRequest);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 初始化分组广告代码记录
     * @param obj
     */
    private void initGroupAdCodeRecord(JSONObject obj) {
        //获取工具包
        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONArray array = jsonTool.getArray(obj,"GroupAdCodeRecord");
        if (array != null && array.length() > 0){
            // Only the first GroupAdCodeRecord entry is loaded into the model obtained from
            // Factoray.
            obj = jsonTool.getObj(array,0);
            GroupAdCodeRecord groupAdCodeRecord = (GroupAdCodeRecord)Factoray.getInstance().getModel("GroupAdCodeRecord");
            //获取对象
            groupAdCodeRecord.jsonToObj(obj);
        }
    }


    /**
     * 根据key获取代码位对象，获取配置信息
     * @param key
     * @return
     */
    protected AdRequestManageBase getAdRequestManage(String key) {
        // Returns null for an unknown code; AdRequestTool treats that as a failed request.
        if(adList.containsKey(key)){
            return adList.get(key);
        }

        return null;
    }
}
