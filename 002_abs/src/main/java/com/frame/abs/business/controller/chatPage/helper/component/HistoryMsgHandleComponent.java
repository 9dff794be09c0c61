/*
 * Shows a group's stored history messages when GroupHistoryMsgInitMsg arrives. That message is
 * broadcast after the group detail sync completes, so the handler reads the detail model filled by
 * that download and hands its whole history list to the message view in one call.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.chatPage.ChatMsgBase;
import com.frame.abs.business.model.chatPage.GroupDetailInfo;
import com.frame.abs.business.view.chatPage.ChatPageMsgViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;
import java.util.HashMap;

/*
    历史消息处理
 */
public class HistoryMsgHandleComponent extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = groupHistoryMsgInitMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean groupHistoryMsgInitMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("GroupHistoryMsgInitMsg")) {
            String groupNumber = (String) ((HashMap<String, String>) parameter).get("groupNumber");
            // The string handler only unpacks "groupNumber" from the map parameter and delegates
            // to the overload below.
            groupHistoryMsgInitMsgHandle(groupNumber);

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * The history is added to the list that ChatPageComponent emptied on open, and it arrives
     * before the dynamic messages.
     */
    protected void groupHistoryMsgInitMsgHandle(String groupNumber) {
        // 获取群组详细历史消息
        GroupDetailInfo groupDetailInfo = getGroupDetail(groupNumber);

        // 群聊历史消息展示
        startInitView(groupDetailInfo.getHistoryChatMsgObjList());
    }

    protected void startInitView(ArrayList<ChatMsgBase> chatMsgBaseArrayList) {
        ChatPageMsgViewManage.addGroupMsg(chatMsgBaseArrayList);
    }

    protected GroupDetailInfo getGroupDetail(String groupNumber) {
        // Uses the same key, groupNumber + "_GroupDetailInfo", that GroupDetailDataSyncComponent
        // passes to DataSyncTool as its model key.
        return (GroupDetailInfo) Factoray.getInstance().getModel(groupNumber + "_GroupDetailInfo");
    }
}
