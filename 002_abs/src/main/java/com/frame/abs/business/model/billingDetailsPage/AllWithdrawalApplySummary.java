/*
 * Holds the user's withdrawal records fetched from the server. The constructor sets where the
 * request goes, and jsonToObject turns a response into WithdrawRecordInfo objects, each filled by
 * its own jsonObjectToObject.
 */
package com.frame.abs.business.model.billingDetailsPage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllWithdrawalApplySummary extends BusinessModelBase {
    public static final String objKey = "AllWithdrawalApplySummary";

    //提现记录列表
    private ArrayList<WithdrawRecordInfo> allWithdrawalRecordKeyList = new ArrayList<WithdrawRecordInfo>();

    /**
     * Sends the request to WithdrawalManager / getUserAllApplyDetails. The URL is the second
     * request domain, read from the SoftInfo tool when this object is built.
     */
    public AllWithdrawalApplySummary() {
        this.serverRequestObjKey = "WithdrawalManager";
        this.serverRequestMsgKey = "getUserAllApplyDetails";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String data) {
        this.clear();

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(data);
        // The "returnData" field holds the array as a string, so it is parsed a second time.
        String returnData = jsonTool.getString(jsonObject, "returnData");
        JSONArray jsonArray = jsonTool.jsonToArrayObj(returnData);
        // The loop stops at the first index where getObj returns null, so records are read in
        // order up to the end of the array.
        for (int i = 0; jsonTool.getObj(jsonArray, i) != null; i++) {
            WithdrawRecordInfo withdrawalExaminePayRecord = new WithdrawRecordInfo();
            JSONObject jsonObjectUnit = jsonTool.getObj(jsonArray, i);
            withdrawalExaminePayRecord.jsonObjectToObject(jsonObjectUnit);
            this.allWithdrawalRecordKeyList.add(withdrawalExaminePayRecord);
        }
    }

    /**
     * Replaces the list instead of emptying it, so a list taken earlier from the getter keeps its
     * old records.
     */
    public void clear() {
        this.allWithdrawalRecordKeyList = new ArrayList<WithdrawRecordInfo>();
    }


    public ArrayList<WithdrawRecordInfo> getAllWithdrawalRecordKeyList() {
        return allWithdrawalRecordKeyList;
    }

    public void setAllWithdrawalRecordKeyList(ArrayList<WithdrawRecordInfo> allWithdrawalRecordKeyList) {
        this.allWithdrawalRecordKeyList = allWithdrawalRecordKeyList;
    }
}
