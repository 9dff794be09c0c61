/*
 * Start step that downloads PersonInfoRecord through DataSyncTool when no login token is stored,
 * and reports completion at once otherwise. Replies arrive as messages whose id is logonIdCard. An
 * errCode of "10000" in the reply map counts as success. Any other code, or a download-failure
 * message, reports the step as failed.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

//////////////////////////////////////////////////////////////////////
//启动登录：新用户（没有登录令牌）在游客登录步骤之后登录；已有令牌（已由StartModuleVerifyHandle校验）直接完成
//////////////////////////////////////////////////////////////////////
public class StartModuleLogonHandle extends StartBusinessHandleBase {
    /**
     * Request id handed to DataSyncTool; both reply branches in receiveMsg match on it, so
     * changing it here changes which replies this step claims.
     */
    public static final String logonIdCard = "StartModuleLogonHandle_PersonInfoRecord";

    public StartModuleLogonHandle(int mode) {
        super(mode);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(logonIdCard) && msg.equals("DataSynchronizerDowload")) {
            // The reply must be a String map; a missing errCode gives null, which does not equal
            // "10000" and so is a failure.
            HashMap<String, String> map = (HashMap<String, String>) parameter;
            if ("10000".equals(map.get("errCode"))) {
                sendExecuteCompleteMsg();
            } else {
                sendExecuteFailMsg();
            }
            isHandle = true;
        } else if (id.equals(logonIdCard) && msg.equals("DataSynchronizerDowloadFail")) {
            sendExecuteFailMsg();
            isHandle = true;
        }

        return isHandle;
    }

    @Override
    public void startExecute() {
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel(PersonInfoRecord.objKey);
        // An empty token means no earlier login, so a PersonInfoRecord download starts and the
        // step then waits for its reply in receiveMsg.
        if (SystemTool.isEmpty(personInfoRecord.getLoginToken())) {
            DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
            dataSyncTool.init().setSyncIdCard(logonIdCard).setModelKey(PersonInfoRecord.objKey).setSyncType("download").startSync();
        } else {
            sendExecuteCompleteMsg();
        }
    }
}
