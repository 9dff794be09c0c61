/*
 * Reads the address from the JSON reply of the "/ip/ipapi" path, taking its "query" field.
 */
package com.frame.abs.business.tool.ipAddressTool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

/**
 * ip-api式IP查询（json格式）：{"status":"success","query":"1.2.3.4","regionName":"...","city":"..."}
 */
public class IpApiIpAddressGet extends IpAddressGetBase {

    @Override
    protected String getUrlPath() {
        return "/ip/ipapi";
    }

    @Override
    protected String parseAddress(String content) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        return jsonTool.getString(jsonTool.jsonToObject(content), "query");
    }
}
