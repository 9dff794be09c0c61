/*
 * Abstract base for a single chat message, holding the fields every message kind shares. Subclass
 * jsonToObj overrides call this version first and then read their own keys. objKey is built from
 * groupNumber and sortCount after they are parsed.
 */
package com.frame.abs.business.model.chatPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

//聊天消息对象
public abstract class ChatMsgBase {
    public final static String typeKey = "ChatMsgBase";
    protected String objKey;
    protected String sortCount;
    protected String contentIcon;
    protected String contentName;
    protected int msgPopInterval;
    protected String msgType;//消息类型
    protected String groupNumber;

    public ChatMsgBase(){
        this.objKey = "";
        this.sortCount = "";
        this.contentIcon = "";
        this.contentName = "";
        this.msgPopInterval = 0;
        this.msgType = "";
        this.groupNumber = "";
    }

    /**
     * A null object leaves every field at its constructor default.
     */
    public void jsonToObj(JSONObject chatMsgJsonObj){
        if(chatMsgJsonObj != null){
            JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);
            this.contentIcon = jsonTool.getString(chatMsgJsonObj,"contentIcon");
            this.contentName = jsonTool.getString(chatMsgJsonObj,"contentName");
            this.sortCount = jsonTool.getString(chatMsgJsonObj,"sortCount");
            this.groupNumber = jsonTool.getString(chatMsgJsonObj,"groupNumber");

            try{
                // A missing or non-numeric msgPopInterval falls back to 0 instead of failing the
                // whole parse.
                this.msgPopInterval = Integer.parseInt(jsonTool.getString(chatMsgJsonObj,"msgPopInterval"));
            }
            catch (Exception e){
                this.msgPopInterval = 0;
            }

            this.msgType = jsonTool.getString(chatMsgJsonObj,"msgType");

            // For example, groupNumber "g1" and sortCount "3" give "g1_3_ChatMsgBase". Subclasses
            // share the base typeKey, so two messages with the same group and sortCount get the
            // same key.
            this.objKey = this.groupNumber+"_"+this.sortCount+"_"+ChatMsgBase.typeKey;
        }
    }

    public String getContentIcon() {
        return contentIcon;
    }

    public void setContentIcon(String contentIcon) {
        this.contentIcon = contentIcon;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getMsgPopInterval() {
        return msgPopInterval;
    }

    public void setMsgPopInterval(int msgPopInterval) {
        this.msgPopInterval = msgPopInterval;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getSortCount() {
        return sortCount;
    }

    public void setSortCount(String sortCount) {
        this.sortCount = sortCount;
    }

    /**
     * These are the msgType values that the group parsers switch on to choose a subclass.
     */
    public static final class MsgType{
        public final static String TEXT = "text";//文本消息
        public final static String RED_PACKET = "redPacket";//红包消息
        public final static String MSG_FLOW = "msgFlow";//消息流
    }
}
