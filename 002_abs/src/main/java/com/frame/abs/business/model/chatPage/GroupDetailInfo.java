/*
 * Parses a server reply for a group's details into a list of history chat message objects. It
 * follows the same steps as the live group parser: clear, unwrap returnData, then unwrap
 * GroupDetailMsg, and build one typed message per entry of GroupTemplateDataList. Unlike that
 * parser, it keeps no group number. The constructor sets the inherited request keys and the URL
 * from SoftInfo.
 */
package com.frame.abs.business.model.chatPage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//聊天组详情
public class GroupDetailInfo extends BusinessModelBase {
    public final static String typeKey = "GroupDetailInfo";
    protected ArrayList<ChatMsgBase> historyChatMsgObjList;
    protected JsonTool jsonTool;

    public GroupDetailInfo(){
        super();
        this.historyChatMsgObjList = new ArrayList<>();
        this.jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        this.serverRequestObjKey = "ChatGroupController";
        // The message key differs from the live group model, so each model requests its own reply
        // from the same controller.
        this.serverRequestMsgKey = "gainGroupDetailMsg";
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain();
    }

    public void jsonToObj(String groupDetailJsonString) {
        // Clearing first makes each parse replace the history rather than extend it.
        this.initData();

        JSONObject jsonObject = this.jsonTool.jsonToObject(groupDetailJsonString);

        // returnData and GroupDetailMsg are nested JSON strings, so each is read as text and
        // parsed again. Note that the keys here begin with capitals.
        String returnDataString = this.jsonTool.getString(jsonObject,"returnData");
        JSONObject returnDataJsonObject = this.jsonTool.jsonToObject(returnDataString);

        if(returnDataJsonObject != null){
            String GroupDetailDataString = this.jsonTool.getString(returnDataJsonObject,"GroupDetailMsg");
            JSONObject GroupDetailDataJsonObject = this.jsonTool.jsonToObject(GroupDetailDataString);

            if(GroupDetailDataJsonObject != null){
                JSONArray chatGroupMsgObjList = this.jsonTool.getArray(GroupDetailDataJsonObject,"GroupTemplateDataList");

                for(int i = 0 ; i < chatGroupMsgObjList.length() ; i ++){
                    JSONObject chatMsgJsonObject = this.jsonTool.getObj(chatGroupMsgObjList,i);

                    // Entries whose type maps to no class are skipped, so the history can hold
                    // fewer items than the array.
                    ChatMsgBase chatMsgObj = this.creatChatMsgObj(chatMsgJsonObject);
                    if(chatMsgObj == null){
                        continue;
                    }
                    chatMsgObj.jsonToObj(chatMsgJsonObject);

                    this.historyChatMsgObjList.add(chatMsgObj);
                }
            }
        }
    }

    /**
     * Uses the same type mapping as the live group parser: text, then time or other red packet,
     * then msgFlow; anything else gives null. A change to one copy needs the same change in the
     * other.
     */
    private ChatMsgBase creatChatMsgObj(JSONObject chatMsgObj){
        ChatMsgBase result = null;
        String msgType = this.jsonTool.getString(chatMsgObj,"msgType");

        switch (msgType){
            case ChatMsgBase.MsgType.TEXT : result = new TextMsgInfo();
                break;
            case ChatMsgBase.MsgType.RED_PACKET :
                String redType = this.jsonTool.getString(chatMsgObj,"redType");
                if(redType.equals(RedMsgBase.RedType.TIME_RED_PACKET)){
                    result = new CountDownRedMsgInfo();
                }
                else{
                    result = new ProbabilityRedMsgInfo();
                }
                break;
            case ChatMsgBase.MsgType.MSG_FLOW : result = new InfoAdMsgInfo();
                break;
        }

        return result;
    }

    private void initData(){
        this.historyChatMsgObjList.clear();
    }

    public ArrayList<ChatMsgBase> getHistoryChatMsgObjList() {
        return historyChatMsgObjList;
    }

    public void setHistoryChatMsgObjList(ArrayList<ChatMsgBase> historyChatMsgObjList) {
        this.historyChatMsgObjList = historyChatMsgObjList;
    }
}
