// Stand-in for the task SDK (Planet Land) task phase com.planet.land.business.model.audit.auditTaskManage.PhaseBase.
package com.planet.land.business.model.audit.auditTaskManage;

import java.util.ArrayList;

public class PhaseBase {
    protected ArrayList<StepBase> stepObjList = new ArrayList<>();
    protected String appTiYanTime = "";

    public ArrayList<StepBase> getStepObjList() { return stepObjList; }
    public String getAppTiYanTime() { return appTiYanTime; }
}
