// Stand-in for the task SDK (Planet Land) tool com.planet.land.business.tool.TaskAntiCheatingTool: the app flagged by the SDK's
// anti-cheat list (none here: the list comes from the SDK's server).
package com.planet.land.business.tool;

public class TaskAntiCheatingTool {
    private String noPassPackageName = "";
    private String noPassAppName = "";

    public String getNoPassPackageName() { return noPassPackageName; }
    public String getNoPassAppName() { return noPassAppName; }
}
