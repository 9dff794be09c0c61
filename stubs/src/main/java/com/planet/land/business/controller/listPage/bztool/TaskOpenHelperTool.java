// Stand-in for the task SDK (Planet Land) tool com.planet.land.business.controller.listPage.bztool.TaskOpenHelperTool: opens a
// plain detail view of a task (a dialog over the host's activity with its name, reward, description and the steps of its
// playable phase) whose button starts the task: the task app opens when it is installed (reported as OPEN_APP), else
// its download address opens (reported as DOWNLOAD_START).
package com.planet.land.business.controller.listPage.bztool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.planet.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.planet.land.business.model.audit.auditTaskManage.PhaseBase;
import com.planet.land.business.model.audit.auditTaskManage.StepBase;
import com.planet.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.planet.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.tool.TaskActionUploadTool;
import com.planet.land.frame.base.Factoray;
import com.planet.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

public class TaskOpenHelperTool {

    public void openDetailPage(String taskObjKey) {
        TaskBase taskBase = ((AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage")).getTaskObj(taskObjKey);
        Activity activity = EnvironmentTool.getInstance().getActivity();
        if (taskBase == null || activity == null) {
            return;
        }
        StringBuilder text = new StringBuilder("奖励：+" + taskBase.getUserRewardMoney() + "元\n" + taskBase.getRecommendDes());
        int n = 0;
        for (StepBase step : steps(taskBase)) {
            String type = step.getStepType();
            text.append("\n").append(++n).append(". ")
                    .append(type.equals("downloadApp") ? "下载安装应用" : type.equals("openApp") ? "打开应用" : type);
        }
        PhaseBase phase = taskBase.getCanPlayPhase();
        if (phase != null && !phase.getAppTiYanTime().isEmpty()) {
            text.append("\n").append(++n).append(". 试玩").append(phase.getAppTiYanTime()).append("秒");
        }
        new AlertDialog.Builder(activity).setTitle(taskBase.getTaskName()).setMessage(text)
                .setPositiveButton("开始任务", (dialog, which) -> startTask(activity, taskBase))
                .setNegativeButton("返回", null)
                .show();
    }

    /** The task's app and download address: those of its download step when it has one, else the task's own. */
    private void startTask(Activity activity, TaskBase taskBase) {
        String packageName = taskBase.getAppPackageName();
        String downloadUrl = taskBase instanceof AppprogramTaskInfo ? ((AppprogramTaskInfo) taskBase).getDownloadUrl()
                : taskBase instanceof GameTaskInfo ? ((GameTaskInfo) taskBase).getDownloadUrl() : "";
        for (StepBase step : steps(taskBase)) {
            if (step.getStepType().equals("downloadApp")) {
                packageName = step.getPackageName();
                downloadUrl = step.getDownloadUrl();
            }
        }
        TaskActionUploadTool uploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
        if (SystemTool.isInstall(packageName)) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                activity.startActivity(intent);
            }
            uploadTool.uploadAction(taskBase, TaskActionUploadTool.Type.OPEN_APP);
        } else if (!SystemTool.isEmpty(downloadUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            uploadTool.uploadAction(taskBase, TaskActionUploadTool.Type.DOWNLOAD_START);
        }
    }

    private List<StepBase> steps(TaskBase taskBase) {
        PhaseBase phase = taskBase.getCanPlayPhase();
        return phase == null ? new ArrayList<>() : phase.getStepObjList();
    }
}
