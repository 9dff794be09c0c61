// Stand-in for the task SDK (Planet Land) app (CPA) task com.planet.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo.
package com.planet.land.business.model.appprogram.appprogramTaskManage;

import com.planet.land.business.model.audit.auditTaskManage.PhaseBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class AppprogramTaskInfo extends TaskBase {
    protected ArrayList<AwardType> awardTypeObjList = new ArrayList<>();
    protected String cpaCanPlayPhaseObjKey = "";
    protected String downloadUrl = "";
    protected String downloadLocalUrl = "";

    public ArrayList<AwardType> getAwardTypeObjList() { return awardTypeObjList; }
    public String getCpaCanPlayPhaseObjKey() { return cpaCanPlayPhaseObjKey; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getDownloadLocalUrl() { return downloadLocalUrl; }

    @Override
    public PhaseBase getCanPlayPhase() {
        return awardTypeObjList.isEmpty() ? null : awardTypeObjList.get(0).getTaskPhaseObj(cpaCanPlayPhaseObjKey);
    }

    @Override
    public void jsonToObj(JSONObject json) {
        super.jsonToObj(json);
        cpaCanPlayPhaseObjKey = json.optString("cpaCanPlayPhaseObjKey");
        downloadUrl = json.optString("downloadUrl");
        downloadLocalUrl = json.optString("downloadLocalUrl");
        JSONArray list = json.optJSONArray("awardTypeObjList");
        for (int i = 0; list != null && i < list.length(); i++) {
            AwardType awardType = new AwardType();
            awardType.jsonToObj(list.optJSONObject(i));
            awardTypeObjList.add(awardType);
        }
    }
}
