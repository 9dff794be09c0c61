// Stand-in for the task SDK (Planet Land) tool
// com.planet.land.business.controller.appprogram.cpa.fallPage.bztool.AppTaskInstallCompleteTool: the tasks whose
// app install is being watched, in memory.
package com.planet.land.business.controller.appprogram.cpa.fallPage.bztool;

import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.ArrayList;
import java.util.List;

public class AppTaskInstallCompleteTool {
    private final List<TaskBase> taskList = new ArrayList<>();
    private boolean started;

    public synchronized void start() {
        started = true;
    }

    public synchronized void addTasak(TaskBase taskBase) {
        if (!taskList.contains(taskBase)) {
            taskList.add(taskBase);
        }
    }
}
