// Stand-in for the task SDK (Planet Land) tool
// com.planet.land.business.controller.taskShortcutExecute.helper.bztool.TaskCompleteVerifyTool: the stand-in cannot
// measure how long the task app was used, so the check answers "not yet" (on the main thread) with the
// task's trial time as the time still needed.
package com.planet.land.business.controller.taskShortcutExecute.helper.bztool;

import android.os.Handler;
import android.os.Looper;

import com.planet.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.planet.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.planet.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.planet.land.business.model.audit.auditTaskManage.PhaseBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

public class TaskCompleteVerifyTool {

    public interface OnTaskCompleteVerifyListener {
        void onTaskCompleteVerify(boolean isComplete, String msg);
    }

    public static void taskCompleteVerify(OnTaskCompleteVerifyListener listener, TaskBase taskBase) {
        String needTime = "";
        if (taskBase instanceof AppprogramTaskInfo) {
            AppprogramTaskInfo info = (AppprogramTaskInfo) taskBase;
            if (!info.getAwardTypeObjList().isEmpty()) {
                TaskPhaseConfig phase = info.getAwardTypeObjList().get(0).getTaskPhaseObj(info.getCpaCanPlayPhaseObjKey());
                if (phase != null) needTime = phase.getAppTiYanTime();
            }
        } else if (taskBase instanceof AuditTaskInfo) {
            AuditTaskInfo info = (AuditTaskInfo) taskBase;
            PhaseBase phase = info.getPhaseObj(info.getCpaCanPlayPhaseObjKey());
            if (phase != null) needTime = phase.getAppTiYanTime();
        }
        String msg = needTime;
        new Handler(Looper.getMainLooper()).post(() -> listener.onTaskCompleteVerify(false, msg));
    }
}
