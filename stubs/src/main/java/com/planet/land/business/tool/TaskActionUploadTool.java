// Stand-in for the task SDK (Planet Land) tool com.planet.land.business.tool.TaskActionUploadTool: uploads each task action
// to the server the host's softInfo names (its request domain; objkey TaskActionController, msgkey uploadAction) through
// the host's own request tools, so with the host's login; a TASK_COMPLETE carries the task's reward, which the server
// credits to the user. It also keeps when each action last happened, by task (SystemClock.elapsedRealtime):
// TaskCompleteVerifyTool counts the trial time from the last OPEN_APP, the host's register check asks for an OPEN_APP
// after the last INSTALL_START; and which tasks were completed on the device (the host's shared preferences), which
// stay out of the task lists when they reload.
package com.planet.land.business.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.HashMap;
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

    private final Map<String, Long> actionTimes = new HashMap<>();

    public synchronized void uploadAction(TaskBase taskBase, Type type) {
        actionTimes.put(taskBase.getObjKey() + ":" + type, SystemClock.elapsedRealtime());
        if (type == Type.TASK_COMPLETE) {
            completeRecords().edit().putBoolean(taskBase.getObjKey(), true).apply();
        }
        DataSyncTool dataSyncTool = (DataSyncTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard("TaskActionUploadTool").setSyncInfo("TaskActionController", "uploadAction")
                .addParameter("taskObjKey", taskBase.getObjKey()).addParameter("taskName", taskBase.getTaskName())
                .addParameter("actionType", type.name())
                .addParameter("rewardMoney", type == Type.TASK_COMPLETE ? taskBase.getUserRewardMoney() : "0")
                .setSyncType("upload").startSync();
    }

    /** Whether the task's app was opened (OPEN_APP) since its install was last started (INSTALL_START), if ever. */
    public synchronized boolean isOpenAfterInstall(String taskObjKey) {
        long openTime = getActionTime(taskObjKey, Type.OPEN_APP);
        return openTime >= 0 && openTime >= getActionTime(taskObjKey, Type.INSTALL_START);
    }

    /** Stand-in wiring: whether the task was completed on this device. */
    public boolean isTaskComplete(String taskObjKey) {
        return completeRecords().getBoolean(taskObjKey, false);
    }

    private SharedPreferences completeRecords() {
        return EnvironmentTool.getInstance().getApplicationContext().getSharedPreferences("planet_land_complete", Context.MODE_PRIVATE);
    }

    /** Stand-in wiring: when the task's action last happened (elapsedRealtime), or -1. */
    public synchronized long getActionTime(String taskObjKey, Type type) {
        Long time = actionTimes.get(taskObjKey + ":" + type);
        return time == null ? -1 : time;
    }
}
