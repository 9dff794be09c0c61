/*
 * Text chat message that adds contentDesc. jsonToObj fills the shared fields through ChatMsgBase
 * and then reads contentDesc.
 */
package com.frame.abs.business.model.chatPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

//文本消息对象
public class TextMsgInfo extends ChatMsgBase {

    protected String contentDesc;
    public TextMsgInfo(){
        super();
        this.contentDesc = "";
    }

    public void jsonToObj(JSONObject chatMsgObj) {
        // A null object leaves contentDesc as "" and the shared fields at their defaults.
        if(chatMsgObj != null){
            super.jsonToObj(chatMsgObj);

            JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);
            this.contentDesc = jsonTool.getString(chatMsgObj,"contentDesc");
        }
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }
}
