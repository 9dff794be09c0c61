/*
 * Handles the chat page's own UI events: opening it for a group, the back and withdraw buttons,
 * and page resume. On open it fills the title with the account balance and group name from
 * Factoray models, empties the message list and broadcasts ChatPageStartSyncMsg carrying the group
 * number. That message starts the data sync handled by the other components. On resume it relays
 * MsgResumeShowMsg so the dynamic message component restarts its display.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.homePage.GroupInfo;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.view.chatPage.ChatPageMsgViewManage;
import com.frame.abs.business.view.chatPage.ChatPageViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

/*
    群详情页的基础显示组件
 */
public class ChatPageComponent extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Handlers are tried in turn and the chain stops at the first that returns true, so each
        // message is consumed by at most one handler here.
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = pageOpenMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = backClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = withdrawClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = pageResumeMsgHandle(id, msg, parameter);
        }


        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("ChatPageOpenMsg")) {
            // The open message's parameter must be a HashMap holding "groupNumber". Any other
            // parameter type fails the cast.
            String groupNumber = (String) ((HashMap<String, String>) parameter).get("groupNumber");

            openChatPage();// 打开群详情页
            setAccountMoney();// 设置账户余额
            setGroupName(groupNumber);// 设置群组名称
            // The list is emptied before the sync starts, so history and dynamic messages added
            // after the sync lands in an empty list rather than after a previous group's messages.
            ChatPageMsgViewManage.clearList();// 清空消息列表页
            // Sent last, after the page is open and its header is set. The group number travels in
            // a fresh map under the same "groupNumber" key the receiving components read.
            sendStartSyncMsg(groupNumber);

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("群详情页-标题层-返回") && msg.equals("MSG_CLICK")) {
            closeChatPage();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean withdrawClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("群详情页-标题层-金额提现内容层-提现按钮") && msg.equals("MSG_CLICK")) {
            // 打开提现页
            openWithdrawPage();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean pageResumeMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Matches on both the page id and PAGE_RESUME. The forwarded MsgResumeShowMsg sets
        // GroupDynamicMsgComponent's isShow back to true and reschedules the next message.
        if (id.equals("群详情页") && msg.equals("PAGE_RESUME")) {
            Factoray.getInstance().getMsgObject().sendMessage("MsgResumeShowMsg", "", "", "");

            isHandle = true;
        }

        return isHandle;
    }

    // 打开群详情页
    protected void openChatPage() {
        ChatPageViewManage.openPage();
    }

    // 关闭群详情页
    protected void closeChatPage() {
        ChatPageViewManage.closePage();
    }

    // 设置账户余额
    protected void setAccountMoney() {
        // Reads the balance from the shared UserAccountInfo model as it stands now. Nothing here
        // triggers a refresh of it.
        UserAccountInfo userAccountInfo = (UserAccountInfo)Factoray.getInstance().getModel("UserAccountInfo");

        ChatPageViewManage.setAccountMoney(userAccountInfo.getUserMoney());
    }

    // 设置群组名称
    protected void setGroupName(String groupNumber) {
        GroupInfo groupInfo = getGroupInfo(groupNumber);

        ChatPageViewManage.setGroupName(groupInfo.getGroupName());
    }

    // 打开提现页
    protected void openWithdrawPage() {
        Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageOpenMsg", "", "", "");
    }

    // 获取群组信息
    protected GroupInfo getGroupInfo(String groupNumber) {
        // Group models are keyed by number plus "_GroupInfo". For group "12" the key is
        // "12_GroupInfo".
        return (GroupInfo)Factoray.getInstance().getModel(groupNumber + "_GroupInfo");
    }

//    进行基础页面数据的同步
    protected void sendStartSyncMsg(String groupNumber) {
        // A new map per call keeps each broadcast's parameter independent of later opens.
        HashMap<String, String> map = new HashMap<>();
        map.put("groupNumber", groupNumber);
        Factoray.getInstance().getMsgObject().sendMessage("ChatPageStartSyncMsg", "", "", map);
    }
}
