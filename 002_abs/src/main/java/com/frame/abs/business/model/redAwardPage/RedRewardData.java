/*
 * Holds the result of a red-packet reward request. The constructor sets the server routing keys
 * and takes the request domain from SoftInfo. jsonToObj then fills the fields from a reply nested
 * as returnData → rewardData → rewardCord. Each level is checked for null, and parsing stops
 * quietly at the first one that is missing, so the remaining fields keep their empty defaults.
 * Each entry of the record array is parsed by RedRewardRecord itself and appended to the list in
 * array order.
 */
package com.frame.abs.business.model.redAwardPage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  抢红包数据对象
 *
 */
public class RedRewardData extends BusinessModelBase {

    /** V4模型关键字 */
    public static final String typeKey = "RedRewardData";

    /** 红包奖励金额 */
    protected String rewardMoney;
    /** 红包用户头像 */
    protected String rewardUserIcon;
    /** 红包用户描述 */
    protected String rewardUserDesc;
    /** 奖励描述 */
    protected String redDesc;
    /** 红包总金额 */
    protected String money;
    /** 标题 */
    protected String title;
    /** 抢红包用户奖励记录对象列表 */
    protected ArrayList<RedRewardRecord> userRewardRecordObjList;
    
    /** Json转换工具对象 */
    protected JsonTool jsonToolObj;
    
    /**
     * Every field starts as "" or an empty list, so getters never return null before a reply is
     * parsed. JsonTool and SoftInfo both come from the Factoray singleton, so they must be
     * registered before this model is constructed.
     */
    public RedRewardData() {
        super();
        this.rewardMoney = "";
        this.rewardUserIcon = "";
        this.rewardUserDesc = "";
        this.redDesc = "";
        this.money = "";
        this.title = "";
        this.userRewardRecordObjList = new ArrayList<RedRewardRecord>();
        this.jsonToolObj = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        
        // DataSynchronizer.download sends a model's server object key, message key and request
        // URL, read through the BusinessModelBase getters, so these three values address this
        // model's request.
        this.serverRequestObjKey = "ChatGroupController";
        this.serverRequestMsgKey = "redPagRewardMoney";
        
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        // Reset first, so parsing a second reply never keeps values or list entries from the
        // previous one.
        initData();
        
        JSONObject rootObject = this.jsonToolObj.jsonToObject(json);
        // returnData, and rewardData below, are read as text and parsed a second time, while
        // rewardCord is read directly as an object.
        String returnDataJson = this.jsonToolObj.getString(rootObject, "returnData");
        JSONObject returnDataObject = this.jsonToolObj.jsonToObject(returnDataJson);
        
        if(returnDataObject != null)
        {
            String rewardDataJson = this.jsonToolObj.getString(returnDataObject, "rewardData");
            JSONObject rewardDataObject = this.jsonToolObj.jsonToObject(rewardDataJson);
            if(rewardDataObject != null)
            {
                // rewardMoney sits on rewardData itself, so it is filled even when rewardCord is
                // absent.
                this.rewardMoney = this.jsonToolObj.getString(rewardDataObject, "rewardMoney");
                JSONObject rewardCordObject = this.jsonToolObj.getObj(rewardDataObject, "rewardCord");
                if(rewardCordObject != null)
                {
                    this.rewardUserIcon = this.jsonToolObj.getString(rewardCordObject, "rewardUserIcon");
                    this.rewardUserDesc = this.jsonToolObj.getString(rewardCordObject, "rewardUserDesc");
                    this.redDesc = this.jsonToolObj.getString(rewardCordObject, "redDesc");
                    this.money = this.jsonToolObj.getString(rewardCordObject, "money");
                    this.title = this.jsonToolObj.getString(rewardCordObject, "title");
                    
                    JSONArray jsonArray = this.jsonToolObj.getArray(rewardCordObject, "userRewardRecordObjList");
                    if(jsonArray != null)
                    {
                        // One RedRewardRecord per array element, in order: an array of 3 elements
                        // gives a list of 3. Without the array the list stays empty.
                        for(int i=0; i<jsonArray.length(); i++)
                        {
                            RedRewardRecord redRewardRecord = new RedRewardRecord();
                            redRewardRecord.jsonToObj(this.jsonToolObj.getObj(jsonArray, i));
                            this.userRewardRecordObjList.add(redRewardRecord);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 初始化成员变量信息
     */
    protected void initData() {
        this.rewardMoney = "";
        this.rewardUserIcon = "";
        this.rewardUserDesc = "";
        this.redDesc = "";
        this.money = "";
        this.title = "";
        // A new list is assigned rather than cleared, so a list handed out earlier by the getter
        // keeps its old entries.
        this.userRewardRecordObjList = new ArrayList<RedRewardRecord>();
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getRewardUserIcon() {
        return rewardUserIcon;
    }

    public void setRewardUserIcon(String rewardUserIcon) {
        this.rewardUserIcon = rewardUserIcon;
    }

    public String getRewardUserDesc() {
        return rewardUserDesc;
    }

    public void setRewardUserDesc(String rewardUserDesc) {
        this.rewardUserDesc = rewardUserDesc;
    }

    public String getRedDesc() {
        return redDesc;
    }

    public void setRedDesc(String redDesc) {
        this.redDesc = redDesc;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list show up in this model.
     */
    public ArrayList<RedRewardRecord> getUserRewardRecordObjList() {
        return userRewardRecordObjList;
    }

    public void setUserRewardRecordObjList(ArrayList<RedRewardRecord> userRewardRecordObjList) {
        this.userRewardRecordObjList = userRewardRecordObjList;
    }

    public JsonTool getJsonToolObj() {
        return jsonToolObj;
    }

    public void setJsonToolObj(JsonTool jsonToolObj) {
        this.jsonToolObj = jsonToolObj;
    }

}
