/*
 * Builds an ActivityTaskInfo for the reward-activity screen from a TaskBase, filling in icon,
 * name, description, reward money, package name, remote download URL, local APK path and the state
 * of three steps. For billing type "0", the download details and package name come from the first
 * "downloadApp" step of the phase keyed by getCpaCanPlayPhaseObjKey. For other billing types they
 * come straight from the app or game task. The description and money depend on the
 * ActivityRewardDetail model held in a field. Step 1's button state combines the recorded download
 * progress with install and local-file checks.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.model.activityRewardDetail.RewardAccount;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.planet.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.planet.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.planet.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.planet.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.planet.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.planet.land.business.model.audit.auditTaskManage.PhaseBase;
import com.planet.land.business.model.audit.auditTaskManage.StepBase;
import com.planet.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.frame.iteration.tools.EnvironmentTool;
import com.planet.land.frame.iteration.tools.SystemTool;

import java.io.File;
import java.util.ArrayList;

/**
 * 创建一个ActivityTaskInfo
 */
public class CreatActivityTaskInfoTool extends ToolsObjectBase {
    /**
     * Key under which the factory holds the instance that getInstance returns.
     */
    public static final String objKey = "CreatActivityTaskInfoTool";

    /**
     * Fetched once when the tool is created; supplies the rule text, game completion text, reward
     * money, completed-task count and reward accounts used by the description and money helpers.
     */
    protected ActivityRewardDetail activityRewardDetail = (ActivityRewardDetail)Factoray.getInstance().getModel("ActivityRewardDetail");
    /**
     * Used only by getStep1ButtonState to read a task's recorded download progress.
     */
    protected DownloadAppProgressRecords downloadAppProgressRecords = (DownloadAppProgressRecords) (Object) com.planet.land.frame.base.Factoray.getInstance().getTool("DownloadAppProgressRecords");

    /**
     * Looks the tool up in the factory under objKey instead of constructing a new one.
     */
    public static CreatActivityTaskInfoTool getInstance(){
        return (CreatActivityTaskInfoTool) Factoray.getInstance().getTool(objKey);
    }

    /**
     * Returns null for a null task. Otherwise each field comes from the helpers below, so for
     * billing type "0" the package and download fields stay empty unless the playable phase has a
     * downloadApp step.
     */
    public ActivityTaskInfo creatActivityTaskInfoObj(TaskBase taskBase){
        ActivityTaskInfo activityTaskInfo = null;
        if(taskBase == null){
            return activityTaskInfo;
        }
        activityTaskInfo = new ActivityTaskInfo();
        activityTaskInfo.setTaskIcon(taskBase.getTaskIconOnlineUrl());
        activityTaskInfo.setTaskDes(getTaskDes(taskBase));
        // Money does not depend on the task: it comes from the reward account matching the next
        // task number, so tasks built while the completed count is unchanged get the same amount.
        activityTaskInfo.setTaskMoney(getMoney());
        activityTaskInfo.setTaskObj(taskBase);
        activityTaskInfo.setTaskName(taskBase.getTaskName());
        // For billing type "0", getPackageName also writes the found name back onto taskBase.
        activityTaskInfo.setAppPackageName(getPackageName(taskBase));
        activityTaskInfo.setAppDownloadLocalUrl(getDownloadLocal(taskBase));
        activityTaskInfo.setAppDownloadUrl(getDownloadUrl(taskBase));

        //第一步
        ActivityTaskInfo.Step1State step1State = new ActivityTaskInfo.Step1State();
        step1State.setButtonState(getStep1ButtonState(taskBase));
        //第二步
        ActivityTaskInfo.Step2State step2State = new ActivityTaskInfo.Step2State();
        // Steps 2 and 3 start as not done (0); only step 3 carries data.
        step2State.setRegisterState(0);
        //第三步
        ActivityTaskInfo.Step3State step3State = new ActivityTaskInfo.Step3State();
        // The same value that getTaskDes inserts into the rule text, so the description and step 3
        // agree.
        step3State.setNeedTime(getTiYanTime(taskBase));
        step3State.setCompleteState(0);

        activityTaskInfo.setStep1State(step1State);
        activityTaskInfo.setStep2State(step2State);
        activityTaskInfo.setStep3State(step3State);
        return activityTaskInfo;
    }


