/*
 * Holds one account item of the payment check, filled from a single JSON element by jsonToObj and
 * then read only through getters. PaymentInfoCheckData creates one of these per array element and
 * combines their isPass flags into a single result.
 */
package com.frame.abs.business.model.accountVerify;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 支付信息效验项：实名打款检测弹窗列表中的一项，按账号信息类型区分
 */
public class PaymentInfoCheck {
    //账号信息类型，作为列表项键
    protected String accountInfoType = "";
    //账号信息
    protected String accountInfo = "";
    //账号图标
    protected String accountIconUrl = "";
    //状态图标
    protected String stateUrl = "";
    //是否通过
    protected boolean isPass = false;
    //错误信息描述
    protected String errorInfoDesc = "";
    //去修改按钮描述
    protected String toChangeBtnDesc = "";

    public void jsonToObj(JSONObject jsonObj) {
        // Each call assigns all seven fields and has no null guard, so a reused object keeps
        // nothing from an earlier element.
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        accountInfoType = jsonTool.getString(jsonObj, "accountInfoType");
        accountInfo = jsonTool.getString(jsonObj, "accountInfo");
        accountIconUrl = jsonTool.getString(jsonObj, "accountIconUrl");
        stateUrl = jsonTool.getString(jsonObj, "stateUrl");
        // The flag isAllPass reads; an item whose isPass is false makes the whole check fail.
        isPass = jsonTool.getBool(jsonObj, "isPass");
        errorInfoDesc = jsonTool.getString(jsonObj, "errorInfoDesc");
        toChangeBtnDesc = jsonTool.getString(jsonObj, "toChangeBtnDesc");
    }

    public String getAccountInfoType() {
        return accountInfoType;
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public String getAccountIconUrl() {
        return accountIconUrl;
    }

    public String getStateUrl() {
        return stateUrl;
    }

    public boolean isPass() {
        return isPass;
    }

    public String getErrorInfoDesc() {
        return errorInfoDesc;
    }

    public String getToChangeBtnDesc() {
        return toChangeBtnDesc;
    }
}
