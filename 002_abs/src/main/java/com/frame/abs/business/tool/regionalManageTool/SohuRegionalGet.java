package com.frame.abs.business.tool.regionalManageTool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

/**
 * 搜狐式地区查询（脚本格式，取 cname）：var returnCitySN = {"cip": "...", "cid": "...", "cname": "..."};
 * 该服务只查询本机出口地址，不使用传入的IP
 */
public class SohuRegionalGet extends RegionalGetBase {

    @Override
    protected String getUrlPath(String ip) {
        return "/ip/sohu";
    }

    @Override
    protected String parseRegional(String content) {
        int start = content.indexOf("{");
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start) {
            return "";
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        return jsonTool.getString(jsonTool.jsonToObject(content.substring(start, end + 1)), "cname");
    }
}
