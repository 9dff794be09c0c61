/*
 * Takes the address from the "cip" field of the script-format reply on "/ip/sohu";
 * getScriptJsonValue yields "" when the reply holds no JSON object.
 */
package com.frame.abs.business.tool.ipAddressTool;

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
        return getScriptJsonValue(content, "cip");
    }
}
