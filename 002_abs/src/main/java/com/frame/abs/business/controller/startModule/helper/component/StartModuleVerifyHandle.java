/*
 * Serial start step. With a stored login token, it first downloads TokenVerifyInfo; on success it
 * goes on to PackageInfo, and on failure it downloads PersonInfoRecord and then PackageInfo.
 * Without a token it goes straight to PackageInfo. Each request uses its own id card so replies
 * can be told apart. receiveMsg tries the handlers in turn, stopping at the first that claims the
 * message. A download-failure message for any of the three ids fails the step.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

//////////////////////////////////////////////////////////////////////
//启动登录校验：有登录令牌时校验令牌（失效则重新登录）；之后同步包信息（版本类型）
//没有令牌的新用户在游客登录步骤之后才登录（StartModuleLogonHandle）
//由启动模块发送 StartModuleExecuteMsg（id为本步骤标识）开始执行
//////////////////////////////////////////////////////////////////////
public class StartModuleVerifyHandle extends StartBusinessHandleBase {
    public static final String tokenVerifyIdCard = "StartModuleVerifyHandle_TokenVerifyInfo";
    public static final String logonIdCard = "StartModuleVerifyHandle_PersonInfoRecord";
    public static final String packageInfoIdCard = "StartModuleVerifyHandle_PackageInfo";

    public StartModuleVerifyHandle() {
        super(StartMode.SERIES);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Each handler matches its own id and message pair; the failure handler shares ids with
        // the success handlers but only matches DataSynchronizerDowloadFail.
        if (!isHandle) isHandle = executeMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = tokenVerifySucMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = logonSucMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = packageInfoSucMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = syncFailMsgHandle(id, msg, parameter);

        return isHandle;
    }

    protected boolean executeMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // The start message is routed by comparing id with getFlags(), so startExecute runs only
        // when this step is the one addressed.
        if (id.equals(getFlags()) && msg.equals("StartModuleExecuteMsg")) {
            startExecute();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 令牌有效（返回数据已由TokenVerifyInfo交给PersonInfoRecord）则同步包信息，否则重新登录
     */
    protected boolean tokenVerifySucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(tokenVerifyIdCard) && msg.equals("DataSynchronizerDowload")) {
            // Example: a reply map with errCode "10000" moves on to PackageInfo, while "20001" or
            // no errCode starts a fresh login download instead of failing the step.
            if (isSuccess(parameter)) {
                syncPackageInfo();
            } else {
                logon();
            }
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean logonSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(logonIdCard) && msg.equals("DataSynchronizerDowload")) {
            // A failed login ends the step, unlike a failed token check, so verify and login
            // cannot bounce back and forth.
            if (isSuccess(parameter)) {
                syncPackageInfo();
            } else {
                sendExecuteFailMsg();
            }
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean packageInfoSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(packageInfoIdCard) && msg.equals("DataSynchronizerDowload")) {
            // PackageInfo is the last request on every path, so its result alone decides
            // completion or failure.
            if (isSuccess(parameter)) {
                sendExecuteCompleteMsg();
            } else {
                sendExecuteFailMsg();
            }
            isHandle = true;
        }

        return isHandle;
    }

    //网络失败
    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if ((id.equals(tokenVerifyIdCard) || id.equals(logonIdCard) || id.equals(packageInfoIdCard))
                && msg.equals("DataSynchronizerDowloadFail")) {
            sendExecuteFailMsg();
            isHandle = true;
        }

        return isHandle;
    }

    @Override
    public void startExecute() {
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel(PersonInfoRecord.objKey);
        // With no token there is nothing to verify, so token checking and login are both skipped.
        if (SystemTool.isEmpty(personInfoRecord.getLoginToken())) {
            syncPackageInfo();
        } else {
            sync(tokenVerifyIdCard, "TokenVerifyInfo");
        }
    }

    protected void logon() {
        sync(logonIdCard, PersonInfoRecord.objKey);
    }

    protected void syncPackageInfo() {
        sync(packageInfoIdCard, "PackageInfo");
    }

    /**
     * Every request resets the tool with init() before setting id card, model key and download
     * type, then starts it; the result comes back later as a message whose id is idCard.
     */
    protected void sync(String idCard, String modelKey) {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey(modelKey).setSyncType("download").startSync();
    }

    protected boolean isSuccess(Object parameter) {
        // The parameter must be a String map; a missing errCode counts as failure.
        HashMap<String, String> map = (HashMap<String, String>) parameter;
        return "10000".equals(map.get("errCode"));
    }
}
