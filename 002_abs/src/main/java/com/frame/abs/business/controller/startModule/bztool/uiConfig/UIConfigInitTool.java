/*
 * Starts an asynchronous download of the UI description file from the URL that LoadUIjson
 * supplies, saving it into the official directory. It then calls LoadUIjson.startDownLoad whether
 * the download succeeded or failed. Progress and byte-array callbacks are ignored, and only the
 * string-success and failure callbacks continue the flow.
 */
package com.frame.abs.business.controller.startModule.bztool.uiConfig;

import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.business.tool.LoadUIjson;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;

/**
 * 启动时的UI配置初始化：从服务器下载UI文件u到正式目录（失败时用目录里已有的那份），再加载它
 * 结果以LoadUIjson的消息返回（id LoadUIjson）：loadBaseUIjson 成功，loadBaseUIjsonFail 失败
 */
public class UIConfigInitTool extends ToolsObjectBase {
    public static final String objKey = "UIConfigInitTool";

    public void startInit() {
        final LoadUIjson loadUIjson = (LoadUIjson) Factoray.getInstance().getTool(LoadUIjson.objKey);
        Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        // The target path uses the fixed file name inside the official directory, so a finished
        // download replaces whatever copy is already there.
        String localPath = EnvironmentTool.getInstance().getOfficialDir() + "/" + LocalFileInfo.UI_DESC_FILE_NAME;
        // objKey serves as the request id; the trailing "" is the last argument beganAsynDowload
        // takes.
        download.beganAsynDowload(loadUIjson.getJsonUrl(), objKey, localPath, new HttpListener() {
            @Override
            public void onProgress(String id, long progress, long total, Object param) {
            }

            @Override
            public void onSuccess(String id, byte[] result, Object param) {
            }

            @Override
            public void onSuccess(String id, String result, Object param) {
                // Success and failure call the same method, so loading goes ahead with whatever
                // file is at localPath.
                loadUIjson.startDownLoad();
            }

            @Override
            public void onFailure(String id, String msg, Object param) {
                loadUIjson.startDownLoad();
            }
        }, "");
    }
}
