/*
 * Opens the sign-in page on either open message, starts the sign-in SDK once per instance, and
 * then downloads SignInGroup, tracked by V7SignInStateMachine. The same download is repeated when
 * the SDK reports a sign-in, so today's status in SignInGroup is refreshed. Download replies
 * update the state machine's single record. A completed record leads to the sync-complete message.
 * A failure leads to a retry dialog whose confirm click restarts the download only if the record
 * is still failed. The back button only closes the page.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import android.view.View;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.business.controller.signInPage.helper.V7SignInStateMachine;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.signIn.SignInPageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.signinsdk.SiginSDKInterface;

/**
 * 签到页：打开（首页签到按钮、签到分组、签到引导弹窗）、返回，以及打开时和在SDK的视图里签到成功后同步签到分组信息；
 * 第一次打开时作为宿主启动签到SDK，把它交出的签到视图和提现视图放进签到页的签到层和提现层（签到由SDK的视图完成）
 */
public class V7SignInPageHandle extends ComponentBase {
    /**
     * Serves as both the download id and the state machine flag; changing it on one side only
     * would stop replies from reaching the record.
     */
    protected String idCard = V7SignInStateMachine.Flags.SignInGroupSync;
    /**
     * Set as the retry dialog's user data; with "_确定消息" appended, it becomes the confirm message
     * matched in syncFailRetryMsgHandle.
     */
    protected String retryUserData = "V7SignInPageSyncFailMsg_stateMachineFailMsgHandle_error";
    //签到SDK是否已启动（视图只放一次）
    protected boolean isSdkStart = false;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = pageOpenMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = signInSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = backClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = syncSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = syncFailMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = stateMachineFailMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = syncFailRetryMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("V7SignInMsgPageOpen") || msg.equals("OpenSigninPageMsg")) {
            // The page opens before the SDK starts, and the state machine is reinitialised before
            // the download so an earlier run's status does not decide this one.
            SignInPageViewManage.openPage();
            startSdk();
            getStateMachine().initAllStatus();
            startSync();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 签到SDK的视图里签到成功：重新同步签到分组信息（今日已签到，首页不再弹签到引导）
     */
    protected boolean signInSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("SYNC_SIGIN_SUC_NOW")) {
            // Status is reinitialised before the new download, as on page open.
            getStateMachine().initAllStatus();
            startSync();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(SignInPageViewManage.backButtonUiCode) && msg.equals("MSG_CLICK")) {
            SignInPageViewManage.closePage();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 有回复即完成（errCode 非10000时分组信息保持原样）
     */
    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            V7SignInStateMachine stateMachine = getStateMachine();
            // Any download reply marks the record complete whatever its errCode, and the complete
            // message goes out once getState() is true.
            stateMachine.setFalgComplete(idCard);
            if (stateMachine.getState()) {
                stateMachine.sendCompleteMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            V7SignInStateMachine stateMachine = getStateMachine();
            // The record is marked failed before sendFailedMsg, which sends only when the state
            // machine reports isComplete().
            stateMachine.setFlagFailed(idCard);
            stateMachine.sendFailedMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean stateMachineFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Handles the fail message from any sender and only shows the retry dialog; the record
        // keeps its failed status.
        if (msg.equals("V7SignInPageSyncFailMsg")) {
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请点击重试！");
            tipsManage.setSureText("重试");
            tipsManage.setUserData(retryUserData);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Both the template id and the message name built from retryUserData must match, so
        // confirm clicks on other dialogs from the same template are ignored.
        if (id.equals("确定提示弹窗模板") && msg.equals(retryUserData + "_确定消息")) {
            V7SignInStateMachine stateMachine = getStateMachine();
            // Only a record still marked failed is retried; otherwise the click is consumed
            // without starting a download.
            if (stateMachine.getFlagState(idCard) == StateMachineRecords.stateStatus.failed) {
                stateMachine.setFlagWaitting(idCard);
                startSync();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected void startSdk() {
        // isSdkStart is set before init, so later opens never call init again, whether or not it
        // succeeded.
        if (isSdkStart) {
            return;
        }
        isSdkStart = true;
        // The first callback places the sign-in view and the second the withdraw view; both fail
        // callbacks do nothing.
        SiginSDKInterface.getInstance().init(EnvironmentTool.getInstance().getActivity(), null, new SiginSDKInterface.InitUICallBack() {
            @Override
            public void initSuc(View view) {
                SignInPageViewManage.setSignInView(view);
            }

            @Override
            public void intFail(String msg) {
            }
        }, new SiginSDKInterface.InitUICallBack() {
            @Override
            public void initSuc(View view) {
                SignInPageViewManage.setWithdrawView(view);
            }

            @Override
            public void intFail(String msg) {
            }
        });
    }

    protected void startSync() {
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool(DataSyncTool.objKey);
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .addParameter("userId", personInfoRecord.getUserId())
                .setModelKey("SignInGroup")
                .setSyncType("download")
                .startSync();
    }

    protected V7SignInStateMachine getStateMachine() {
        return (V7SignInStateMachine) Factoray.getInstance().getTool(V7SignInStateMachine.objKey);
    }
}
