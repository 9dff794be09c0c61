/*
 * Fetches from the server the object keys of the user's daily gold-flow statistics and stores them
 * as strings. The constructor sends the request to TaskManage / getUserGoldDayObjInfoListV3 at the
 * second request domain.
 */
package com.frame.abs.business.model.billingDetailsPage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DayStatisticsGoldFlowObjManage extends BusinessModelBase {
    public static final String objKey = "DayStatisticsGoldFlowObjManage";

    //每日金币流水对象键列表
    protected ArrayList<String> dayStatisticsGoldFlowObjList = new ArrayList<String>();

    public DayStatisticsGoldFlowObjManage() {
        this.serverRequestMsgKey = "getUserGoldDayObjInfoListV3";
        this.serverRequestObjKey = "TaskManage";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }

    public void jsonToObj(String json) {
        // An empty response returns before the clear, so the keys from the previous call stay in
        // place.
        if (SystemTool.isEmpty(json)) {
            return;
        }
        // Empties the existing list in place, so a reference taken from the getter sees the new
        // contents.
        this.dayStatisticsGoldFlowObjList.clear();

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        if (jsonObject != null) {
            // The "returnData" field is a JSON string that is parsed again into an object holding
            // the "useDataList" array.
            String valueStr = jsonTool.getString(jsonObject, "returnData");
            JSONObject valueObj = jsonTool.jsonToObject(valueStr);
            if (valueObj != null) {
                JSONArray dayStatisticsGoldFlowObjListArray = jsonTool.getArray(valueObj, "useDataList");
                for (int i = 0; i < dayStatisticsGoldFlowObjListArray.length(); i++) {
                    String taskProcessGoldRecordObjKey = jsonTool.getString(dayStatisticsGoldFlowObjListArray, i);
                    // Empty entries are skipped. An array ["a", "", "b"] yields the keys a and b.
                    if (SystemTool.isEmpty(taskProcessGoldRecordObjKey)) {
                        continue;
                    }

                    this.dayStatisticsGoldFlowObjList.add(taskProcessGoldRecordObjKey);
                }
            }
        }
    }

    public ArrayList<String> getDayStatisticsGoldFlowObjList() {
        return dayStatisticsGoldFlowObjList;
    }

    public void setDayStatisticsGoldFlowObjList(ArrayList<String> dayStatisticsGoldFlowObjList) {
        this.dayStatisticsGoldFlowObjList = dayStatisticsGoldFlowObjList;
    }
}
