/*
 * Builds the list of appreciation entries from a JSON string. Each element of the
 * "AppreciateAnalyse" array becomes an AppreciateAnalyseInfo that fills itself through its own
 * jsonToObj.
 */
package com.frame.abs.business.model.appreciateAnalysePage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppreciateAnalyseConfig extends BusinessModelBase {
    public static final String objKey = "AppreciateAnalyseConfig";

    //鉴赏信息列表
    protected ArrayList<AppreciateAnalyseInfo> appreciateAnalyseInfoObjList = new ArrayList<AppreciateAnalyseInfo>();

    /**
     * The list is cleared first, so each call replaces the previous contents. If the text does not
     * parse to an object or has no such array, the list stays empty. For example, an array of two
     * objects yields two entries in array order.
     */
    public void jsonToObj(String data) {
        appreciateAnalyseInfoObjList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(data);
        if (jsonObject != null) {
            JSONArray taskPushTypeList = jsonTool.getArray(jsonObject, "AppreciateAnalyse");
            if (taskPushTypeList != null) {
                for (int i = 0; i < taskPushTypeList.length(); i++) {
                    JSONObject taskPushType = jsonTool.getObj(taskPushTypeList, i);
                    AppreciateAnalyseInfo appreciateAnalyseInfo = new AppreciateAnalyseInfo();
                    appreciateAnalyseInfo.jsonToObj(taskPushType);
                    this.appreciateAnalyseInfoObjList.add(appreciateAnalyseInfo);
                }
            }
        }
    }

    /**
     * Returns the live list, which the next jsonToObj call clears in place.
     */
    public ArrayList<AppreciateAnalyseInfo> getAppreciateAnalyseInfoObjList() {
        return appreciateAnalyseInfoObjList;
    }

    public void setAppreciateAnalyseInfoObjList(ArrayList<AppreciateAnalyseInfo> appreciateAnalyseInfoObjList) {
        this.appreciateAnalyseInfoObjList = appreciateAnalyseInfoObjList;
    }
}
