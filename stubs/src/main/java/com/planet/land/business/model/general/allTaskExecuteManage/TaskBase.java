// Stand-in for the task SDK (Planet Land) task record com.planet.land.business.model.general.allTaskExecuteManage.TaskBase.
package com.planet.land.business.model.general.allTaskExecuteManage;

import com.planet.land.business.model.audit.auditTaskManage.PhaseBase;

import org.json.JSONObject;

public class TaskBase {
    protected String objKey = "";
    protected String objTypeKey = "";
    protected String taskName = "";
    protected String taskIconOnlineUrl = "";
    protected String billingType = "";
    protected String appPackageName = "";
    protected String recommendDes = "";
    protected String taskTypeFlags = "";
    protected String userRewardMoney = "";

    public String getObjKey() { return objKey; }
    public String getObjTypeKey() { return objTypeKey; }
    public String getTaskName() { return taskName; }
    public String getTaskIconOnlineUrl() { return taskIconOnlineUrl; }
    public String getBillingType() { return billingType; }
    public String getAppPackageName() { return appPackageName; }
    public void setAppPackageName(String appPackageName) { this.appPackageName = appPackageName; }
    public String getRecommendDes() { return recommendDes; }
    public String getTaskTypeFlags() { return taskTypeFlags; }
    public String getUserRewardMoney() { return userRewardMoney; }

    /** Stand-in wiring: the phase the task is played in (its cpaCanPlayPhaseObjKey), or null. */
    public PhaseBase getCanPlayPhase() { return null; }

    /** Stand-in wiring (the SDK fills its tasks from its server): reads the task's fields. */
    public void jsonToObj(JSONObject json) {
        objKey = json.optString("objKey");
        objTypeKey = json.optString("objTypeKey");
        taskName = json.optString("taskName");
        taskIconOnlineUrl = json.optString("taskIconOnlineUrl");
        billingType = json.optString("billingType");
        appPackageName = json.optString("appPackageName");
        recommendDes = json.optString("recommendDes");
        taskTypeFlags = json.optString("taskTypeFlags");
        userRewardMoney = json.optString("userRewardMoney");
    }
}
