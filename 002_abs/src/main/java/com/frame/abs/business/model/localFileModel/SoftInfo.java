/*
 * Reads the software's identity and server addresses from softInfo.txt in the official directory
 * that EnvironmentTool supplies. The constructor calls init, so the fields are filled as soon as
 * an instance exists. Other models, such as the group list, get the instance from the factory's
 * tools under "SoftInfo" and read requestDoMain from it.
 */
package com.frame.abs.business.model.localFileModel;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * Obtained through Factoray.getTool rather than getModel, as GroupListInfo shows.
 */
public class SoftInfo extends ToolsObjectBase {

    public static final String objKey = "SoftInfo";

    /**
     * Not set by init; it stays null until setUseAppId is called.
     */
    protected String useAppId;

    private String softId;

    private String versionId;

    private String doMain;

    private String requestDoMain;

    private String requestDoMain2;

    //防刷同步地址
    private String antiCheatingSyncUrl;

    public SoftInfo() {
        this.init();
    }

    /**
     * Public, so it can be called again to reload the file; each call overwrites the six fields it
     * reads. The JSON tool is taken from the factory, so the factory must be ready when this runs.
     */
    public void init() {
        FileTool fileUtil = new FileTool();
        //拼接softInfo文件的路径
        String m_tempDir = EnvironmentTool.getInstance().getOfficialDir()
                + "/" + "softInfo.txt";
        fileUtil.setFilePath(m_tempDir);

        fileUtil.read();

        //getFileContent获取softInfo文件的具体内容
        String json = fileUtil.getFileContent();
        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonUtil.jsonToObject(json);//解析为json对象
        setSoftId(jsonUtil.getString(jsonObject, "softId"));//获取softId
        setDoMain(jsonUtil.getString(jsonObject, "doMain"));
        setVersionId(jsonUtil.getString(jsonObject, "versionId"));
        // requestDoMain is the base URL that the group list uses as its requestUrl.
        setRequestDoMain(jsonUtil.getString(jsonObject, "requestDoMain"));
        setRequestDoMain2(jsonUtil.getString(jsonObject, "requestDoMain2"));

        setAntiCheatingSyncUrl(jsonUtil.getString(jsonObject, "antiCheatingSyncUrl"));
    }

    public String getSoftId() {
        return softId;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getDoMain() {
        return doMain;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    public String getRequestDoMain() {
        return requestDoMain;
    }

    public void setRequestDoMain(String requestDoMain) {
        this.requestDoMain = requestDoMain;
    }

    public String getAntiCheatingSyncUrl() {
        return antiCheatingSyncUrl;
    }

    public void setAntiCheatingSyncUrl(String antiCheatingSyncUrl) {
        this.antiCheatingSyncUrl = antiCheatingSyncUrl;
    }

    public String getUseAppId() {
        return useAppId;
    }

    public void setUseAppId(String useAppId) {
        this.useAppId = useAppId;
    }

    public String getRequestDoMain2() {
        return requestDoMain2;
    }

    public void setRequestDoMain2(String requestDoMain2) {
        this.requestDoMain2 = requestDoMain2;
    }
}
