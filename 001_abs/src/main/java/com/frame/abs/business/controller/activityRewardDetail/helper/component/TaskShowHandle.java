/*
 * Drives the task popup of the reward activity page: it shows one task's three steps (get and
 * install the app, register, meet the play requirement) and moves the task through them. Messages
 * arrive in receiveMsg, which only acts while the popup is shown, and is passed to a chain of
 * handlers. Each handler updates the shared activityTaskInfo, redraws it through
 * TaskShowListManage, and sends SDK or frame messages whose replies come back under idCard. The
 * ActivityPageInitMsg handler must run first, because it loads activityTaskInfo, which most other
 * paths read without a null check. The flags isComplete and isTaskCompleteDetection block new
 * clicks while a completion request is pending or after the task is done.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityRewardPageTool;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityRewardRecord;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityTaskInfo;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityVerifyPopTool;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.CreatActivityTaskInfoTool;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.model.activityRewardDetail.RewardAccount;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.view.activityRewardDetail.ActivityRewardDetailPageManage;
import com.frame.abs.business.view.activityRewardDetail.TaskShowListManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.planet.land.business.controller.appprogram.cpa.fallPage.bztool.AppTaskInstallCompleteTool;
import com.planet.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.planet.land.business.controller.taskShortcutExecute.helper.bztool.TaskCompleteVerifyTool;
import com.planet.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.planet.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.planet.land.business.model.installRecordManage.InstallRecordManage;
import com.planet.land.business.tool.TaskActionUploadTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TaskShowHandle extends ComponentBase {

    /**
     * Sender and receiver id for this component's own SDK and frame messages; most handlers match
     * replies only when the id equals this value.
     */
    public static final String idCard = "TaskShowHandleIdCard";

    /**
     * Shared record that supplies the current task and stores the playing and error flags read
     * elsewhere.
     */
    private ActivityRewardRecord activityRewardRecord
            = (ActivityRewardRecord) Factoray.getInstance().getModel("ActivityRewardRecord");
    private ActivityRewardDetail activityRewardDetail
            = (ActivityRewardDetail)Factoray.getInstance().getModel("ActivityRewardDetail");

    /**
     * Current task shown in the popup, set by pageOpenHelper; it stays null until an init message
     * has been handled.
     */
    private ActivityTaskInfo activityTaskInfo;

    private PlanetLandTool planetLandTool
            = (PlanetLandTool)Factoray.getInstance().getTool("PlanetLandTool");

    protected AppTaskInstallCompleteTool appTaskInstallCompleteTool
            = (AppTaskInstallCompleteTool)com.planet.land.frame.base.Factoray.getInstance().getTool("AppTaskInstallCompleteTool");

    protected DownloadAppProgressRecords downloadAppProgressRecords
            = (DownloadAppProgressRecords)com.planet.land.frame.base.Factoray.getInstance().getTool("DownloadAppProgressRecords");

    /**
     * Set once completion succeeds; after that, step-one clicks and resume refreshes do nothing
     * until the next page init clears it.
     */
    protected boolean isComplete = false;
    /**
     * True while a completion request is pending; step-one clicks are refused with a wait toast
     * until the result message clears it.
     */
    protected boolean isTaskCompleteDetection = false;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (ActivityRewardPageTool.isPopIn()){
            if (!isHandle){isHandle = pageInitMsgHandle(id, msg, parameter);}
            if (!isHandle){isHandle = listClickMsgHandle(id, msg, parameter);}
            if (!isHandle){isHandle = installGuideClickMsgHandle(id, msg, parameter);}
            if (!isHandle){isHandle = registerTipsCompleteClickMsgHandle(id, msg, parameter);}
            if (!isHandle){isHandle = registerTipsUnCompleteClickMsgHandle(id, msg, parameter);}
            if (!isHandle){isHandle = shortStartMsgHandle(id, msg, parameter);}
            if (!isHandle){isHandle = appResumeMsgHandle(id, msg, parameter);}
            if (!isHandle){isHandle = taskRegisterVerifyCompleteMsgHandle(id, msg, parameter);}
            if (!isHandle){isHandle = shortCompleteMsgHandle(id, msg, parameter);}
            if (!isHandle){isHandle = installSourceSucMsg(id, msg, parameter);}
        }
        return isHandle;
    }

    /**
     * Reacts to the app returning to the foreground. It always returns false, so the message still
     * reaches the handlers after it in the chain.
     */
    protected boolean appResumeMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("appRestoreMsg")){
            appResumeHandle();
        }
        return isHandle;
    }

    /*
     * 注册验证之后的处理
     * */
    private long lastRegisterRequestTime = 0;
    /**
     * Handles the reply to a registration check. The reply time is saved in seconds in
     * lastRegisterRequestTime, which sendRegisterVerifyMsg uses as a cooldown. On result "0"
     * registration is marked done; otherwise the server text is shown, kept as the step-two tip,
     * and the register state is reset to 0.
     */
    protected boolean taskRegisterVerifyCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("TaskRegisterVeifyCompleteMsg")){
            @SuppressWarnings("unchecked")
            HashMap<String, Object> map = (HashMap<String, Object>)parameter;
            String result = (String)map.get("result");
            String msg1 = (String)map.get("msg");


            lastRegisterRequestTime = SystemTool.currentTimeMillis() / 1000;
            if (result.equals("0")){
                registerCompleteHelper();
            }else {
                toastTips(msg1);
                activityTaskInfo.getStep2State().setRegisterTips(msg1);
                activityTaskInfo.getStep2State().setRegisterState(0);
                TaskShowListManage.updateTaskState(activityTaskInfo);
            }

            isHandle = true;
        }
        return isHandle;
    }

    /**
     * Handles the reply to the completion request sent by the register-confirm popup. It clears
     * the pending flag first so the list is usable again. On state "0" the task is reported
     * complete and marked finished; otherwise playing stays true and the error code is passed to
     * taskErrorHandle.
     */
    protected boolean shortCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("ActivityTaskShortcutCompleteResultMsg")){
            isTaskCompleteDetection = false;
            loaddingClose();

            @SuppressWarnings("unchecked")
            HashMap<String,String> map = (HashMap<String,String>)parameter;
            String state = map.get("state");
            String msg1 = map.get("msg");
            String serverErrorCode = map.get("serverErrorCode");

            if (state.equals("0")){
                activityRewardRecord.setPlaying(false);
                TaskBase taskBase = activityTaskInfo.getTaskObj();
                sendTaskActionUpload(taskBase, TaskActionUploadTool.Type.TASK_COMPLETE);
                setTaskComplete();
            }else {
                activityRewardRecord.setPlaying(true);
                toastTips(msg1);
                taskErrorHandle(serverErrorCode);
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * Handles the reply to the start request from a step-one click or auto download. On success it
     * picks the next action from the app's state on the device, checked in order: installed apps
     * are opened; otherwise an intact downloaded APK opens the install guide; otherwise a download
     * starts and installs when done. A failure shows the message and handles the error code.
     */
    protected boolean shortStartMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("TaskShortcutStartResultMsgV2")){
            loaddingClose();
            @SuppressWarnings("unchecked")
            HashMap<String, String> map = (HashMap<String, String>) parameter;
            String state = map.get("state");
            String msg1 = map.get("msg");
            String serverErrorCode = map.get("serverErrorCode");

            if (state.equals("0")){
                if (!com.planet.land.frame.iteration.tools.SystemTool.isInstall(activityTaskInfo.getAppPackageName())){
                    // With an empty package name the task can't be checked or opened, so only a
                    // toast is shown and the message counts as handled.
                    if (SystemTool.isEmpty(activityTaskInfo.getAppPackageName())){
                        toastTips("任务软件包名为空");
                        return true;
                    }
                    if (new File(activityTaskInfo.getAppDownloadLocalUrl()).exists()
                            && !BzSystemTool.isApkDamage(activityTaskInfo.getAppDownloadLocalUrl())){
                        installHelper();
                    }else {
                        // Both the local path and the remote URL are needed before downloading; if
                        // either is empty a toast is shown instead.
                        if (SystemTool.isEmpty(activityTaskInfo.getAppDownloadLocalUrl())
                                || SystemTool.isEmpty(activityTaskInfo.getAppDownloadUrl())){
                            toastTips("任务下载地址为空");
                            return true;
                        }
                        downloadApp(activityTaskInfo, true);
                    }
                }else {
                    afterInstallHelper(activityTaskInfo);
                }
            }else {
                toastTips(msg1);
                taskErrorHandle(serverErrorCode);
            }
            isHandle = true;
        }
        return isHandle;
    }


    /*
     * 点击宝藏任务列表中的按钮监听
     * */
    protected boolean listClickMsgHandle(String id, String msg, Object parameter) {
        // The three step-one buttons (download, install, open) all send the same start request,
        // and the start reply decides which action runs. The step-two refresh button re-runs the
        // registration check.
        boolean isHandle = false;
        if (msg.equals("MSG_CLICK") ){
            if (id.equals("宝藏活动注册任务模版-步骤一层-下载按钮")
                    || id.equals("宝藏活动注册任务模版-步骤一层-安装按钮")
                    || id.equals("宝藏活动注册任务模版-步骤一层-打开按钮")){
                // Without usage-access permission the user is sent to settings and the click is
                // swallowed, so no start request is sent.
                if (!isGivePermission()){
                    return true;
                }
                if (isTaskCompleteDetection){
                    toastTips("正在请求中，请等待...");
                    return true;
                }
                // A finished task ignores step-one clicks silently.
                if (isComplete){return true;}
                loaddingShow("申请中...");
                sendTaskStartMsg(activityTaskInfo);
                isHandle = true;
            }
            if (id.equals("宝藏活动注册任务模版-步骤二层-状态层-刷新按钮")){
                step2AppResumeHandle();
                isHandle = true;
            }
        }
        return isHandle;
    }

    /*
     * 安装来源验证成功的处理方法
     * */
    protected boolean installSourceSucMsg(String id, String msg, Object parameter) {
        // After install-source verification succeeds, the registration and play checks are
        // refreshed, and the confirm popup opens if both are already non-zero.
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("InstallSourceVerifySucMsg")){
            step2AppResumeHandle();
            step3AppResumeHandle();
            taskUploadHandle();
            isHandle = true;
        }
        return isHandle;
    }


    /*
     * 回到页面刷新状态的处理
     * */
    private void appResumeHandle(){
        // Skipped once complete or before page init has loaded a task, so a resume before init
        // can't dereference a null task.
        if (isComplete){return;}
        if (activityTaskInfo == null){return;}
        step1AppResumeHandle();
        // Only the -3 button state, as recomputed just above, triggers the install-source
        // verification message.
        if (activityTaskInfo.getStep1State().getButtonState()==-3){
            Factoray.getInstance().getMsgObject().sendMessage(
                    "InstallSourceVerifyMsg", idCard, "", activityTaskInfo.getAppPackageName());
        }
    }

    /*
     * 处理第一步的用户返回app之后的的刷新状态
     * */
    protected void step1AppResumeHandle(){
        // Recomputes the step-one button from the task object, so states such as installed or
        // downloaded are picked up after the user leaves and comes back.
        activityTaskInfo.getStep1State().setButtonState(
                CreatActivityTaskInfoTool.getInstance().getStep1ButtonState(activityTaskInfo.getTaskObj()));
        TaskShowListManage.updateTaskState(activityTaskInfo);
    }


    /*
     * 处理第二步的用户返回app之后的的刷新状态
     * */
    protected void step2AppResumeHandle(){
        // Sends a registration check only while registration is not yet 1 and step three's
        // complete state is already 1; otherwise it does nothing.
        if (activityTaskInfo.getStep2State().getRegisterState() != 1){
            if (activityTaskInfo.getStep3State().getCompleteState() != 1){return;}
            sendRegisterVerifyMsg();
        }
    }

    /*
     * 处理第三步用户返回app的的刷新状态
     * */
    protected void step3AppResumeHandle(){
        // Runs only while step three is unfinished. Playing is set true before the asynchronous
        // check. On success the step is stamped with the current time in seconds and the
        // registration check follows. On failure the tool's message is stored as the
        // remaining-time text and the state and time are reset to 0.
        if (activityTaskInfo.getStep3State().getCompleteState()!=1){
            activityRewardRecord.setPlaying(true);
            TaskCompleteVerifyTool.taskCompleteVerify(
                    new TaskCompleteVerifyTool.OnTaskCompleteVerifyListener() {
                        @Override
                        public void onTaskCompleteVerify(boolean bool, String msg) {

                            if (bool){
                                activityTaskInfo.getStep3State().setCompleteState(1);
                                activityTaskInfo.getStep3State().setNeedTime("0");
                                activityTaskInfo.getStep3State().setCompleteTime(SystemTool.currentTimeMillis() / 1000);
                                TaskShowListManage.updateTaskState(activityTaskInfo);
                                sendRegisterVerifyMsg();
                            }else {
                                activityTaskInfo.getStep3State().setNeedTime(msg);
                                activityTaskInfo.getStep3State().setCompleteState(0);
                                activityTaskInfo.getStep3State().setCompleteTime(0L);
                                TaskShowListManage.updateTaskState(activityTaskInfo);
                            }
                        }
                    },activityTaskInfo.getTaskObj());
        }
    }

    /*
     * 发送注册验证消息
     * */
    protected void sendRegisterVerifyMsg(){
        // Cooldown in seconds measured from the last registration reply. For example, a reply at
        // 1000, now 1020 and a cool time of 30 gives 20 < 30, so the stored tip is shown and no
        // request is sent. The request carries the step-three completion time as a string.
        if (SystemTool.currentTimeMillis() / 1000 - lastRegisterRequestTime
                < activityRewardDetail.getRegisterRequestCoolTime()){
            toastTips(activityTaskInfo.getStep2State().getRegisterTips());
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("taskObj", activityTaskInfo.getTaskObj());
        map.put("time", "" + activityTaskInfo.getStep3State().getCompleteTime());
        planetLandTool.sendSDKMsg(idCard, "TaskRegisterStateVeifyMsg", map);
    }

    /*
     * 下载任务app，并刷新下载进度
     * */
    protected void downloadApp(final ActivityTaskInfo activityTaskInfo, final boolean isInstall){
        // Only one download per task key: any value other than -1 from the progress records means
        // a download is already tracked, so the call returns.
        if (downloadAppProgressRecords.getDownloadProgress(activityTaskInfo.getTaskObj().getObjKey()) != -1){
            return;
        }

        appTaskInstallCompleteTool.start();

        sendTaskActionUpload(activityTaskInfo.getTaskObj(), TaskActionUploadTool.Type.DOWNLOAD_START);
        final String onlineUrl = activityTaskInfo.getAppDownloadUrl();
        final String localUrl = activityTaskInfo.getAppDownloadLocalUrl();
        // Button state 0 shows the download as started before any progress arrives.
        activityTaskInfo.getStep1State().setButtonState(0);
        TaskShowListManage.updateTaskState(activityTaskInfo);

        Download downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        // One-element array so the anonymous listener can update the last value it drew; it stays
        // 0 until the first redraw.
        final int[] progress1 = {0};
        HttpListener httpListener = new HttpListener() {
            @Override
            public void onProgress(String id, final long progress, long total, Object param) {
                // The cast applies before the division, so the value is the raw progress divided
                // by 100 in integer math. For example, 4567 gives 45.
                final int ipro = (int)progress / 100;
                // Progress is recorded even when the popup is closed, so a reopened popup or a
                // second download attempt can see it.
                downloadAppProgressRecords.setDownloadProgress(activityTaskInfo.getTaskObj().getObjKey(), ipro);

                if (!ActivityRewardPageTool.isPopIn()){return;}

                // Skips redraws when the scaled value hasn't changed, which limits posts to the
                // main thread to one per new value.
                if (progress1[0] == ipro){return;}
                // UI updates are posted to the main looper because this callback is not assumed to
                // run on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activityTaskInfo.getStep1State().setButtonState(ipro);
                        TaskShowListManage.updateTaskState(activityTaskInfo);
                    }
                });
                progress1[0] = ipro;
            }

            @Override
            public void onSuccess(String id, byte[] result, Object param) {

            }

            @Override
            public void onSuccess(String id, String result, Object param) {
                // The task key is cleared before the popup check, so a later downloadApp call is
                // not blocked even if the popup has closed.
                downloadAppProgressRecords.clearDownloadObjKey(activityTaskInfo.getTaskObj().getObjKey());

                if (!ActivityRewardPageTool.isPopIn()){return;}

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // State -2 marks the download as finished. The install guide opens only
                        // when the caller asked for install.
                        activityTaskInfo.getStep1State().setButtonState(-2);
                        TaskShowListManage.updateTaskState(activityTaskInfo);
                        sendTaskActionUpload(activityTaskInfo.getTaskObj(), TaskActionUploadTool.Type.DOWNLOAD_COMPLETE);
                        if (isInstall){
                            installHelper();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String id, String msg, Object param) {
                // As on success, the key is cleared first so the user can retry the download.
                downloadAppProgressRecords.clearDownloadObjKey(activityTaskInfo.getTaskObj().getObjKey());

                if (!ActivityRewardPageTool.isPopIn()){return;}

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any partial file at the local path is deleted, so a later start won't
                        // treat it as a usable APK. The button then goes to -1 and a failure toast
                        // is shown.
                        File file = new File(localUrl);
                        if (file.exists()){
                            file.delete();
                        }
                        activityTaskInfo.getStep1State().setButtonState(-1);
                        TaskShowListManage.updateTaskState(activityTaskInfo);
                        toastTips("下载失败");
                    }
                });
            }
        };
        // The request id gets a millisecond timestamp so separate downloads get distinct ids.
        downloadObj.beganAsynDowload(
                onlineUrl,"TaskShowHandle_" + System.currentTimeMillis(), localUrl, httpListener, "");
    }

    /*
     * 页面初始化
     * */
    protected boolean pageInitMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Page init must be handled before the other handlers can use activityTaskInfo; it matches
        // on the message alone, whatever the sender id.
        if (msg.equals("ActivityPageInitMsg")){
            pageOpenHelper();
            isHandle = true;
        }
        return isHandle;
    }

    /*
     * 安装引导按钮的点击监听
     * */
    protected boolean installGuideClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Starts the system installer for the downloaded APK. The task is first registered with
        // the install-complete tool, and its key and package are then saved in the install records
        // so the installation can later be matched to this task.
        if (id.equals(idCard) && msg.equals("InstallGuideClickMsg")){
            toastTips("正在唤起安装...");
            appTaskInstallCompleteTool.addTasak(activityTaskInfo.getTaskObj());
            sendTaskActionUpload(activityTaskInfo.getTaskObj(), TaskActionUploadTool.Type.INSTALL_START);
            BzSystemTool.startInstall(activityTaskInfo.getAppDownloadLocalUrl());

            InstallRecordManage installRecordManage =
                    (InstallRecordManage)com.planet.land.frame.base.Factoray.getInstance().getModel("InstallRecordManage");
            installRecordManage.addPackageName(
                    activityTaskInfo.getTaskObj().getObjKey(), activityTaskInfo.getTaskObj().getAppPackageName());
            isHandle = true;
        }
        return isHandle;
    }

    /*
     * 注册完成按钮的点击监听
     * */
    protected boolean registerTipsCompleteClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("RegisterTipsPopCompleteClickMsg")){
            // Opens a loading dialog and sets the pending flag. Both are cleared by
            // shortCompleteMsgHandle when the result arrives.
            loaddingShow("验证中...");
            isTaskCompleteDetection = true;
            HashMap<String, Object> map = new HashMap<>();
            map.put("taskObj", activityTaskInfo.getTaskObj());
            map.put("taskCompleteType", activityRewardDetail.getTaskCompleteType());
            planetLandTool.sendSDKMsg(idCard, "ActivityTaskShortcutCompleteMsg", map);
            isHandle = true;
        }
        return isHandle;
    }

    /*
     * 注册未完成按钮的点击监听
     * */
    protected boolean registerTipsUnCompleteClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // When the user says registration isn't done yet, the task app is opened again so they can
        // finish it.
        if (id.equals(idCard) && msg.equals("RegisterTipsPopUncompleteClickMsg")){
            openApp(activityTaskInfo);
            isHandle = true;
        }
        return isHandle;
    }


    /*
     * 安装完成后的处理策略实现
     * */
    protected void afterInstallHelper(ActivityTaskInfo activityTaskInfo){
        // Post-install step, kept as its own method so subclasses can override it; here it only
        // opens the app.
        openApp(activityTaskInfo);
    }

    protected void openApp(ActivityTaskInfo activityTaskInfo){
        // The open-app action is reported right after the open call, whatever that call's outcome.
        SystemTool.openApp(activityTaskInfo.getAppPackageName());
        sendTaskActionUpload(activityTaskInfo.getTaskObj(), TaskActionUploadTool.Type.OPEN_APP);
    }


    /*
     * 打开安装指导页
     * */
    private void installHelper(){
        // Only sends the message that opens the install guide popup; the system installer is
        // launched later, when the guide's click message is handled.
        Factoray.getInstance().getMsgObject()
                .sendMessage("OpenInstallGuidePopMsg", idCard, "", "");
    }

    /*
     * 宝藏页面打开
     * */
    private void pageOpenHelper(){
        // Resets per-open state. Nothing else happens when the record holds no current task, and
        // in that case activityTaskInfo keeps any earlier value.
        isTaskCompleteDetection = false;
        activityRewardRecord.setError(false);
        if (activityRewardRecord.getNowTaskObj() != null){
            isComplete = false;
            activityTaskInfo = activityRewardRecord.getNowTaskObj();
            activityTaskInfo.setTaskMoney(getMoney());
            TaskShowListManage.setList(activityTaskInfo, activityRewardDetail.getFirstStepDesc(),
                    activityRewardDetail.getSecondStepDesc(), activityRewardDetail.getThirdStepDesc());
            sendTaskActionUpload(activityTaskInfo.getTaskObj(), TaskActionUploadTool.Type.TASK_EXPOSE);
            // Auto-start runs only when all of these hold: no verify popup was opened, auto
            // download is on, the path, URL and package are all non-empty, the app is not
            // installed, and usage access is granted for tasks whose billing type is "0".
            if (!ActivityVerifyPopTool.openVerifyPopHandle(activityRewardDetail.getCompleteTaskCount())
                    && activityRewardDetail.isAutoDownload()
                    && !SystemTool.isEmpty(activityTaskInfo.getAppDownloadLocalUrl())
                    && !SystemTool.isEmpty(activityTaskInfo.getAppDownloadUrl())
                    && !SystemTool.isEmpty(activityTaskInfo.getAppPackageName())
                    && (!activityTaskInfo.getTaskObj().getBillingType().equals("0")
                    || hasUsageAccessPermission(EnvironmentTool.getInstance().getApplicationContext()))
                    && !com.planet.land.frame.iteration.tools.SystemTool.isInstall(activityTaskInfo.getAppPackageName())){
                // The start request is skipped when an intact APK is already on disk, so an
                // existing download is not started again.
                if (!new File(activityTaskInfo.getAppDownloadLocalUrl()).exists()
                        || BzSystemTool.isApkDamage(activityTaskInfo.getAppDownloadLocalUrl())){
                    sendTaskStartMsg(activityTaskInfo);
                }
            }
        }
    }

    /*
     * 取下一次完成任务对应奖励账户的金额，提现类型时取活动奖励金额
     * */
    protected String getMoney(){
        // For a reward account of type toWithdraw, the activity's reward amount is shown instead
        // of the account's own amount.
        RewardAccount rewardAccount = getNowRewardAccount();
        if (getNowRewardAccount().getAccountType().equals("toWithdraw")){
            return activityRewardDetail.getRewardMoney();
        }
        return rewardAccount.getRewardMoney();
    }

    /**
     * Replaces the needTime placeholder in the configured text with the given seconds. For
     * example, "wait needTime s" with "30" gives "wait 30 s".
     */
    private String getButtonBottomDesc(String second){
        String s = activityRewardDetail.getButtonBottomDesc();
        if (s.contains("needTime")){
            s = s.replace("needTime", second);
        }
        return s;
    }

    private void sendTaskActionUpload(TaskBase taskBase, TaskActionUploadTool.Type type){
        // A null task is ignored, so callers may pass a missing task object without checking.
        if (taskBase == null){return;}
        TaskActionUploadTool tool = (TaskActionUploadTool) com.planet.land.frame.base.Factoray.getInstance().getTool("TaskActionUploadTool");
        tool.uploadAction(taskBase, type);
    }

    /**
     * Returns true only when usage access is granted. Otherwise it opens the usage access settings
     * screen, or shows a long toast if that screen can't be opened, and returns false so the
     * caller stops.
     */
    protected boolean isGivePermission(){
        boolean bool = false;
        if (!hasUsageAccessPermission(EnvironmentTool.getInstance().getApplicationContext())){
            try {
                toastTips("正在跳转授权...");
                EnvironmentTool.getInstance().getActivity().startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }catch (Exception e){
                Toast.makeText(EnvironmentTool.getInstance().getActivity(), "无法开启允许查看使用情况的应用界面", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            return bool;
        }else {
            bool = true;
        }
        return bool;
    }

    private boolean hasUsageAccessPermission(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Checks the usage-stats op for this app's own uid and package; only MODE_ALLOWED counts
        // as granted, so default or ignored modes return false.
        int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Sets the complete flag before broadcasting, so clicks that arrive later are already ignored.
     */
    protected void setTaskComplete(){
        isComplete = true;
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPageCompleteMsg", "", "", activityTaskInfo);
    }

    /**
     * Picks the account for the next completion, whose number is the completed count plus one. For
     * example, 2 completed gives 3: the first account with reward count 3 is used, else the first
     * with count 0, which acts as the default. Returns null if neither exists.
     */
    private RewardAccount getNowRewardAccount(){
        RewardAccount rewardAccount1 = null;
        int nowCompleteTaskCount = activityRewardDetail.getCompleteTaskCount() + 1;
        ArrayList<RewardAccount> rewardAccountArrayList = activityRewardDetail.getRewardAccountObjList();
        for (RewardAccount rewardAccount : rewardAccountArrayList){
            if (rewardAccount.getRewardCount() == nowCompleteTaskCount){
                rewardAccount1 = rewardAccount;
                break;
            }
        }
        if (rewardAccount1 == null){
            for (RewardAccount rewardAccount : rewardAccountArrayList){
                if (rewardAccount.getRewardCount() == 0){
                    rewardAccount1 = rewardAccount;
                    break;
                }
            }
        }

        return rewardAccount1;
    }

    protected void registerCompleteHelper(){
        // Marks registration done and clears its tip, then opens the confirm popup if play is also
        // complete.
        activityTaskInfo.getStep2State().setRegisterState(1);
        activityTaskInfo.getStep2State().setRegisterTips("");
        TaskShowListManage.updateTaskState(activityTaskInfo);
        taskUploadHandle();
    }

    protected void sendOpenUploadTipsPopMsg(){
        HashMap<String, String> map = new HashMap<>();
        // The text asks whether registration succeeded and warns that the reward is deducted if it
        // did not. The replies come back as the complete and uncomplete click messages handled
        // above.
        map.put("title", "您是否成功注册?");
        map.put("tips", "稍后系统会核查您是否注册\n未注册则会扣除任务奖励");
        map.put("iconUrl", activityTaskInfo.getTaskIcon());
        map.put("completeText", "我已成功注册");
        map.put("unCompleteText", "还没注册，返回APP去注册");
        Factoray.getInstance().getMsgObject()
                .sendMessage("RegisterTipsPopOpenMsg", idCard, "", map);
    }

    protected void taskUploadHandle(){
        // Both step two and step three must be non-zero before the confirm popup opens.
        if (activityTaskInfo.getStep2State().getRegisterState() != 0
                && activityTaskInfo.getStep3State().getCompleteState() != 0){
            sendOpenUploadTipsPopMsg();
        }
    }

    protected void sendTaskStartMsg(ActivityTaskInfo activityTaskInfo){
        HashMap<String, Object> map = new HashMap<>();
        // The activity start tag marks the request as coming from this page; the reply comes back
        // as TaskShortcutStartResultMsgV2.
        map.put("startTag", "activity");
        map.put("taskObj", activityTaskInfo.getTaskObj());
        planetLandTool.sendSDKMsg(idCard, "TaskShortcutStartMsgV2", map);
    }

    protected void taskErrorHandle(String errorCode){
        // Server code 10043 closes the popup, deletes the task from its manager and asks the
        // activity page to reload. Any other code, or null, only sets the shared error flag.
        if ("10043".equals(errorCode)){
            ActivityRewardDetailPageManage.closePop();
            deleteTask(activityTaskInfo.getTaskObj());
            openActivityPop();
        }else {
            activityRewardRecord.setError(true);
        }
    }

    protected void deleteTask(TaskBase taskBase){
        TaskExecuteManageBase taskExecuteManage;
        // Picks the task manager by the task's runtime class; any task that is neither an audit
        // nor an app-program task goes to the game task manager.
        if (taskBase instanceof AuditTaskInfo){
            taskExecuteManage = (TaskExecuteManageBase) com.planet.land.frame.base.Factoray.getInstance().getModel("VendorPublishManage");
        }else if (taskBase instanceof AppprogramTaskInfo){
            taskExecuteManage = (TaskExecuteManageBase) com.planet.land.frame.base.Factoray.getInstance().getModel("AppprogramTaskManage");
        }else {
            taskExecuteManage = (TaskExecuteManageBase) com.planet.land.frame.base.Factoray.getInstance().getModel("GameTaskConfigManage");
        }
        taskExecuteManage.deleteTask(taskBase);
    }

    protected void openActivityPop(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // The object key is idCard plus "Open", and the activity type is sent so the page can
        // resync with the matching activity.
        controlMsgParam.setObjKey("TaskShowHandleIdCard" + "Open");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", activityRewardDetail.getType());
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPageSyncMsg", "", "", controlMsgParam);
    }
}
