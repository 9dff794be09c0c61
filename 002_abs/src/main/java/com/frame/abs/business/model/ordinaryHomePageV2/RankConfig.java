package com.frame.abs.business.model.ordinaryHomePageV2;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns a JSON document whose "RankConfig" array lists rank entries into RankInfo objects, parsing
 * each element with RankInfo and then ordering the list by each entry's rank string read as an
 * integer. Callers read the ordered list through getRankInfoObjList.
 */
public class RankConfig extends BusinessModelBase {
    public static final String objKey = "RankConfig";

    protected ArrayList<RankInfo> rankInfoObjList = new ArrayList<>();

    public void jsonToObj(String json){
        // Emptied first so repeated parses replace the entries instead of accumulating them.
        rankInfoObjList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        if(jsonObject != null){
            JSONArray taskPushTypeList = jsonTool.getArray(jsonObject,"RankConfig");
            // Sorting happens only when the array exists; otherwise the list simply stays empty.
            if(taskPushTypeList != null){
                for (int i = 0; i < taskPushTypeList.length(); i++) {
                    JSONObject taskPushType = jsonTool.getObj(taskPushTypeList,i);
                    RankInfo famousQuoteInfo = new RankInfo();
                    famousQuoteInfo.jsonToObj(taskPushType);
                    rankInfoObjList.add(famousQuoteInfo);
                }

                // ascending by numeric rank
                Collections.sort(rankInfoObjList, new Comparator<RankInfo>() {
                    @Override
                    public int compare(RankInfo o1, RankInfo o2) {
                        // Difference of the parsed ranks: ranks "3", "1", "2" come out as 1, 2, 3;
                        // Collections.sort is stable, so entries with equal ranks keep their array
                        // order.
                        return  (Integer.parseInt(o1.rank) - Integer.parseInt(o2.rank));
                    }
                });
            }
        }
    }

    public ArrayList<RankInfo> getRankInfoObjList() {
        return rankInfoObjList;
    }

    public void setRankInfoObjList(ArrayList<RankInfo> rankInfoObjList) {
        this.rankInfoObjList = rankInfoObjList;
    }
}
