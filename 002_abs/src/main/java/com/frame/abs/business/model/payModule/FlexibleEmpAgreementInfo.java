/*
 * Fetches the preview link of the flexible-employment agreement: the constructor targets
 * "FlexibleEmploymentController" / "getFlexibleEmploymentPreviewUrl" on the second request domain
 * (getRequestDoMain2), and jsonToObj extracts the link from the reply. The link is then available
 * through getUrl.
 */
package com.frame.abs.business.model.payModule;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

//灵活用工协议
public class FlexibleEmpAgreementInfo extends BusinessModelBase {
    public static final String objKey = "FlexibleEmpAgreementInfo";

    protected String url = "";

    public FlexibleEmpAgreementInfo(){
        super();
        serverRequestMsgKey = "getFlexibleEmploymentPreviewUrl";
        serverRequestObjKey = "FlexibleEmploymentController";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObj(String json) {
        // An empty reply returns at once and leaves url unchanged.
        if(SystemTool.isEmpty(json)){
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        if(jsonObject != null){
            // The link is nested as returnData (a JSON string, parsed again) → "data" object →
            // "url"; if any level is missing, url keeps its previous value.
            String json1 =jsonTool.getString(jsonObject ,"returnData");
            JSONObject jsonObject1 = jsonTool.jsonToObject(json1);
            if(jsonObject1 != null){
                JSONObject jsonObject2 = jsonTool.getObj(jsonObject1,"data");
                if(jsonObject2 != null){
                    url = jsonTool.getString(jsonObject2,"url");
                }
            }
        }

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
