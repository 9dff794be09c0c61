/*
 * Downloads one configuration file asynchronously, reads the saved file back, hands its text to
 * the subclass, and then reports the outcome on the message bus. The URL and local path are
 * rebuilt from SoftInfo, AppModifyFile and EnvironmentTool on every call, so values set on those
 * tools before startDownLoad take effect.
 */
package com.frame.abs.business.controller;

import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

/**
 * 配置json文件下载基类
 * 地址：doMain/softId/versionId/channel/文件名（与UI配置文件u同一目录）
 * 下载成功：modelComplete(内容) 后发送 DataSynchronizerDowload；失败发送 DataSynchronizerDowloadFail
 * 消息id为idCard，数据为 startDownLoad 传入的 ControlMsgParam
 */
public abstract class JsonFileDowloadBase {

    //下载文件名
    protected String fileName;

    //通信标识
    protected String idCard;

    public JsonFileDowloadBase(String fileName, String idCard) {
        this.fileName = fileName;
        this.idCard = idCard;
    }

    /**
     * 开始下载
     * @param controlMsgParam 结果消息携带的数据
     */
    public void startDownLoad(final ControlMsgParam controlMsgParam) {
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
        String url = softInfo.getDoMain() + "/" + softInfo.getSoftId() + "/" + softInfo.getVersionId() + "/" + appModifyFile.getChannel() + "/" + fileName;
        // The file is saved under the official directory by its bare name, so each subclass needs
        // a distinct fileName or their downloads overwrite one another.
        String localPath = EnvironmentTool.getInstance().getOfficialDir() + "/" + fileName;

        Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        // The downloader gets JsonFileDowload_ plus idCard as its task id; the callbacks ignore
        // that id, and the result messages carry idCard alone.
        download.beganAsynDowload(url, "JsonFileDowload_" + idCard, localPath, new HttpListener() {
            @Override
            public void onProgress(String id, long progress, long total, Object param) {

            }

            @Override
            public void onSuccess(String id, byte[] result, Object param) {

            }

            @Override
            public void onSuccess(String id, String result, Object param) {
                // result is used as the path of the saved file; modelComplete runs before
                // DataSynchronizerDowload is sent, so receivers of that message find the model
                // already built.
                FileTool fileTool = new FileTool();
                fileTool.setFilePath(result);
                fileTool.read();
                modelComplete(fileTool.getFileContent());
                sendMsg("DataSynchronizerDowload", controlMsgParam);
            }

            @Override
            public void onFailure(String id, String msg, Object param) {
                // On failure modelComplete is not called, so the model keeps whatever it held
                // before.
                sendMsg("DataSynchronizerDowloadFail", controlMsgParam);
            }
        }, "");
    }

    protected void sendMsg(String msg, ControlMsgParam controlMsgParam) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, idCard, "", controlMsgParam);
    }

    /**
     * 下载完成，用文件内容建立模型
     * @param json 下载的文件内容
     */
    protected abstract void modelComplete(String json);
}
