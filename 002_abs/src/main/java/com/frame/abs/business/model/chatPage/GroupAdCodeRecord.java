/*
 * Holds three lists of ad codes (reward, info and screen), each read from a comma-separated string
 * in a JSON object. jsonToObj splits each string on commas and appends the pieces to the matching
 * list.
 */
package com.frame.abs.business.model.chatPage;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONObject;

//群组广告代码记录
public class GroupAdCodeRecord extends BusinessModelBase {
    public final static String objKey = "GroupAdCodeRecord";
    protected ArrayList<String> rewardAdList;
    protected ArrayList<String> infoAdList;
    protected ArrayList<String> screenAdList;

    public GroupAdCodeRecord(){
        super();
        this.rewardAdList = new ArrayList<>();
        this.infoAdList = new ArrayList<>();
        this.screenAdList = new ArrayList<>();
    }

    /**
     * Lists are not cleared first, so repeated calls keep appending. String.split gives "a,b" →
     * ["a","b"] and drops trailing empties ("a,b," → ["a","b"]). An empty value adds a single ""
     * entry.
     */
    public void jsonToObj(JSONObject adCodeRecordJsonObject){
        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(JsonTool.objKey);

        String[] rewardAdListString = jsonTool.getString(adCodeRecordJsonObject,"rewardAdList").split(",");
        for(String str : rewardAdListString){
            this.rewardAdList.add(str);
        }

        String[] infoAdListString = jsonTool.getString(adCodeRecordJsonObject,"infoAdList").split(",");
        for(String str : infoAdListString){
            this.infoAdList.add(str);
        }

        String[] screenAdListString = jsonTool.getString(adCodeRecordJsonObject,"screenAdList").split(",");
        for(String str : screenAdListString){
            this.screenAdList.add(str);
        }
    }

    public ArrayList<String> getRewardAdList() {
        return rewardAdList;
    }

    /**
     * Stores the caller's list itself, so jsonToObj then appends into it.
     */
    public void setRewardAdList(ArrayList<String> rewardAdList) {
        this.rewardAdList = rewardAdList;
    }

    public ArrayList<String> getInfoAdList() {
        return infoAdList;
    }

    public void setInfoAdList(ArrayList<String> infoAdList) {
        this.infoAdList = infoAdList;
    }

    public ArrayList<String> getScreenAdList() {
        return screenAdList;
    }

    public void setScreenAdList(ArrayList<String> screenAdList) {
        this.screenAdList = screenAdList;
    }
}
