/*
 * Fetches an IP address from a query service. startGetIpAddress builds the URL from SoftInfo's
 * doMain and the subclass path, QueryRequestBase downloads it, and requestComplete stores the
 * subclass's parse in address for callers that poll isFinishRequest.
 */
package com.frame.abs.business.tool.ipAddressTool;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.tool.general.QueryRequestBase;
import com.frame.abs.frame.base.Factoray;

/**
 * IP地址获取基类：向查询服务（地址取自 SoftInfo 的 doMain + 子类路径）发一次请求，
 * 解析出地址后置完成标记；请求失败也置完成标记（地址为空，由 IpAddressManage 重试）
 */
public abstract class IpAddressGetBase extends QueryRequestBase {

    //获取到的地址
    protected String address = "";

    public void startGetIpAddress() {
        // Both are reset first so a poller cannot read the previous address or completion flag.
        address = "";
        finishRequest = false;
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        // For example doMain followed by "/ip/sohu" for SohuIpAddressGet.
        String url = softInfo.getDoMain() + getUrlPath();
        startRequest(url);
    }

    @Override
    protected void requestComplete(String content) {
        address = content == null ? "" : parseAddress(content);
    }

    //查询服务路径（接在 doMain 之后）
    protected abstract String getUrlPath();

    //从返回内容中解析出IP地址
    protected abstract String parseAddress(String content);

    public void setFinishRequest(boolean finishRequest) {
        this.finishRequest = finishRequest;
    }

    public String getAddress() {
        return address;
    }
}
