/*
 * Parses a server reply for one chat group into a group number and a list of typed chat message
 * objects. jsonToObj first clears earlier results. It then unwraps returnData and
 * chatGroupMsgData, which arrive as nested JSON strings. For each entry of chatGroupMsgObjList,
 * creatChatMsgObj picks a concrete ChatMsgBase subclass, and that object fills itself from the
 * same JSON entry. The constructor sets the inherited server request keys and request URL from
 * SoftInfo.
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

//聊天组消息
public class ChatGroupInfo extends BusinessModelBase {
    public final static String typeKey = "ChatGroupInfo";
    protected ArrayList<ChatMsgBase> chatMsgObjList;
    protected String groupNumber;
    protected JsonTool jsonTool;
    /**
     * Gets the JSON tool and SoftInfo from the Factoray singleton. The two request keys name the
     * server controller and the message this model asks for.
     */
    public ChatGroupInfo(){
        super();
        this.chatMsgObjList = new ArrayList<>();
        this.groupNumber = "";
        this.jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        this.serverRequestObjKey = "ChatGroupController";
        this.serverRequestMsgKey = "gainGroupMsgList";
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain();
    }

    public void jsonToObj(String groupJsonString) {
        // Clearing first makes each parse replace the earlier result. Without it, a second reply
        // would be appended to the messages from the first.
        this.initData();

        JSONObject jsonObject = this.jsonTool.jsonToObject(groupJsonString);

        // returnData is read as text and parsed again because it is embedded as a JSON string.
        // chatGroupMsgData below is handled the same way.
        String returnDataString = this.jsonTool.getString(jsonObject,"returnData");
        JSONObject returnDataJsonObject = this.jsonTool.jsonToObject(returnDataString);

        if(returnDataJsonObject != null){
            String chatGroupMsgDataString = this.jsonTool.getString(returnDataJsonObject,"chatGroupMsgData");
            JSONObject chatGroupMsgDataJsonObject = this.jsonTool.jsonToObject(chatGroupMsgDataString);

            if(chatGroupMsgDataJsonObject != null){
                this.groupNumber = this.jsonTool.getString(chatGroupMsgDataJsonObject,"groupNumber");
                JSONArray chatGroupMsgObjList = this.jsonTool.getArray(chatGroupMsgDataJsonObject,"chatGroupMsgObjList");

                for(int i = 0 ; i < chatGroupMsgObjList.length() ; i ++){
                    JSONObject chatMsgJsonObject = this.jsonTool.getObj(chatGroupMsgObjList,i);

                    // An entry whose msgType matches none of the known types yields null and is
                    // dropped, so the list can be shorter than the JSON array.
                    ChatMsgBase chatMsgObj = this.creatChatMsgObj(chatMsgJsonObject);
                    if(chatMsgObj == null){
                        continue;
                    }
                    // The call dispatches to the subclass override, which fills the shared fields
                    // and then its own.
                    chatMsgObj.jsonToObj(chatMsgJsonObject);

                    this.chatMsgObjList.add(chatMsgObj);
                }
            }
        }
    }

    private void initData(){
        this.chatMsgObjList.clear();
        this.groupNumber = "";
    }

    /**
     * Maps msgType to a class: "text" gives TextMsgInfo and "msgFlow" gives InfoAdMsgInfo.
     * "redPacket" gives CountDownRedMsgInfo when redType is "timeRedPacket"; any other redType,
     * such as "probRedPacket", gives ProbabilityRedMsgInfo. Any other msgType returns null.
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

    public ArrayList<ChatMsgBase> getChatMsgObjList() {
        return chatMsgObjList;
    }

    /**
     * Stores the caller's list itself, so a later jsonToObj call clears and refills that same
     * list.
     */
    public void setChatMsgObjList(ArrayList<ChatMsgBase> chatMsgObjList) {
        this.chatMsgObjList = chatMsgObjList;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }
}
