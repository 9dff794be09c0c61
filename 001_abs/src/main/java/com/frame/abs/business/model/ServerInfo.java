/*
 * Fetches the server clock through the getServerTime message of UserManage and keeps it in
 * milliseconds. Until a response with servertime has been parsed, getServerCurrentTime falls back
 * to the device clock. getFormatTime turns either value into a yyyyMMdd string.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 服务器信息
 */
public class ServerInfo extends BusinessModelBase {
    public static final String objKey = "ServerInfo";

    /**
     * Zero means no server time has been received yet, which selects the device-clock fallback.
     */
    private long serverCurrentTime = 0;

    public ServerInfo(){
        serverRequestObjKey = "UserManage";
        serverRequestMsgKey = "getServerTime";
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String json) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        final String returnData = jsonTool.getString(jsonObject, "returnData");
        // returnData is itself JSON text, so it is parsed again to reach servertime.
        jsonObject = jsonTool.jsonToObject(returnData);
        final String serverTime = jsonTool.getString(jsonObject, "servertime");
        if(!SystemTool.isEmpty(serverTime)){
            // servertime is in seconds, so "1234" becomes 1234000 ms. A non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            long time = Long.parseLong(serverTime);
            serverCurrentTime = time*1000;
        }
    }

    public String getFormatTime(){
        return SystemTool.unitTimeToString(getServerCurrentTime(), "yyyyMMdd");
    }

    public long getServerCurrentTime() {
        // Setting the field back to 0 through setServerCurrentTime restores the device-clock
        // fallback.
        return serverCurrentTime == 0? SystemTool.currentTimeMillis():serverCurrentTime;
    }

    public void setServerCurrentTime(long serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }
}
