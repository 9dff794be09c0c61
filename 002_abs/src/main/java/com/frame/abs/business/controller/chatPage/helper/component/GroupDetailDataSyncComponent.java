/*
 * Downloads a group's detail data for the chat page and reports the result to ChatPageStateMachine
 * under the flag idCard. ChatPageStartSyncMsg starts a DataSyncTool download whose result messages
 * come back carrying idCard. Success marks the flag complete and may broadcast completion, while
 * failure marks it failed. When the retry popup is confirmed, a failed flag is reset to waiting
 * and the same download starts again for the stored group.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.business.controller.chatPage.helper.ChatPageStateMachine;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

//  群详情页面数据同步组件
public class GroupDetailDataSyncComponent extends ComponentBase {
    /**
     * Shared with ChatPageStateMachine's flag record and passed to DataSyncTool as the sync id.
     * That is why the result handlers below can match on id alone.
     */
    public static final String idCard = ChatPageStateMachine.Flags.GroupDetailDataSyncComponent;

    protected ChatPageStateMachine chatPageStateMachine;

    /**
     * Kept from the start message so a retry downloads the same group without needing a parameter.
     */
    protected String groupNumber = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = startSyncMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = syncSucMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = syncFailMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = syncFailRetryMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean startSyncMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("ChatPageStartSyncMsg")) {
            if(chatPageStateMachine == null) {
                chatPageStateMachine = (ChatPageStateMachine) Factoray.getInstance().getTool(ChatPageStateMachine.objKey);
            }
            // 获取群组编号
            groupNumber = (String) ((HashMap<String, String>) parameter).get("groupNumber");

            // Runs on every start message, including reopening the same group, so the detail model
            // is downloaded afresh each time.
            startSync(groupNumber);

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Success and failure arrive as messages whose id equals idCard. Messages from other
        // downloads carry other ids and pass through.
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {

            setSyncComplete();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            setSyncFail();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // The message text is ChatPageSyncResultHandleComponent's popup user data plus a suffix,
        // so only that popup's confirmation triggers this retry.
        if (id.equals("确定提示弹窗模板") && msg.equals("ChatPageStartSyncMsg_stateMachineFailMsgHandle_error_确定消息")) {

            // 确认当前状态机组件是执行失败的
            if (chatPageStateMachine.getFlagState(idCard).equals(StateMachineRecords.stateStatus.failed)) {
//                重置当前组件的状态为未进行状态
                chatPageStateMachine.setFlagWaitting(idCard);

                // The flag is put back to waiting before the download restarts, so the next
                // success or failure updates it from a clean state. A flag that is not failed
                // skips the restart but still consumes the message.
                startSync(groupNumber);
            }

            isHandle = true;
        }

        return isHandle;
    }

    // 开始同步基础信息
    protected void startSync(String groupNumber) {
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // Downloads into the model keyed groupNumber + "_GroupDetailInfo", the key
        // HistoryMsgHandleComponent reads. For group "12" this is "12_GroupDetailInfo".
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .setModelKey(groupNumber + "_GroupDetailInfo")
                .addParameter("groupNumber", groupNumber)
                .setSyncType("download")
                .startSync();
    }


    protected void setSyncComplete() {
        chatPageStateMachine.setFalgComplete(idCard);

        // Completion is broadcast only when the state machine's getState() holds after this flag
        // is set.
        if(chatPageStateMachine.getState()){
            chatPageStateMachine.sendCompleteMsg();
        }
    }

    protected void setSyncFail() {
        // The flag is recorded as failed before sendFailedMsg runs, so the retry handler later
        // finds it in the failed state.
        chatPageStateMachine.setFlagFailed(idCard);

        chatPageStateMachine.sendFailedMsg();
    }
}
