/*
 * Drives application start-up through the stages held in StartStateRecord, one at a time.
 * StartModuleExecuteMsg resets the record and runs its current stage. Each stage ends with a
 * complete or fail message: either a named pair per config stage, or a generic message whose
 * parameter is the step object. A completion for the current stage advances the record and runs
 * the next stage, or after the last one sends SdkInitMsg and StartModuleAllCompleteMsg. A failure
 * opens an abnormal pop whose retry runs the current stage again, and results for any other stage
 * are ignored.
 */
package com.frame.abs.business.controller.startModule;

import android.widget.Toast;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.startModule.bztool.StartStateRecord;
import com.frame.abs.business.controller.startModule.bztool.uiConfig.UIConfigInitTool;
import com.frame.abs.business.controller.startModule.helper.component.PermissionHandle;
import com.frame.abs.business.controller.startModule.helper.component.StartBusinessHandleBase;
import com.frame.abs.business.controller.startModule.helper.component.StartModuleLogonHandle;
import com.frame.abs.business.controller.startModule.helper.component.TouristSignInHandle;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 起始模块：按StartStateRecord的顺序逐个执行启动阶段，一个阶段完成后才开始下一个；
 * 阶段失败时显示异常弹窗，点击重试后重新执行该阶段；全部完成后打开首页。
 * 开始消息：StartModuleExecuteMsg（id为""）。
 */
public class StartModuleFactory extends BusinessControlFactoryBase {
    //启动失败异常弹窗的组件ID（异常弹窗据此隐藏关闭按钮，重试消息以它为id）
    public static final String failIdCard = "V8StartModuleFailMsg_stateMachine_reuqest_error";

    //启动步骤（register()在父类构造中调用，字段不能带初始值）
    protected PermissionHandle permissionHandle;
    protected TouristSignInHandle touristSignInHandle;
    protected StartModuleLogonHandle startModuleLogonHandle;

    @Override
    protected void register() {
        // Each step is added as a component, so super.receiveMsg gives it its own messages, and is
        // kept in a field, so executeNowStage can start it.
        permissionHandle = new PermissionHandle(StartBusinessHandleBase.StartMode.SERIES);
        componentObjList.add(permissionHandle);
        touristSignInHandle = new TouristSignInHandle(StartBusinessHandleBase.StartMode.SERIES);
        componentObjList.add(touristSignInHandle);
        startModuleLogonHandle = new StartModuleLogonHandle(StartBusinessHandleBase.StartMode.SERIES);
        componentObjList.add(startModuleLogonHandle);
    }

    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected boolean receiveMsg(String id, String msg, Object parameter) {
        //步骤自己的消息（登录页点击、游客登录完成）
        boolean isHandle = super.receiveMsg(id, msg, parameter);

        if (!isHandle) isHandle = startMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = uiConfigResultMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = stepResultMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = stageResultMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = retryMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = allCompleteMsgHandle(id, msg, parameter);

        return isHandle;
    }

    //启动模块开始
    protected boolean startMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // The id must be empty: executeNowStage sends this same message name with the verify
        // step's flag as id, and this check leaves that one to the step.
        if (id.equals("") && msg.equals("StartModuleExecuteMsg")) {
            // Resetting first means a repeated start does not keep earlier stage results.
            getStartStateRecord().initAllStatus();
            executeNowStage();
            isHandle = true;
        }

