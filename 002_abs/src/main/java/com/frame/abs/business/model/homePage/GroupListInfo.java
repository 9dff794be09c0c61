/*
 * Loads the home page's chat group list from a server reply and keeps it as GroupInfo models. The
 * constructor names the request target and takes the base URL from the SoftInfo tool. jsonToObject
 * unwraps the reply and builds one GroupInfo for each entry that has a group number. It passes
 * each one through the isCanShow filter and hands the CityByCounty object to the RegionInfoRecord
 * model from the factory. testData supplies three sample groups in place of a server reply.
 */
package com.frame.abs.business.model.homePage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.TaskShowConfig;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupListInfo extends BusinessModelBase {

    public static final String objKey = "GroupListInfo";

    //分组信息
    protected ArrayList<GroupInfo> chatGroupConfigObjList = new ArrayList<>();
    //推荐群
    protected String recommendGroup = "";

    protected TaskShowConfig taskShowConfig = (TaskShowConfig) Factoray.getInstance().getModel("TaskShowConfig");

    /**
     * Sets the inherited request fields: the controller and message keys identify the call, and
     * requestUrl is the requestDoMain read by SoftInfo, so SoftInfo must be obtainable from the
     * factory when this model is built.
     */
    public GroupListInfo() {
        serverRequestObjKey = "ChatGroupController";
        serverRequestMsgKey = "gainChatGroup";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    /**
     * 解析返回的json数据至实体数据
     */
    @Override
    public void jsonToObject(String json) {
        // Only the group list is cleared; recommendGroup keeps its previous value when either null
        // check below rejects the reply.
        this.initData();
        // 实体转变行为
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject dataObj = jsonTool.jsonToObject(json);
        // The reply is nested twice: returnData and then ChatGroupManageData each hold JSON text
        // that is parsed again, so each level needs its own null check.
        String returnData = jsonTool.getString(dataObj, "returnData");
        JSONObject returnDataObj = jsonTool.jsonToObject(returnData);

        //是否返回正确的有效数据
        if (returnDataObj == null) {
            return;
        }

        //解释返回数据
        String ChatGroupManageDataStr = jsonTool.getString(returnDataObj, "ChatGroupManageData");
        JSONObject ChatGroupManageData = jsonTool.jsonToObject(ChatGroupManageDataStr);

        //是否返回正确的有效业务数据
        if (ChatGroupManageData == null) {
            return;
        }

        recommendGroup = jsonTool.getString(ChatGroupManageData, "recommendGroup");

        //放入列表
        JSONArray ChatGroupObjList = jsonTool.getArray(ChatGroupManageData, "ChatGroupObjList");
        for (int i = 0; i < (ChatGroupObjList.length()); i++) {
            JSONObject temp = jsonTool.getObj(ChatGroupObjList, i);
            String groupNumber = jsonTool.getString(temp, "groupNumber");
            // Entries without a group number are skipped because the number forms the factory key
            // for the GroupInfo.
            if (SystemTool.isEmpty(groupNumber)) {
                continue;
            }
            // Key example: group number 2222222 gives "2222222_GroupInfo".
            GroupInfo g = (GroupInfo) Factoray.getInstance().getModel(groupNumber + "_" + GroupInfo.typeKey);
            g.jsonObjectToObject(temp);
            // isCanShow is a hook; here it accepts every group, and subclasses can override it to
            // filter the list.
            if (isCanShow(g)) {
                chatGroupConfigObjList.add(g);
            }
        }

        JSONObject cityObj = jsonTool.getObj(ChatGroupManageData, "CityByCounty");
        //解析城市详细数据
        RegionInfoRecord regionInfoRecord = (RegionInfoRecord) Factoray.getInstance().getModel(RegionInfoRecord.objKey);
        // RegionInfoRecord ignores a null object, so a reply without CityByCounty leaves the
        // earlier city data in place.
        regionInfoRecord.jsonToObject(cityObj);
    }

    protected boolean isCanShow(GroupInfo groupInfo) {
        return true;
    }

    protected void initData() {
        chatGroupConfigObjList.clear();
    }

    /**
     * 写测试数据
     */
    @Override
    protected void testData() {
        // Appends after the base class's test data without clearing, so the three samples are
        // added to whatever the list already holds; each sample's highlight list names the
        // bracketed phrases in its description.
        super.testData();

        GroupInfo g = new GroupInfo();
        g.setGroupDesc("[有人@你]这里的红包可真多呀！");//将会高亮[有人@你]
        g.setGroupName("同城交友群");
        g.setGroupImg("http://files.example/icon/groupImg/iwEcAqNwbmcDAQTRAJYF0QCWBrDKlQnXfwNEGwWqfAuIbFAAB9IV7QSbCAAJomltCgAL0gAAkYA.png_720x720q90.jpg");
        g.setGroupNumber("11111111111");
        ArrayList<String> hList = new ArrayList<>();
        hList.add("[有人@你]");
        g.setHighLightShowList(hList);
        chatGroupConfigObjList.add(g);

        g = new GroupInfo();
        g.setGroupDesc("[有人@你]红包来啦！[有红包]");
        g.setGroupName("拼手气群");
        g.setGroupImg("http://files.example/icon/groupImg/iwEcAqNwbmcDAQTRAJYF0QCWBrDVm3YNFRi7qAWqfAuIbFACB9IV7QSbCAAJomltCgAL0gAAhSo.png_720x720q90.jpg");
        g.setGroupNumber("2222222");
        hList = new ArrayList<>();
        hList.add("[有人@你]");
        hList.add("[有红包]");
        g.setHighLightShowList(hList);
        chatGroupConfigObjList.add(g);

        g = new GroupInfo();
        g.setGroupDesc("有一起组队的吗[有红包]");
        g.setGroupName("老年人活动组队群");
        g.setGroupImg("http://files.example/icon/groupImg/iwEdAqNwbmcDAQTRAJYF0QCWBrBYZ81Mo0pJVgWqfAuIbFABB9IV7QSbCAAJomltCgAL0gAAnW4.png_720x720q90.jpg");
        g.setGroupNumber("2222223");
        hList = new ArrayList<>();
        hList.add("[有红包]");
        g.setHighLightShowList(hList);
        chatGroupConfigObjList.add(g);
    }

    public ArrayList<GroupInfo> getChatGroupConfigObjList() {
        return chatGroupConfigObjList;
    }

    public void setChatGroupConfigObjList(ArrayList<GroupInfo> chatGroupConfigObjList) {
        this.chatGroupConfigObjList = chatGroupConfigObjList;
    }

    public String getRecommendGroup() {
        return recommendGroup;
    }

    public void setRecommendGroup(String recommendGroup) {
        this.recommendGroup = recommendGroup;
    }
}
