/*
 * Runs one asynchronous download of a query URL into the temp directory and passes the file's text
 * to the subclass's requestComplete, or null when the download fails. Subclasses call startRequest
 * with a full URL and then poll isFinishRequest, which turns true only after requestComplete has
 * stored its result. getScriptJsonValue serves services that answer with a script line wrapping a
 * JSON object.
 */
package com.frame.abs.business.tool.general;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;

/**
 * 查询请求基类：向查询服务发一次请求（返回内容下载到临时目录，文件名为类名），
 * 读出的内容交给 requestComplete（请求失败时为 null），之后置完成标记
 */
public abstract class QueryRequestBase {

    //请求是否结束
    protected boolean finishRequest = false;

    protected void startRequest(String url) {
        // The simple class name is both the download id and the temp file name, so two requests
        // from the same class share one file.
        String name = getClass().getSimpleName();
        String localPath = EnvironmentTool.getInstance().getTempDir() + "/" + name;
        Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        // Returns at once; the result arrives later through the listener.
        download.beganAsynDowload(url, name, localPath, new HttpListener() {
            @Override
            public void onProgress(String id, long progress, long total, Object param) {

            }

            @Override
            public void onSuccess(String id, byte[] result, Object param) {

            }

            @Override
            public void onSuccess(String id, String result, Object param) {
                // The string result is used as the path of the downloaded file, whose content is
                // then read.
                FileTool fileTool = new FileTool();
                fileTool.setFilePath(result);
                fileTool.read();
                requestComplete(fileTool.getFileContent());
                // Set after requestComplete so the flag never turns true before the parsed value
                // is stored.
                finishRequest = true;
            }

            @Override
            public void onFailure(String id, String msg, Object param) {
                requestComplete(null);
                finishRequest = true;
            }
        }, "");
    }

    //请求结束：content 为返回内容，请求失败或读不到内容时为 null
    protected abstract void requestComplete(String content);

    //脚本格式返回内容（var x = {...};）中 JSON 对象的字段值，没有对象时为 ""
    protected String getScriptJsonValue(String content, String key) {
        // For var x = {"cip": "a"}; the first "{" and the last "}" cut out {"cip": "a"}, and key
        // "cip" gives "a"; the trailing ";" falls outside the cut.
        int start = content.indexOf("{");
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start) {
            return "";
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        return jsonTool.getString(jsonTool.jsonToObject(content.substring(start, end + 1)), key);
    }

    public boolean isFinishRequest() {
        return finishRequest;
    }
}
