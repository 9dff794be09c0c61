/*
 * Reads the channel once, in the constructor, from a file in the official directory and keeps it
 * for getChannel; later edits to the file do not reach an existing instance.
 */
package com.frame.abs.business.model.localFileModel;

import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 渠道信息：构造时读取 AppModifyFile.txt（与 softInfo.txt 同在正式目录），格式 {"channel":"..."}
 */
public class AppModifyFile extends ToolsObjectBase {

    public static final String objKey = "AppModifyFile";

    //渠道号
    private String channel = "";

    public AppModifyFile() {
        FileTool fileUtil = new FileTool();
        fileUtil.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + LocalFileInfo.APP_MODIFY_FILE);
        fileUtil.read();
        String json = fileUtil.getFileContent();
        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonUtil.jsonToObject(json);
        // The file must hold a JSON object with a channel key; for example, {"channel":"abc"}
        // gives the channel "abc".
        channel = jsonUtil.getString(jsonObject, "channel");
    }

    public String getChannel() {
        return channel;
    }
}
