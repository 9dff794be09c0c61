/*
 * Fetches the user's gold-flow list from the server, sending the request to UserManage /
 * getUserGoldFlow at the second request domain, and keeps it as GoldFlow objects. Entries can also
 * be added locally through addGoldFlow.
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

public class UserGoldFlow extends BusinessModelBase {
    public static final String objKey = "UserGoldFlow";

    //金币流水列表
    private ArrayList<GoldFlow> goldFlowList = new ArrayList<GoldFlow>();

    public UserGoldFlow() {
        this.serverRequestObjKey = "UserManage";
        this.serverRequestMsgKey = "getUserGoldFlow";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String data) {
        // Each call starts from a new empty list, so the result reflects only this response.
        this.clearGoldFlowList();

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(data);
        String returnData = jsonTool.getString(jsonObject, "returnData");

        // An empty "returnData" leaves the list empty. Otherwise that string is parsed into an
        // object whose "goldFlowList" array holds the entries.
        if (!SystemTool.isEmpty(returnData)) {
            JSONObject returnDataObj = jsonTool.jsonToObject(returnData);

            JSONArray goldFlowListArray = jsonTool.getArray(returnDataObj, "goldFlowList");
            // Reads entries until getObj returns null. If an entry's settlementTime fails to
            // parse, the exception leaves this loop, and the entries read before it stay in the
            // list.
            for (int i = 0; jsonTool.getObj(goldFlowListArray, i) != null; i++) {
                GoldFlow goldFlow = new GoldFlow();
                JSONObject goldFlowObj = jsonTool.getObj(goldFlowListArray, i);
                goldFlow.jsonObjectToObject(goldFlowObj);
                this.goldFlowList.add(goldFlow);
            }

        }
    }

    public void clearGoldFlowList() {
        this.goldFlowList = null;
        this.goldFlowList = new ArrayList<GoldFlow>();
    }

    /**
     * The settlementTime given here is stored exactly as passed, without the formatting that
     * jsonObjectToObject applies. Fields that are not parameters keep their empty defaults.
     */
    public void addGoldFlow(String objKey, String taskName, String runDate, String settlementTime, String goldNumber) {
        GoldFlow goldFlow = new GoldFlow();
        goldFlow.setObjKey(objKey);
        goldFlow.setTaskName(taskName);
        goldFlow.setRunDate(runDate);
        goldFlow.setSettlementTime(settlementTime);
        goldFlow.setGoldNumber(goldNumber);
        this.goldFlowList.add(goldFlow);
    }

    public ArrayList<GoldFlow> getGoldFlowList() {
        return goldFlowList;
    }

}
