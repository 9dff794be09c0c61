// Stand-in for the task SDK (Planet Land) tool
// com.planet.land.business.controller.taskShortcutExecute.helper.bztool.TaskCompleteVerifyTool: the trial counts from when
// the task app was last opened (the OPEN_APP action the app reports to TaskActionUploadTool), by the clock
// (SystemClock.elapsedRealtime); the task is complete once the trial time (appTiYanTime, seconds) of the task's
// playable phase has passed. The answer comes on the main thread: complete, or not yet with the seconds still needed as msg.
package com.planet.land.business.controller.taskShortcutExecute.helper.bztool;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.planet.land.business.model.audit.auditTaskManage.PhaseBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.tool.TaskActionUploadTool;
import com.planet.land.frame.base.Factoray;

public class TaskCompleteVerifyTool {

    public interface OnTaskCompleteVerifyListener {
        void onTaskCompleteVerify(boolean isComplete, String msg);
    }

    public static void taskCompleteVerify(OnTaskCompleteVerifyListener listener, TaskBase taskBase) {
        PhaseBase phase = taskBase.getCanPlayPhase();
        long needSeconds;
        try {
            needSeconds = Long.parseLong(phase == null ? "" : phase.getAppTiYanTime().trim());
        } catch (NumberFormatException e) {
            needSeconds = 0;
        }
        TaskActionUploadTool uploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        long openTime = uploadTool.getActionTime(taskBase.getObjKey(), TaskActionUploadTool.Type.OPEN_APP);
        long usedSeconds = openTime < 0 ? 0 : (SystemClock.elapsedRealtime() - openTime) / 1000;
        boolean isComplete = openTime >= 0 && usedSeconds >= needSeconds;
        String msg = isComplete ? "" : String.valueOf(needSeconds - usedSeconds);
        new Handler(Looper.getMainLooper()).post(() -> listener.onTaskCompleteVerify(isComplete, msg));
    }
}
