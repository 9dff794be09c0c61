// Stand-in for the task SDK (Planet Land) award type com.planet.land.business.model.appprogram.appprogramTaskManage.AwardType.
package com.planet.land.business.model.appprogram.appprogramTaskManage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AwardType {
    protected Map<String, TaskPhaseConfig> taskPhaseObjMap = new HashMap<>();

    public TaskPhaseConfig getTaskPhaseObj(String phaseObjKey) { return taskPhaseObjMap.get(phaseObjKey); }

    /** Stand-in wiring: the phases by key ("taskPhaseObjMap": {key: phase}). */
    public void jsonToObj(JSONObject json) {
        JSONObject phases = json.optJSONObject("taskPhaseObjMap");
        for (Iterator<String> keys = phases == null ? null : phases.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            TaskPhaseConfig phase = new TaskPhaseConfig();
            phase.jsonToObj(phases.optJSONObject(key));
            taskPhaseObjMap.put(key, phase);
        }
    }
}