    //获取步骤1按钮的状态
    public int getStep1ButtonState(TaskBase taskBase){
        // A recorded value other than -1 is returned unchanged. With no record, the app is
        // classified: -3 if the package is installed, -2 if it is not installed but the local APK
        // exists and passes the damage check, and -1 if it is not installed and the file is
        // missing or damaged. Example: no record, app not installed, valid APK on disk gives -2.
        int result = downloadAppProgressRecords.getDownloadProgress(taskBase.getObjKey());
        if(result == -1){//暂无下载进度
            //获取下载的安装包本地地址
            String localApkUrl = getDownloadLocal(taskBase);
            //判断是否安装
            if (!SystemTool.isInstall(getPackageName(taskBase))) {
                //判断是否下载，且是否损坏
                if(new File(localApkUrl).exists() && !BzSystemTool.isApkDamage(localApkUrl)){//存在且未被损坏
                    result = -2;
                }else{//不存在或被损坏
                    result = -1;
                }
            } else {
                result = -3;
            }
        }
        return result;
    }



    /**
     * Builds the local APK path under the official directory. For billing type "0", app tasks read
     * the phase from their first AwardType, and any other type is cast to AuditTaskInfo and uses
     * its own phase. The relative path is taken from the first downloadApp step. Other billing
     * types take the path directly from the app or game task. Any exception, such as a failed cast
     * or a null phase, is swallowed and leaves the empty string.
     */
    protected static String getDownloadLocal(TaskBase taskBase){
        String downloadLocal = "";
        try{
            if(taskBase.getBillingType().equals("0")){
                if(taskBase instanceof AppprogramTaskInfo){
                    AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
                    TaskPhaseConfig taskPhaseObj = ((AwardType) appprogramTaskInfo.getAwardTypeObjList().get(0)).getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());
                    StepBase stepBase = null;
                    for(int i=0; i<taskPhaseObj.getStepObjList().size(); i++){
                        StepBase tempStep = (StepBase) taskPhaseObj.getStepObjList().get(i);
                        if(tempStep.getStepType().equals("downloadApp")){
                            stepBase = tempStep;
                            break;
                        }
                    }
                    // With no downloadApp step the path is empty, and new File("") does not exist,
                    // so getStep1ButtonState reports -1 unless the app is installed.
                    if(stepBase == null){
                        return "";
                    }
                    return EnvironmentTool.getInstance().getOfficialDir() + "/" + stepBase.getDownloadLocalUrl();
                }else{
                    AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
                    PhaseBase phaseBase = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());
                    StepBase stepBase = null;
                    for(int i=0; i<phaseBase.getStepObjList().size(); i++){
                        StepBase tempStep = (StepBase) phaseBase.getStepObjList().get(i);
                        if(tempStep.getStepType().equals("downloadApp")){
                            stepBase = tempStep;
                            break;
                        }
                    }
                    if(stepBase == null){
                        return "";
                    }
                    return EnvironmentTool.getInstance().getOfficialDir() + "/" + stepBase.getDownloadLocalUrl();
                }
            }else if(taskBase instanceof AppprogramTaskInfo){
                AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
                downloadLocal =EnvironmentTool.getInstance().getOfficialDir() + "/" + appprogramTaskInfo.getDownloadLocalUrl();
            }else{
                // Any non-app task with a billing type other than "0" is cast to GameTaskInfo; a
                // failed cast lands in the catch below.
                GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
                downloadLocal =EnvironmentTool.getInstance().getOfficialDir() + "/" + gameTaskInfo.getDownloadLocalUrl();
            }
        }catch(Exception e){}
        return downloadLocal;
    }
    /**
     * Follows getDownloadLocal's branches exactly, but returns the step's or task's remote URL
     * with no directory prefix; any exception likewise yields the empty string.
     */
    protected static String getDownloadUrl(TaskBase taskBase){
        String downloadUrl = "";
        try{
            if(taskBase.getBillingType().equals("0")){
                if(taskBase instanceof AppprogramTaskInfo){
                    AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
                    TaskPhaseConfig taskPhaseObj = ((AwardType) appprogramTaskInfo.getAwardTypeObjList().get(0)).getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());
                    StepBase stepBase = null;
                    for(int i=0; i<taskPhaseObj.getStepObjList().size(); i++){
                        StepBase tempStep = (StepBase) taskPhaseObj.getStepObjList().get(i);
                        if(tempStep.getStepType().equals("downloadApp")){
                            stepBase = tempStep;
                            break;
                        }
                    }
                    if(stepBase == null){
                        return "";
                    }
                    return stepBase.getDownloadUrl();
                }else{
                    AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
                    PhaseBase phaseBase = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());
                    StepBase stepBase = null;
                    for(int i=0; i<phaseBase.getStepObjList().size(); i++){
                        StepBase tempStep = (StepBase) phaseBase.getStepObjList().get(i);
                        if(tempStep.getStepType().equals("downloadApp")){
                            stepBase = tempStep;
                            break;
                        }
                    }
                    if(stepBase == null){
                        return "";
                    }
                    return stepBase.getDownloadUrl();
                }
            }else if(taskBase instanceof AppprogramTaskInfo){
                AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
                downloadUrl = appprogramTaskInfo.getDownloadUrl();
            }else{
                GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
                downloadUrl =gameTaskInfo.getDownloadUrl();
            }
        }catch(Exception e){}
        return downloadUrl;
    }
    /**
     * Uses the same step lookup as getDownloadLocal but has no catch, so a failed cast or null
     * phase propagates to the caller. For billing type "0" the found name is stored on taskBase
     * and then read back; for other types whatever taskBase already holds is returned.
     */
    protected static String getPackageName(TaskBase taskBase){
        if(taskBase.getBillingType().equals("0")){
            if(taskBase instanceof AppprogramTaskInfo){
                AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo)taskBase;
                TaskPhaseConfig taskPhaseObj = ((AwardType) appprogramTaskInfo.getAwardTypeObjList().get(0)).getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());
                StepBase stepBase = null;
                for(int i=0; i<taskPhaseObj.getStepObjList().size(); i++){
                    StepBase tempStep = (StepBase) taskPhaseObj.getStepObjList().get(i);
                    if(tempStep.getStepType().equals("downloadApp")){
                        stepBase = tempStep;
                        break;
                    }
                }
                // Returns early without touching taskBase when the phase has no downloadApp step.
                if(stepBase == null){
                    return "";
                }
                taskBase.setAppPackageName(stepBase.getPackageName());
            }else{
                AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
                PhaseBase phaseBase = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());
                StepBase stepBase = null;
                for(int i=0; i<phaseBase.getStepObjList().size(); i++){
                    StepBase tempStep = (StepBase) phaseBase.getStepObjList().get(i);
                    if(tempStep.getStepType().equals("downloadApp")){
                        stepBase = tempStep;
                        break;
                    }
                }
                if(stepBase == null){
                    return "";
                }
                taskBase.setAppPackageName(stepBase.getPackageName());
            }
        }
        return taskBase.getAppPackageName();
    }




    /**
     * For billing type "0", the description is the rule text with the experience time inserted, or
     * empty when the rule text is empty. Every other billing type gets the model's game completion
     * text as is.
     */
    protected String getTaskDes(TaskBase taskBase){
        String taskDes = null;
        if(taskBase.getBillingType().equals("0")){
            if(com.frame.abs.frame.iteration.tools.SystemTool.isEmpty(activityRewardDetail.getTaskRuleDesc())){
                taskDes = "";
            }else{
                String secend = getTiYanTime(taskBase);
                // Example: rule text "Play for needTime seconds" with time "30" gives "Play for 30
                // seconds".
                taskDes = getTimeDes(secend);
            }
        }else{
            taskDes = activityRewardDetail.getGameCompleteTaskDesc();
        }
        return taskDes;
    }

    /**
     * String.replace swaps every occurrence of the literal placeholder needTime; text without it
     * is returned unchanged.
     */
    protected String getTimeDes(String second){
        String taskDes = activityRewardDetail.getTaskRuleDesc();
        if(taskDes.contains("needTime")){
            taskDes = taskDes.replace("needTime", second);
        }
        return taskDes;
    }


    /**
     * Chooses the phase by object type key: app and game tasks go through their first AwardType,
     * audit tasks through their own phases, each keyed by getCpaCanPlayPhaseObjKey. A null phase,
     * an empty time or any other type key falls through to the default.
     */
    protected String getTiYanTime(TaskBase taskBase) {
        TaskPhaseConfig taskPhaseObj;
        switch (taskBase.getObjTypeKey()) {
            case "appprogram":
                AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
                taskPhaseObj = ((AwardType) appprogramTaskInfo.getAwardTypeObjList().get(0)).getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());
                if(taskPhaseObj != null && !com.frame.abs.frame.iteration.tools.SystemTool.isEmpty(taskPhaseObj.getAppTiYanTime())){
                    return taskPhaseObj.getAppTiYanTime();
                }
                break;
            case "game":
                GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
                taskPhaseObj = ((AwardType) gameTaskInfo.getAwardTypeObjList().get(0)).getTaskPhaseObj(gameTaskInfo.getCpaCanPlayPhaseObjKey());
                if(taskPhaseObj != null && !com.frame.abs.frame.iteration.tools.SystemTool.isEmpty(taskPhaseObj.getAppTiYanTime())){
                    return taskPhaseObj.getAppTiYanTime();
                }
                break;
            case "audit":
                AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
                PhaseBase phaseBase = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());
                if(phaseBase != null && !com.frame.abs.frame.iteration.tools.SystemTool.isEmpty(phaseBase.getAppTiYanTime())){
                    return phaseBase.getAppTiYanTime();
                }
                break;
        }
        // Default returned when no configured time is found.
        return "10";
    }

    /**
     * Accounts of type "toWithdraw" take their amount from the activity model; any other account
     * supplies its own amount.
     */
    protected String getMoney(){
        RewardAccount rewardAccount = getNowRewardAccount();
        if(rewardAccount.getAccountType().equals("toWithdraw")){//如果是提现
            return activityRewardDetail.getRewardMoney();
        }else{
            return rewardAccount.getRewardMoney();
        }

    }




    /**
     * 通过当前已完成的任务数量来获取当前应该领取的账户
     */
    private RewardAccount getNowRewardAccount(){
        // Example: with 2 completed tasks the next task is number 3, so the account whose reward
        // count is 3 is chosen. If none has 3, the first account with reward count 0 is used; if
        // neither exists, the result is null.
        RewardAccount rewardAccount = null;

        //获取当前是第几个任务
        int nowCompleteTaskCount = activityRewardDetail.getCompleteTaskCount() + 1;
        ArrayList<RewardAccount> rewardAccountArrayList = activityRewardDetail.getRewardAccountObjList();
        //寻找对应的账户
        for(RewardAccount account : rewardAccountArrayList){
            if(account.getRewardCount() == nowCompleteTaskCount){
                rewardAccount = account;
                break;
            }
        }
        //如果未找到，那么寻找为提现的账户
        if(rewardAccount == null){
            for(RewardAccount account : rewardAccountArrayList){
                if(account.getRewardCount() == 0){
                    rewardAccount = account;
                    break;
                }
            }
        }

        return rewardAccount;
    }


}
