// Stand-in for the task SDK (Planet Land) tool
// com.planet.land.business.controller.taskShortcutExecute.helper.bztool.TaskCompleteVerifyTool: the trial counts from when
// the task app was last opened (the OPEN_APP action the app reports to TaskActionUploadTool), by the clock
// (SystemClock.elapsedRealtime); the task is complete once the task's trial time (appTiYanTime, seconds) has passed.
// The answer comes on the main thread: complete, or not yet with the seconds still needed as msg.
package com.planet.land.business.controller.taskShortcutExecute.helper.bztool;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.planet.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.planet.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.planet.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.planet.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.planet.land.business.model.audit.auditTaskManage.PhaseBase;
import com.planet.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.tool.TaskActionUploadTool;
import com.planet.land.frame.base.Factoray;

import java.util.List;

public class TaskCompleteVerifyTool {

    public interface OnTaskCompleteVerifyListener {
        void onTaskCompleteVerify(boolean isComplete, String msg);
    }

    public static void taskCompleteVerify(OnTaskCompleteVerifyListener listener, TaskBase taskBase) {
        String needTime = "";
        if (taskBase instanceof AppprogramTaskInfo) {
            AppprogramTaskInfo info = (AppprogramTaskInfo) taskBase;
            needTime = getTiYanTime(info.getAwardTypeObjList(), info.getCpaCanPlayPhaseObjKey());
        } else if (taskBase instanceof GameTaskInfo) {
            GameTaskInfo info = (GameTaskInfo) taskBase;
            needTime = getTiYanTime(info.getAwardTypeObjList(), info.getCpaCanPlayPhaseObjKey());
        } else if (taskBase instanceof AuditTaskInfo) {
            AuditTaskInfo info = (AuditTaskInfo) taskBase;
            PhaseBase phase = info.getPhaseObj(info.getCpaCanPlayPhaseObjKey());
            if (phase != null) needTime = phase.getAppTiYanTime();
        }
        long needSeconds;
        try {
            needSeconds = Long.parseLong(needTime.trim());
        } catch (NumberFormatException e) {
            needSeconds = 0;
        }
        TaskActionUploadTool uploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        long openTime = uploadTool.getOpenAppTime(taskBase.getObjKey());
        long usedSeconds = openTime < 0 ? 0 : (SystemClock.elapsedRealtime() - openTime) / 1000;
        boolean isComplete = openTime >= 0 && usedSeconds >= needSeconds;
        String msg = isComplete ? "" : String.valueOf(needSeconds - usedSeconds);
        new Handler(Looper.getMainLooper()).post(() -> listener.onTaskCompleteVerify(isComplete, msg));
    }

    private static String getTiYanTime(List<AwardType> awardTypeList, String phaseObjKey) {
        if (awardTypeList.isEmpty()) {
            return "";
        }
        TaskPhaseConfig phase = awardTypeList.get(0).getTaskPhaseObj(phaseObjKey);
        return phase == null ? "" : phase.getAppTiYanTime();
    }
}
