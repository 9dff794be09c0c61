package com.frame.abs.business.tool.regionalManageTool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

/**
 * ip-api式地区查询（json格式，取 regionName + city）：{"status":"success","query":"...","regionName":"...","city":"..."}
 */
public class IpApiRegionalGet extends RegionalGetBase {

    @Override
    protected String getUrlPath(String ip) {
        return "/ip/ipapi/" + ip;
    }

    @Override
    protected String parseRegional(String content) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        org.json.JSONObject jsonObject = jsonTool.jsonToObject(content);
        // Joined with no separator: regionName "R" and city "C" give "RC".
        return jsonTool.getString(jsonObject, "regionName") + jsonTool.getString(jsonObject, "city");
    }
}
