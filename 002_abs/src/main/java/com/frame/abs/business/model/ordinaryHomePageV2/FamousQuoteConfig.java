/*
 * Turns a JSON document whose "FamousQuote" array lists quote entries into a list of
 * FamousQuoteInfo objects, one per element and in array order, each parsed by FamousQuoteInfo
 * itself. Callers read the result through getFamousQuoteObjList.
 */
package com.frame.abs.business.model.ordinaryHomePageV2;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FamousQuoteConfig extends BusinessModelBase {
    public static final String objKey = "FamousQuoteConfig";

    protected ArrayList<FamousQuoteInfo> famousQuoteObjList = new ArrayList<>();

    public void jsonToObj(String json){
        // Cleared first so that each call replaces the list instead of appending to the entries of
        // an earlier call.
        famousQuoteObjList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        // An unparsable document or a missing "FamousQuote" array leaves the list empty.
        if(jsonObject != null){
            JSONArray taskPushTypeList = jsonTool.getArray(jsonObject,"FamousQuote");
            if(taskPushTypeList != null){
                for (int i = 0; i < taskPushTypeList.length(); i++) {
                    JSONObject taskPushType = jsonTool.getObj(taskPushTypeList,i);
                    FamousQuoteInfo famousQuoteInfo = new FamousQuoteInfo();
                    famousQuoteInfo.jsonToObj(taskPushType);
                    famousQuoteObjList.add(famousQuoteInfo);
                }
            }
        }
    }

    public ArrayList<FamousQuoteInfo> getFamousQuoteObjList() {
        return famousQuoteObjList;
    }

    public void setFamousQuoteObjList(ArrayList<FamousQuoteInfo> famousQuoteObjList) {
        this.famousQuoteObjList = famousQuoteObjList;
    }
}
