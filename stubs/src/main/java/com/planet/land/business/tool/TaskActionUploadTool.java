// Stand-in for the task SDK (Planet Land) tool com.planet.land.business.tool.TaskActionUploadTool: task actions are kept in memory
// (the SDK would upload them to its server); an OPEN_APP also records when the task app was last opened
// (SystemClock.elapsedRealtime), from which TaskCompleteVerifyTool counts the trial time.
package com.planet.land.business.tool;

import android.os.SystemClock;

import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    private final Map<String, Long> openTimes = new HashMap<>();

    public synchronized void uploadAction(TaskBase taskBase, Type type) {
        actions.add(taskBase.getObjKey() + ":" + type);
        if (type == Type.OPEN_APP) {
            openTimes.put(taskBase.getObjKey(), SystemClock.elapsedRealtime());
        }
    }

    /** Stand-in wiring for TaskCompleteVerifyTool: when the task app was last opened (elapsedRealtime), or -1. */
    public synchronized long getOpenAppTime(String taskObjKey) {
        Long time = openTimes.get(taskObjKey);
        return time == null ? -1 : time;
    }
}
