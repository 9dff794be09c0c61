// Stand-in for the task SDK (Planet Land) tool com.planet.land.business.tool.TaskActionUploadTool: task actions are kept in memory
// (the SDK would upload them to its server).
package com.planet.land.business.tool;

import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.ArrayList;
import java.util.List;

public class TaskActionUploadTool {

    public enum Type {
        TASK_COMPLETE,
        DOWNLOAD_START,
        DOWNLOAD_COMPLETE,
        INSTALL_START,
        OPEN_APP,
        TASK_EXPOSE
    }

    private final List<String> actions = new ArrayList<>();

    public synchronized void uploadAction(TaskBase taskBase, Type type) {
        actions.add(taskBase.getObjKey() + ":" + type);
    }
}
