/*
 * Red packet message used for any redType other than "timeRedPacket". On top of the shared
 * red-packet fields, it parses an isCanRedPacket flag.
 */
package com.frame.abs.business.model.chatPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

//概率红包对象
public class ProbabilityRedMsgInfo extends RedMsgBase {
    protected boolean isCanRedPacket;
    public ProbabilityRedMsgInfo(){
        super();
        this.isCanRedPacket = false;
    }

    @Override
    public void jsonToObj(JSONObject chatMsgObj) {
        if(chatMsgObj != null){
            super.jsonToObj(chatMsgObj);

            JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);
            String isCanRedPacketString = jsonTool.getString(chatMsgObj,"isCanRedPacket");
            // An empty value or exactly "false" gives false. Any other text, such as "true" or
            // "1", gives true. This is the reverse of isWatchVideo, which treats empty as true.
            if(SystemTool.isEmpty(isCanRedPacketString) || isCanRedPacketString.equals("false")){
                this.isCanRedPacket = false;
            }
            else{
                this.isCanRedPacket = true;
            }
        }
    }

    public boolean isCanRedPacket() {
        return isCanRedPacket;
    }

    public void setCanRedPacket(boolean canRedPacket) {
        isCanRedPacket = canRedPacket;
    }
}
