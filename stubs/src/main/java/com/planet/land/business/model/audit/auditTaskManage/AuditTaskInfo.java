// Stand-in for the task SDK (Planet Land) audit task com.planet.land.business.model.audit.auditTaskManage.AuditTaskInfo.
package com.planet.land.business.model.audit.auditTaskManage;

import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AuditTaskInfo extends TaskBase {
    protected Map<String, PhaseBase> phaseObjMap = new HashMap<>();
    protected String cpaCanPlayPhaseObjKey = "";

    public PhaseBase getPhaseObj(String phaseObjKey) { return phaseObjMap.get(phaseObjKey); }
    public String getCpaCanPlayPhaseObjKey() { return cpaCanPlayPhaseObjKey; }

    @Override
    public PhaseBase getCanPlayPhase() { return getPhaseObj(cpaCanPlayPhaseObjKey); }

    @Override
    public void jsonToObj(JSONObject json) {
        super.jsonToObj(json);
        cpaCanPlayPhaseObjKey = json.optString("cpaCanPlayPhaseObjKey");
        JSONObject phases = json.optJSONObject("phaseObjMap");
        for (Iterator<String> keys = phases == null ? null : phases.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            PhaseBase phase = new PhaseBase();
            phase.jsonToObj(phases.optJSONObject(key));
            phaseObjMap.put(key, phase);
        }
    }
}
