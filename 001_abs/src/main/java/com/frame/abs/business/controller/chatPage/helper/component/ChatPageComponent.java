/*
 * Drives the group chat page through messages: opening it, the back and withdraw buttons, and page
 * resume. An open message carries a map with the group number. The handler shows the page, fills
 * in the balance and group name from stored models, empties the message list, and then asks for a
 * sync of that group by sending ChatPageStartSyncMsg. Back closes the page. Withdraw and resume
 * are forwarded as further messages ("WithdrawPageOpenMsg", "MsgResumeShowMsg") rather than
 * handled here.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.homePage.GroupInfo;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.view.chatPage.ChatPageMsgViewManage;
import com.frame.abs.business.view.chatPage.ChatPageViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

public class ChatPageComponent extends ComponentBase {

    /**
     * 处理其他组件消息
     *
     * @param id        控件唯一id
     * @param msg       消息
     * @param parameter 自定义参数
     * @return 是否拦截消息
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // The handlers are tried in a fixed order, and the first one that returns true stops the
        // chain. The result reports whether this component took the message.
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

        // This matches on the message name alone, whatever the id. The parameter must be a
        // HashMap<String, String> holding "groupNumber", or the cast or the later lookups fail.
        if (msg.equals("ChatPageOpenMsg")) {
            HashMap<String, String> map = (HashMap<String, String>) parameter;

            String groupNumber = map.get("groupNumber");

            openChatPage();
            setAccountMoney();
            setGroupName(groupNumber);
            // The old list is cleared before the sync request goes out, so messages from a
            // previously opened group do not mix with the ones the sync loads.
            ChatPageMsgViewManage.clearList();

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
            openWithdrawPage();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean pageResumeMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("群详情页") && msg.equals("PAGE_RESUME")) {
            // On resume, the paused message display is restarted through a message to whatever
            // component listens for "MsgResumeShowMsg".
            Factoray.getInstance().getMsgObject().sendMessage("MsgResumeShowMsg", "", "", "");
            isHandle = true;
        }

        return isHandle;
    }

    protected void openChatPage() {
        ChatPageViewManage.openPage();
    }

    protected void closeChatPage() {
        ChatPageViewManage.closePage();
    }

    protected void setAccountMoney() {
        UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
        // The balance is shown after formatting with keepThreeDecimals, the same formatting
        // RedGetHandleComponent uses when it refreshes the balance after a red packet.
        ChatPageViewManage.setAccountMoney(BzSystemTool.keepThreeDecimals(userAccountInfo.getUserMoney()));
    }

    protected void setGroupName(String groupNumber) {
        GroupInfo groupInfo = getGroupInfo(groupNumber);
        ChatPageViewManage.setGroupName(groupInfo.getGroupName());
    }

    protected void openWithdrawPage() {
        Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageOpenMsg", "", "", "");
    }

    /**
     * The GroupInfo model must already be stored under the group number plus "_GroupInfo". For
     * example, group "12" is read from "12_GroupInfo".
     */
    protected GroupInfo getGroupInfo(String groupNumber) {
        return (GroupInfo) Factoray.getInstance().getModel(groupNumber + "_GroupInfo");
    }

    protected void sendStartSyncMsg(String groupNumber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupNumber", groupNumber);
        Factoray.getInstance().getMsgObject().sendMessage("ChatPageStartSyncMsg", "", "", map);
    }
}
