/*
 * Holds the account-cancellation popup settings fetched from the server: popup text, cancel-button
 * text and a protection period. The constructor sets the UserManage routing keys and takes its URL
 * from SoftInfo's second domain. jsonToObj reads the settings from returnData → cancleConfigData,
 * where both levels are nested as text and parsed again. Fields are reset before each parse, so a
 * reply without the config object leaves them at "" and 0.
 */
package com.frame.abs.business.model.settingPage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class LogOffInfo extends BusinessModelBase {
    public static final String objKey = "LogOffInfo";

    /** 弹窗描述 */
    protected String popupDesc;
    /** 取消按钮的文字信息 */
    protected String cancelBtnTxt;
    /** 注销保护期 */
    protected long cancelConfirmTime;

    public LogOffInfo() {
        super();
        this.popupDesc = "";
        this.cancelBtnTxt = "";
        this.cancelConfirmTime = 0L;
        this.serverRequestMsgKey = "cancelOutRequestInfoByRedPag";
        this.serverRequestObjKey = "UserManage";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        // This model is addressed to getRequestDoMain2, not to getRequestDoMain as RedRewardData
        // is.
        this.requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        initData();
        JSONObject rootObject = jsonTool.jsonToObject(json);

        String content = jsonTool.getString(rootObject, "returnData");
        JSONObject returnDataObject = jsonTool.jsonToObject(content);

        // The key is spelled cancleConfigData, and the lookup must match the server's spelling
        // exactly.
        String cancleConfigJson = jsonTool.getString(returnDataObject, "cancleConfigData");
        JSONObject cancleConfigObject = jsonTool.jsonToObject(cancleConfigJson);

        if (cancleConfigObject != null) {
            this.popupDesc = jsonTool.getString(cancleConfigObject, "popupDesc");
            this.cancelBtnTxt = jsonTool.getString(cancleConfigObject, "cancelBtnTxt");
            try {
                // The period arrives as text: "86400" gives 86400L. Missing, empty or non-numeric
                // text makes parseLong throw, and the value falls back to 0.
                this.cancelConfirmTime = Long.parseLong(jsonTool.getString(cancleConfigObject, "cancelConfirmTime"));
            } catch (Exception e) {
                this.cancelConfirmTime = 0L;
            }
        }
    }

    /**
     * 初始化成员变量信息
     */
    private void initData() {
        this.popupDesc = "";
        this.cancelBtnTxt = "";
        this.cancelConfirmTime = 0L;
    }

    public String getPopupDesc() {
        return popupDesc;
    }

    public void setPopupDesc(String popupDesc) {
        this.popupDesc = popupDesc;
    }

    public String getCancelBtnTxt() {
        return cancelBtnTxt;
    }

    public void setCancelBtnTxt(String cancelBtnTxt) {
        this.cancelBtnTxt = cancelBtnTxt;
    }

    public long getCancelConfirmTime() {
        return cancelConfirmTime;
    }

    public void setCancelConfirmTime(long cancelConfirmTime) {
        this.cancelConfirmTime = cancelConfirmTime;
    }
}
