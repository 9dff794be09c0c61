/*
 * Follows the chat page's base data sync from start to result. On ChatPageStartSyncMsg it resets
 * ChatPageStateMachine and remembers the group number. When the state machine reports completion
 * it broadcasts GroupHistoryMsgInitMsg and GroupMsgInitMsg for that group. When it reports failure
 * it shows a retry popup whose user data GroupDetailDataSyncComponent later recognises to restart
 * the download.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.chatPage.helper.ChatPageStateMachine;
import com.frame.abs.business.model.userInfo.UserKeyBehaviorRecord;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.chatPage.ChatPageViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

//  基础页面同步任务结果处理组件
/*
    1.监听基础页面的所有数据同步任务结果（成功/失败）的组件
    2.通过状态机组件进行处理
 */
public class ChatPageSyncResultHandleComponent extends ComponentBase {
    /**
     * Looked up lazily on the first start message and reused afterwards. The fail handler relies
     * on a start message having arrived first.
     */
    protected ChatPageStateMachine chatPageStateMachine;
    /**
     * Set on each start message and reused by both init broadcasts, so they always target the
     * group of the most recent open.
     */
    protected String groupNumber = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = startSyncMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = chatPageDataSyncCompleteMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = chatPageDataSyncFailMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean startSyncMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("ChatPageStartSyncMsg")) {
            if (chatPageStateMachine == null) {
                chatPageStateMachine = (ChatPageStateMachine) Factoray.getInstance().getTool(ChatPageStateMachine.objKey);
            }

            groupNumber = (String) ((HashMap<String, String>) parameter).get("groupNumber");

            // Resets every flag record so a reopened page does not inherit the previous group's
            // completed or failed state.
            chatPageStateMachine.initAllStatus();

            isHandle = true;
        }

        return isHandle;
    }

    // 基础页面数据同步完成消息处理
    protected boolean chatPageDataSyncCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // History is requested before the dynamic messages, so the stored history is broadcast
        // first.
        if (msg.equals("ChatPageSyncCompleteMsg")) {
            sendHistoryMsgInitMsg();

            sendGroupMsgInitMsg();

            isHandle = true;
        }

        return isHandle;
    }

    // 基础页面数据同步失败消息处理
    protected boolean chatPageDataSyncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("ChatPageSyncFailMsg")) {
            // The same isComplete() check guards the state machine's sendFailedMsg, and the popup
            // appears only when it holds.
            if (chatPageStateMachine.isComplete()) {
                // This string is given to the popup as user data. GroupDetailDataSyncComponent
                // listens for it with "_确定消息" appended from "确定提示弹窗模板" to run its retry.
                String customMsg = "ChatPageStartSyncMsg_stateMachineFailMsgHandle_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");

                String content = "网络异常，请点击重试！";
                tipsManage.setTipsInfo(content);
                tipsManage.setSureText("重试");
                tipsManage.setUserData(customMsg);
                tipsManage.showSureTipsPage();
                // Popup settings are cleared after showing, so the next popup starts without this
                // text or user data.
                tipsManage.clearPopupInfo();
            }

            isHandle = true;
        }

        return isHandle;
    }

    // 初始化群聊历史消息加载
    protected void sendHistoryMsgInitMsg() {
        // Both init messages carry the group number under "groupNumber", the key their handlers
        // read.
        HashMap<String, String> map = new HashMap<>();
        map.put("groupNumber", groupNumber);
        Factoray.getInstance().getMsgObject().sendMessage("GroupHistoryMsgInitMsg", "", "", map);
    }

    // 进行当前群聊的动态消息下载与展示
    protected void sendGroupMsgInitMsg() {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupNumber", groupNumber);
        Factoray.getInstance().getMsgObject().sendMessage("GroupMsgInitMsg", "", "", map);
    }

    // 用户关键行为展示
    protected void userKeyBehaviorShowHandle() {
        UserKeyBehaviorRecord userKeyBehaviorRecordObj = (UserKeyBehaviorRecord) Factoray.getInstance().getModel("UserKeyBehaviorRecord");
        ChatPageViewManage.setRedAwardText("" + userKeyBehaviorRecordObj.getKeyBehavior());
    }
}
