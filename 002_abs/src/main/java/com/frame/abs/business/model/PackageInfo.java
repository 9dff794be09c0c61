/*
 * Asks the server for the package info and keeps only versionType from the reply. The constructor
 * fixes the request object, message and URL that BusinessModelBase sends with. jsonToObj then
 * unwraps returnData and copies the type only when one is given.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 包信息：版本类型 versionType
 * "ordinary"：普通版（笔记/诗词/排行/名言），"business"：业务版（红包/提现/解锁配置）
 */
public class PackageInfo extends BusinessModelBase {

    public static final String objKey = "PackageInfo";

    //版本类型（从不为null；服务器未给出时保持原值）
    protected String versionType = "business";

    public PackageInfo() {
        serverRequestObjKey = "PackageController";
        serverRequestMsgKey = "gainPackageInfo";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        // returnData arrives as a string value and is parsed a second time; when that yields null,
        // nothing is changed.
        JSONObject returnJson = jsonTool.jsonToObject(jsonTool.getString(jsonObject, "returnData"));
        if (returnJson != null) {
            String type = jsonTool.getString(returnJson, "versionType");
            // A type that SystemTool.isEmpty reports as empty never overwrites the field, so the
            // default "business" stays until the server names another type.
            if (!SystemTool.isEmpty(type)) {
                versionType = type;
            }
        }
    }

    public String getVersionType() {
        return versionType;
    }
}
