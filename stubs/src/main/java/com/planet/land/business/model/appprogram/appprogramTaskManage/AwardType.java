// Stand-in for the task SDK (Planet Land) award type com.planet.land.business.model.appprogram.appprogramTaskManage.AwardType.
package com.planet.land.business.model.appprogram.appprogramTaskManage;

import java.util.HashMap;
import java.util.Map;

public class AwardType {
    protected Map<String, TaskPhaseConfig> taskPhaseObjMap = new HashMap<>();

    public TaskPhaseConfig getTaskPhaseObj(String phaseObjKey) { return taskPhaseObjMap.get(phaseObjKey); }
}
