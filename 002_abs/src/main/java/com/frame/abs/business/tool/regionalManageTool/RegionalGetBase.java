/*
 * Looks up a region for an IP. startGetIpAddress resets state, builds the URL from SoftInfo's
 * doMain plus the subclass path for that IP and starts the download; requestComplete stores the
 * subclass's parse in regional for callers polling isFinishRequest.
 */
package com.frame.abs.business.tool.regionalManageTool;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.tool.general.QueryRequestBase;
import com.frame.abs.frame.base.Factoray;

/**
 * 地区获取基类：向查询服务（地址取自 SoftInfo 的 doMain + 子类路径）发一次请求，
 * 解析出地区后置完成标记；请求失败也置完成标记（地区为空，由 RegionalGetManage 换下一个）
 */
public abstract class RegionalGetBase extends QueryRequestBase {

    //获取到的地区
    protected String regional = "";

    /**
     * 开始获取地区
     * @param ip 要查询的IP地址
     */
    public void startGetIpAddress(String ip) {
        // Reset before the request so a poller never reads the previous region or completion flag.
        regional = "";
        finishRequest = false;
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        String url = softInfo.getDoMain() + getUrlPath(ip);
        startRequest(url);
    }

    @Override
    protected void requestComplete(String content) {
        regional = content == null ? "" : parseRegional(content);
    }

    //查询服务路径（接在 doMain 之后）
    protected abstract String getUrlPath(String ip);

    //从返回内容中解析出地区
    protected abstract String parseRegional(String content);

    public String getRegional() {
        return regional;
    }
}
