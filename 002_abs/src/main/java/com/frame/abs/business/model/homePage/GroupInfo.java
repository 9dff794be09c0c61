/*
 * Holds one chat group for the home page: its number, name, image, description, type, bubble text
 * and the phrases to highlight. jsonObjectToObject fills every field from one server JSON object,
 * and the getters and setters let other models, such as the group list and its test data, read
 * instances or build them by hand.
 */
package com.frame.abs.business.model.homePage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONObject;

public class GroupInfo extends BusinessModelBase {

    /**
     * Suffix of the factory key for instances: the group list asks the factory for groupNumber +
     * "_" + typeKey, e.g. "123_GroupInfo".
     */
    public static final String typeKey = "GroupInfo";

    // 群群号
    protected String groupNumber = "";
    // 群名
    protected String groupName = "";
    // 群头像
    protected String groupImg = "";
    // 群简介
    protected String groupDesc = "";
    // 群类型-默认值groupMsg
    protected String groupType = GroupType.GROUP_MSG;
    // 气泡内容
    protected String bubbleDesc = "";
    // 需要高亮显示的内容
    protected ArrayList<String> highLightShowList = new ArrayList<>();

    /**
     * Overwrites all seven fields from obj, including groupType, so the groupMsg default only
     * lasts for objects built by hand. The JSON tool comes from the factory under
     * FrameKeyDefine.JsonUtil.
     */
    public void jsonObjectToObject(JSONObject obj) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        groupNumber = jsonTool.getString(obj, "groupNumber");
        groupName = jsonTool.getString(obj, "groupName");
        groupImg = jsonTool.getString(obj, "groupImg");
        groupDesc = jsonTool.getString(obj, "groupDesc");
        groupType = jsonTool.getString(obj, "groupType");
        bubbleDesc = jsonTool.getString(obj, "bubbleDesc");

        // 高亮内容以逗号分隔
        String[] hstr = jsonTool.getString(obj, "highLightShowList").split(",");
        // Clearing first makes a second call replace the old phrases instead of appending to them;
        // for example "[有人@你],[有红包]" yields two entries.
        highLightShowList.clear();
        for (int i = 0; i < hstr.length; i++) {
            highLightShowList.add(hstr[i]);
        }
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public ArrayList<String> getHighLightShowList() {
        return highLightShowList;
    }

    public void setHighLightShowList(ArrayList<String> highLightShowList) {
        this.highLightShowList = highLightShowList;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getBubbleDesc() {
        return bubbleDesc;
    }

    public void setBubbleDesc(String bubbleDesc) {
        this.bubbleDesc = bubbleDesc;
    }

    /**
     * String values for groupType; GROUP_MSG is the field's default.
     */
    public static class GroupType {
        public static final String SIGN = "sign";
        public static final String TASK = "task";
        public static final String GROUP_MSG = "groupMsg";
    }
}
