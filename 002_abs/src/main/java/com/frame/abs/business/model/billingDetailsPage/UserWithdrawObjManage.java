/*
 * Fetches the object keys of the user's withdrawal records from WithdrawalManager /
 * getWithdrawalApplySummaryObjInfoList at the second request domain and keeps them as a list of
 * strings.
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

//用户的领取记录
public class UserWithdrawObjManage extends BusinessModelBase {
    public static final String objKey = "UserWithdrawObjManage";

    //提现记录对象键列表
    protected ArrayList<String> userWithdrawObjList = new ArrayList<String>();

    public UserWithdrawObjManage() {
        this.serverRequestMsgKey = "getWithdrawalApplySummaryObjInfoList";
        this.serverRequestObjKey = "WithdrawalManager";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }

    public void jsonToObj(String json) {
        // An empty response returns before the clear, so the keys from the previous call remain.
        if (SystemTool.isEmpty(json)) {
            return;
        }
        // The list is cleared in place, so a reference taken from the getter reflects each new
        // parse.
        this.userWithdrawObjList.clear();

        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        if (jsonObject != null) {
            // The "returnData" field carries a JSON string that is parsed again. Its "useDataList"
            // array holds the keys.
            String valueStr = jsonTool.getString(jsonObject, "returnData");
            // If returnData does not parse to a JSON object, valueObj is null and the list stays
            // empty after the clear.
            JSONObject valueObj = jsonTool.jsonToObject(valueStr);
            if (valueObj != null) {
                JSONArray userWithdrawObjListArray = jsonTool.getArray(valueObj, "useDataList");
                for (int i = 0; i < userWithdrawObjListArray.length(); i++) {
                    String taskProcessGoldRecordObjKey = jsonTool.getString(userWithdrawObjListArray, i);
                    // Empty entries are skipped, so ["k1", "", "k2"] leaves two keys in array
                    // order.
                    if (SystemTool.isEmpty(taskProcessGoldRecordObjKey)) {
                        continue;
                    }
                    this.userWithdrawObjList.add(taskProcessGoldRecordObjKey);
                }
            }
        }
    }

    public ArrayList<String> getUserWithdrawObjList() {
        return userWithdrawObjList;
    }

    public void setUserWithdrawObjList(ArrayList<String> userWithdrawObjList) {
        this.userWithdrawObjList = userWithdrawObjList;
    }
}
