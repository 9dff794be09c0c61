// Stand-in for the task SDK (Planet Land) task phase com.planet.land.business.model.audit.auditTaskManage.PhaseBase.
package com.planet.land.business.model.audit.auditTaskManage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PhaseBase {
    protected ArrayList<StepBase> stepObjList = new ArrayList<>();
    protected String appTiYanTime = "";

    public ArrayList<StepBase> getStepObjList() { return stepObjList; }
    public String getAppTiYanTime() { return appTiYanTime; }

    /** Stand-in wiring: the phase's experience time and steps. */
    public void jsonToObj(JSONObject json) {
        appTiYanTime = json.optString("appTiYanTime");
        JSONArray list = json.optJSONArray("stepObjList");
        for (int i = 0; list != null && i < list.length(); i++) {
            StepBase step = new StepBase();
            step.jsonToObj(list.optJSONObject(i));
            stepObjList.add(step);
        }
    }
}
