// Stand-in for the task SDK (Planet Land) audit task com.planet.land.business.model.audit.auditTaskManage.AuditTaskInfo.
package com.planet.land.business.model.audit.auditTaskManage;

import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.HashMap;
import java.util.Map;

public class AuditTaskInfo extends TaskBase {
    protected Map<String, PhaseBase> phaseObjMap = new HashMap<>();
    protected String cpaCanPlayPhaseObjKey = "";

    public PhaseBase getPhaseObj(String phaseObjKey) { return phaseObjMap.get(phaseObjKey); }
    public String getCpaCanPlayPhaseObjKey() { return cpaCanPlayPhaseObjKey; }
}
