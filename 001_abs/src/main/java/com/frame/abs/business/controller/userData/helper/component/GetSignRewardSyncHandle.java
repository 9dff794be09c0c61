/*
 * Downloads the sign-in reward data as one step of the user-data sync. On UserDataInitMsg from
 * UserDataId it looks up the shared state machine and starts a DataSyncTool download tagged with
 * idCard; the success or failure message it then receives under that id marks this component's
 * flag and may trigger the overall complete or fail message.
 */
package com.frame.abs.business.controller.userData.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

/**
 * 领取签到奖励
 */
public class GetSignRewardSyncHandle extends ComponentBase {
    protected String idCard = "GetSignRewardSyncHandle";
    /**
     * Set only by the init handler; the success and error handlers use it without a null check, so
     * they rely on the init message arriving first.
     */
    protected UserDataStateMachine userDataStateMachine = null;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Handlers are tried in turn and the first one that matches ends the chain.
        if (!isHandle) {
            isHandle = startDownloadMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = downloadSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = downloadErrorMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean startDownloadMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("UserDataId") && msg.equals("UserDataInitMsg")) {
            userDataStateMachine = (UserDataStateMachine) Factoray.getInstance().getTool(UserDataStateMachine.objKey);
            sendMsgStartDownload();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            userDataStateMachine.setFalgComplete(UserDataStateMachine.Flags.GetSignRewardSyncHandle);
            // Only when getState reports true does this success send the overall completion
            // message.
            if (userDataStateMachine.getState()) {
                userDataStateMachine.sendCompleteMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadErrorMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            userDataStateMachine.setFlagFailed(UserDataStateMachine.Flags.GetSignRewardSyncHandle);
            userDataStateMachine.sendFailedMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected void sendMsgStartDownload() {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // Unlike the sign-in group download, this one adds no userId parameter; it fetches the
        // model under the key SignInGroupBonusMange.
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .setModelKey("SignInGroupBonusMange")
                .setSyncType("download")
                .startSync();
    }
}
