package com.frame.abs.business.tool.regionalManageTool;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;

/**
 * 地区获取基类：向查询服务（地址取自 SoftInfo 的 doMain + 子类路径）发一次请求，
 * 解析出地区后置完成标记；请求失败也置完成标记（地区为空，由 RegionalGetManage 换下一个）
 */
public abstract class RegionalGetBase {

    //获取到的地区
    protected String regional = "";

    //请求是否结束
    protected boolean finishRequest = false;

    /**
     * 开始获取地区
     * @param ip 要查询的IP地址
     */
    public void startGetIpAddress(String ip) {
        regional = "";
        finishRequest = false;
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        String url = softInfo.getDoMain() + getUrlPath(ip);
        String name = getClass().getSimpleName();
        String localPath = EnvironmentTool.getInstance().getTempDir() + "/" + name;
        Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        download.beganAsynDowload(url, name, localPath, new HttpListener() {
            @Override
            public void onProgress(String id, long progress, long total, Object param) {

            }

            @Override
            public void onSuccess(String id, byte[] result, Object param) {

            }

            @Override
            public void onSuccess(String id, String result, Object param) {
                FileTool fileTool = new FileTool();
                fileTool.setFilePath(result);
                fileTool.read();
                String content = fileTool.getFileContent();
                regional = content == null ? "" : parseRegional(content);
                finishRequest = true;
            }

            @Override
            public void onFailure(String id, String msg, Object param) {
                regional = "";
                finishRequest = true;
            }
        }, "");
    }

    //查询服务路径（接在 doMain 之后）
    protected abstract String getUrlPath(String ip);

    //从返回内容中解析出地区
    protected abstract String parseRegional(String content);

    public boolean isFinishRequest() {
        return finishRequest;
    }

    public String getRegional() {
        return regional;
    }
}