        return isHandle;
    }

    //UI配置加载结果
    protected boolean uiConfigResultMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Success completes UIConfigInit; failure shows only a toast and leaves the stage current.
        if (id.equals("LoadUIjson") && msg.equals("loadBaseUIjson")) {
            stageComplete(StartStateRecord.Flags.UIConfigInit);
            isHandle = true;
        } else if (id.equals("LoadUIjson") && msg.equals("loadBaseUIjsonFail")) {
            //没有界面，无法显示异常弹窗
            Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "界面加载失败", Toast.LENGTH_SHORT).show();
            isHandle = true;
        }

        return isHandle;
    }

    //启动步骤（StartBusinessHandleBase）的完成、失败消息，数据为步骤对象
    protected boolean stepResultMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // instanceof also rejects a null parameter, so only messages carrying a step object are
        // taken.
        if (msg.equals("StartModuleCompleteMsg") && parameter instanceof StartBusinessHandleBase) {
            stageComplete(((StartBusinessHandleBase) parameter).getFlags());
            isHandle = true;
        } else if (msg.equals("StartModuleFailMsg") && parameter instanceof StartBusinessHandleBase) {
            stageFail(((StartBusinessHandleBase) parameter).getFlags());
            isHandle = true;
        }

        return isHandle;
    }

    //各配置阶段的完成、失败消息
    protected boolean stageResultMsgHandle(String id, String msg, Object parameter) {
        // Starts true and is cleared only in the final else, so any matched pair counts as
        // handled.
        boolean isHandle = true;

        if (id.equals("AdConfigDownloadId") && msg.equals("AdConfigDownloadCompleteMsg")) {
            stageComplete(StartStateRecord.Flags.AdConfigDownload);
        } else if (id.equals("AdConfigDownloadId") && msg.equals("AdConfigDownloadFailMsg")) {
            stageFail(StartStateRecord.Flags.AdConfigDownload);
        } else if (id.equals("BaseConfigId") && msg.equals("BaseConfigCompleteMsg")) {
            stageComplete(StartStateRecord.Flags.BaseConfig);
        } else if (id.equals("BaseConfigId") && msg.equals("BaseConfigFailMsg")) {
            stageFail(StartStateRecord.Flags.BaseConfig);
        } else if (id.equals("UserDataId") && msg.equals("UserDataCompleteMsg")) {
            stageComplete(StartStateRecord.Flags.UserData);
        } else if (id.equals("UserDataId") && msg.equals("UserDataFailMsg")) {
            stageFail(StartStateRecord.Flags.UserData);
        } else if (id.equals("NoTimelyConfigId") && msg.equals("NoTimelyConfigCompleteMsg")) {
            stageComplete(StartStateRecord.Flags.NoTimelyConfig);
        } else if (id.equals("NoTimelyConfigId") && msg.equals("NoTimelyConfigFailMsg")) {
            stageFail(StartStateRecord.Flags.NoTimelyConfig);
        } else {
            isHandle = false;
        }

        return isHandle;
    }

    //异常弹窗重试：重新执行失败的阶段
    protected boolean retryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Nothing is re-checked here: stageFail does not advance the record, so the current stage
        // is still the one that failed.
        if (id.equals(failIdCard) && msg.equals("ImmediatelyRetryMsg")) {
            executeNowStage();
            isHandle = true;
        }

        return isHandle;
    }

    //启动全部完成：打开首页（普通版打开普通首页），然后开始启动完成后的预请求
    protected boolean allCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("StartModuleAllCompleteMsg")) {
            PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel(PackageInfo.objKey);
            // Any version type other than "ordinary" opens the normal home page; getVersionType()
            // must not return null here.
            if (packageInfo.getVersionType().equals("ordinary")) {
                sendMsg("OrdinaryHomePageOpenMsg", "");
            } else {
                sendMsg("HomePageOpenMsg", "");
            }
            // Sent after the home page open message, so the pre-request start follows it.
            sendMsg("StartModuleRequsetStartMsg", "");
            isHandle = true;
        }

        return isHandle;
    }

    protected void stageComplete(String flag) {
        StartStateRecord startStateRecord = getStartStateRecord();
        //不是当前阶段的结果（重复或过期）不处理
        if (!startStateRecord.isNowStage(flag)) {
            return;
        }
        // If stages remain, the new current stage is executed at once; a late duplicate result for
        // the finished stage is then dropped by isNowStage.
        startStateRecord.setNowStageComplete();
        if (startStateRecord.isAllComplete()) {
            // StartModuleAllCompleteMsg is handled by this class itself in allCompleteMsgHandle.
            sendMsg("SdkInitMsg", "");
            sendMsg("StartModuleAllCompleteMsg", "");
        } else {
            executeNowStage();
        }
    }

    protected void stageFail(String flag) {
        // Failures of any other stage are ignored, so only the current stage can open the pop, and
        // the record is left unchanged for the retry.
        if (!getStartStateRecord().isNowStage(flag)) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("idCard", failIdCard);
        param.put("type", "1");
        param.put("abnormalTipsTxt", "网络异常，请重试！");
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setParam(param);
        sendMsg("OpenAbnormalPopupMsg", "", controlMsgParam);
    }

    protected void executeNowStage() {
        // UIConfigInit calls its tool directly, the three registered steps are started with
        // startExecute, and the other stages are asked by message with the id their results return
        // under; a stage with no case starts nothing.
        switch (getStartStateRecord().getNowStage()) {
            case StartStateRecord.Flags.UIConfigInit:
                ((UIConfigInitTool) Factoray.getInstance().getTool(UIConfigInitTool.objKey)).startInit();
                break;
            case StartStateRecord.Flags.PermissionHandle:
                permissionHandle.startExecute();
                break;
            case StartStateRecord.Flags.AdConfigDownload:
                sendMsg("AdConfigDownloadStartMsg", "AdConfigDownloadId");
                break;
            case StartStateRecord.Flags.StartModuleVerifyHandle:
                // The verify step is started by message with its own flag as id.
                sendMsg("StartModuleExecuteMsg", StartStateRecord.Flags.StartModuleVerifyHandle);
                break;
            case StartStateRecord.Flags.BaseConfig:
                sendMsg("BaseConfigStartMsg", "BaseConfigId");
                break;
            case StartStateRecord.Flags.TouristSignInHandle:
                touristSignInHandle.startExecute();
                break;
            case StartStateRecord.Flags.StartModuleLogonHandle:
                startModuleLogonHandle.startExecute();
                break;
            case StartStateRecord.Flags.UserData:
                sendMsg("UserDataInitMsg", "UserDataId");
                break;
            case StartStateRecord.Flags.NoTimelyConfig:
                sendMsg("NoTimelyConfigStartMsg", "NoTimelyConfigId");
                break;
            default:
                break;
        }
    }

    protected StartStateRecord getStartStateRecord() {
        return (StartStateRecord) Factoray.getInstance().getTool(StartStateRecord.objKey);
    }

    protected void sendMsg(String msg, String id) {
        // The data defaults to an empty string rather than null.
        sendMsg(msg, id, "");
    }

    protected void sendMsg(String msg, String id, Object data) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", data);
    }
}
