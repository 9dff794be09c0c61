/*
 * Reads the region from the "cname" field of the "/ip/sohu" script reply; the ip argument never
 * enters the URL.
 */
package com.frame.abs.business.tool.regionalManageTool;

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
        return getScriptJsonValue(content, "cname");
    }
}
