/*
 * Downloads the user's sign-in group data as one step of the user-data sync: UserDataInitMsg
 * starts a DataSyncTool download tagged with idCard, and the success or failure message received
 * under that id updates the SignInGroupDataInitHandle flag in the shared state machine. The
 * download is scoped to the current user by the userId read from PersonInfoRecord.
 */
package com.frame.abs.business.controller.userData.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

/**
 * 分组签到信息的同步
 */
public class SignInGroupDataInitHandle extends ComponentBase {
    /**
     * Sync id sent with the download and matched against the reply's id; another component using
     * the same id would also match these replies.
     */
    protected String idCard = "SignInGroupDataInitHandle";
    protected UserDataStateMachine userDataStateMachine = null;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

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
        // Both conditions must hold; the init message from any other id is ignored.
        if (id.equals("UserDataId") && msg.equals("UserDataInitMsg")) {
            userDataStateMachine = (UserDataStateMachine) Factoray.getInstance().getTool(UserDataStateMachine.objKey);
            //发送下载数据的消息
            sendMsgStartDownload();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean downloadSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            userDataStateMachine.setFalgComplete(UserDataStateMachine.Flags.SignInGroupDataInitHandle);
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
            userDataStateMachine.setFlagFailed(UserDataStateMachine.Flags.SignInGroupDataInitHandle);
            // The failure message depends on isComplete in the state machine, so marking this flag
            // failed may not send anything yet.
            userDataStateMachine.sendFailedMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected void sendMsgStartDownload() {
        // PersonInfoRecord must already hold the user id when the init message arrives, since its
        // value is read here and sent with the download.
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .addParameter("userId", personInfoRecord.getUserId())
                .setModelKey("SignInGroup")
                .setSyncType("download")
                .startSync();
    }
}
