package com.frame.abs.business.tool.ipAddressTool;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;

/**
 * IP地址获取基类：向查询服务（地址取自 SoftInfo 的 doMain + 子类路径）发一次请求，
 * 解析出地址后置完成标记；请求失败也置完成标记（地址为空，由 IpAddressManage 重试）
 */
public abstract class IpAddressGetBase {

    //获取到的地址
    protected String address = "";

    //请求是否结束
    protected boolean finishRequest = false;

    public void startGetIpAddress() {
        address = "";
        finishRequest = false;
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        String url = softInfo.getDoMain() + getUrlPath();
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
                address = content == null ? "" : parseAddress(content);
                finishRequest = true;
            }

            @Override
            public void onFailure(String id, String msg, Object param) {
                address = "";
                finishRequest = true;
            }
        }, "");
    }

    //查询服务路径（接在 doMain 之后）
    protected abstract String getUrlPath();

    //从返回内容中解析出IP地址
    protected abstract String parseAddress(String content);

    public boolean isFinishRequest() {
        return finishRequest;
    }

    public void setFinishRequest(boolean finishRequest) {
        this.finishRequest = finishRequest;
    }

    public String getAddress() {
        return address;
    }
}
