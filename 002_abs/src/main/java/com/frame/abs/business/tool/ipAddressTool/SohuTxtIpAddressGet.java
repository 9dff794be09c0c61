/*
 * Treats the whole plain-text reply from "/ip/sohutxt" as the address, trimming whitespace such as
 * a trailing newline.
 */
package com.frame.abs.business.tool.ipAddressTool;

/**
 * 搜狐式IP查询（文本格式）：返回内容即IP地址
 */
public class SohuTxtIpAddressGet extends IpAddressGetBase {

    @Override
    protected String getUrlPath() {
        return "/ip/sohutxt";
    }

    @Override
    protected String parseAddress(String content) {
        return content.trim();
    }
}
