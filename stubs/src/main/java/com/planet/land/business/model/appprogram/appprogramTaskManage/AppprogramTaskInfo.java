// Stand-in for the task SDK (Planet Land) app (CPA) task com.planet.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo.
package com.planet.land.business.model.appprogram.appprogramTaskManage;

import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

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
}
