// Stand-in for the task SDK (Planet Land) task step com.planet.land.business.model.audit.auditTaskManage.StepBase.
package com.planet.land.business.model.audit.auditTaskManage;

public class StepBase {
    protected String stepType = "";
    protected String downloadUrl = "";
    protected String downloadLocalUrl = "";
    protected String packageName = "";

    public String getStepType() { return stepType; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getDownloadLocalUrl() { return downloadLocalUrl; }
    public String getPackageName() { return packageName; }
}
