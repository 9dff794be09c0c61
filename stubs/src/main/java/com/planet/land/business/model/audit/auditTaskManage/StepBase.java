// Stand-in for the task SDK (Planet Land) task step com.planet.land.business.model.audit.auditTaskManage.StepBase.
package com.planet.land.business.model.audit.auditTaskManage;

import org.json.JSONObject;

public class StepBase {
    protected String stepType = "";
    protected String downloadUrl = "";
    protected String downloadLocalUrl = "";
    protected String packageName = "";

    public String getStepType() { return stepType; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getDownloadLocalUrl() { return downloadLocalUrl; }
    public String getPackageName() { return packageName; }

    /** Stand-in wiring: the step's fields. */
    public void jsonToObj(JSONObject json) {
        stepType = json.optString("stepType");
        downloadUrl = json.optString("downloadUrl");
        downloadLocalUrl = json.optString("downloadLocalUrl");
        packageName = json.optString("packageName");
    }
}
