/*
 * Requests the payment check and keeps one PaymentInfoCheck per element of returnData's
 * paymentInfoCheckList. jsonToObj clears the list, unwraps the nested returnData string and
 * appends the items in server order. isAllPass then folds the items' flags into one answer.
 * getPaymentInfoCheckList hands out the live field, so its contents change on the next jsonToObj.
 */
package com.frame.abs.business.model.accountVerify;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 效验支付信息数据类：the server's check of each account item a withdrawal way needs, downloaded
 * with the scene and way (sceneKey, typeKey).
 */
public class PaymentInfoCheckData extends BusinessModelBase {
    public static final String objKey = "PaymentInfoCheckData";

    protected ArrayList<PaymentInfoCheck> paymentInfoCheckList = new ArrayList<>();

    public PaymentInfoCheckData() {
        serverRequestObjKey = "UserWithdrawController";
        serverRequestMsgKey = "checkPaymentInfo";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    public void jsonToObj(String jsonStr) {
        // The list is cleared before anything is parsed. A reply without usable returnData
        // therefore leaves an empty list rather than the last result, and isAllPass then returns
        // true.
        paymentInfoCheckList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject returnDataObj = jsonTool.jsonToObject(jsonTool.getString(jsonTool.jsonToObject(jsonStr), "returnData"));
        JSONArray listArray = jsonTool.getArray(returnDataObj, "paymentInfoCheckList");
        // The null check sits in the loop condition, so a missing array yields no items and no
        // exception.
        for (int i = 0; listArray != null && i < listArray.length(); i++) {
            PaymentInfoCheck paymentInfoCheck = new PaymentInfoCheck();
            paymentInfoCheck.jsonToObj(jsonTool.getObj(listArray, i));
            paymentInfoCheckList.add(paymentInfoCheck);
        }
    }

    public ArrayList<PaymentInfoCheck> getPaymentInfoCheckList() {
        return paymentInfoCheckList;
    }

    /**
     * True when every checked item passed (also when none was checked).
     */
    public boolean isAllPass() {
        // Example: for items passed, passed, failed, the method returns false at the third item
        // and looks no further.
        for (PaymentInfoCheck paymentInfoCheck : paymentInfoCheckList) {
            if (!paymentInfoCheck.isPass()) {
                return false;
            }
        }
        return true;
    }
}
