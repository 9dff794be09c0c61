// Stand-in for the task SDK (Planet Land) task phase com.planet.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig.
package com.planet.land.business.model.appprogram.appprogramTaskManage;

import com.planet.land.business.model.audit.auditTaskManage.StepBase;

import java.util.ArrayList;

public class TaskPhaseConfig {
    protected ArrayList<StepBase> stepObjList = new ArrayList<>();
    protected String appTiYanTime = "";

    public ArrayList<StepBase> getStepObjList() { return stepObjList; }
    public String getAppTiYanTime() { return appTiYanTime; }
}
