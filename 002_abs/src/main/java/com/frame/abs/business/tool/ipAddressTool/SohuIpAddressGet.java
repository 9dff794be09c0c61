package com.frame.abs.business.tool.ipAddressTool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

/**
 * 搜狐式IP查询（脚本格式）：var returnCitySN = {"cip": "1.2.3.4", "cid": "...", "cname": "..."};
 */
public class SohuIpAddressGet extends IpAddressGetBase {

    @Override
    protected String getUrlPath() {
        return "/ip/sohu";
    }

    @Override
    protected String parseAddress(String content) {
        int start = content.indexOf("{");
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start) {
            return "";
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        return jsonTool.getString(jsonTool.jsonToObject(content.substring(start, end + 1)), "cip");
    }
}
