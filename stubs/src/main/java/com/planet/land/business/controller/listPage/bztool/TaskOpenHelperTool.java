// Stand-in for the task SDK (Planet Land) tool com.planet.land.business.controller.listPage.bztool.TaskOpenHelperTool: the SDK's own
// task detail page is not part of the stand-in, so opening it does nothing.
package com.planet.land.business.controller.listPage.bztool;

public class TaskOpenHelperTool {

    public void openDetailPage(String taskObjKey) {
    }
}
