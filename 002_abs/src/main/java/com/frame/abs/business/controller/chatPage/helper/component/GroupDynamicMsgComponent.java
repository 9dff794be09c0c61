/*
 * Plays a group's dynamic messages into the chat page one at a time on a timer, downloading more
 * when GroupMsgVerifyTool says they are needed. GroupMsgInitMsg and MsgResumeShowMsg set isShow
 * and start the cycle. Each timer firing shows the message at the group's stored index, advances
 * the index and schedules the next one, and MsgStopShowMsg or leaving the page stops it. Download
 * results, sent under idCard, either resume playback or go to ErrCodeTool or a retry popup.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.chatPage.ChatGroupInfo;
import com.frame.abs.business.model.chatPage.ChatMsgBase;
import com.frame.abs.business.model.chatPage.GroupMsgIndexRecord;
import com.frame.abs.business.tool.chatPage.GroupMsgSyncTool;
import com.frame.abs.business.tool.chatPage.GroupMsgVerifyTool;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.chatPage.ChatPageMsgViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import java.util.HashMap;
import java.util.Objects;

//  1.接收情况
//      1.1 页面打开且基础消息同步完成
//      1.2 后台切换前台
//  2.是否停止
//      2.1 用户切换页面(群组->其它界面)
//      2.2 后台切换
public class GroupDynamicMsgComponent extends ComponentBase {
    public static final String idCard = "GroupDynamicMsgComponent";

    /**
     * These three are fetched from Factoray when the component is constructed and are shared with
     * the rest of the app. The index record stores playback progress per group number.
     */
    protected GroupMsgIndexRecord groupMsgIndexRecordObj = (GroupMsgIndexRecord) Factoray.getInstance().getModel("GroupMsgIndexRecord");
    protected GroupMsgVerifyTool groupMsgVerifyToolObj = (GroupMsgVerifyTool) Factoray.getInstance().getTool("GroupMsgVerifyTool");
    protected GroupMsgSyncTool groupMsgSyncToolObj = (GroupMsgSyncTool) Factoray.getInstance().getTool("GroupMsgSyncTool");
    /**
     * Set only by GroupMsgInitMsg, which must therefore arrive before startDynamicInitMsg can run.
     */
    protected ChatGroupInfo chatGroupInfoObj;

    /**
     * Read by the timer callback through isStopInit. Clearing it lets the pending firing pass
     * without showing or advancing anything.
     */
    protected boolean isShow = false;

    /**
     * Marked volatile because it is created lazily and read again from the timer callback's
     * re-entry into startDynamicInitMsg.
     */
    protected volatile TimerTool timerTool;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = groupMsgInitHandle(id, msg, parameter);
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

        if (!isHandle) {
            isHandle = msgResumeShowMsg(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = msgStopShowMsg(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean msgResumeShowMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Resuming reschedules from the stored index. If the page was left with index 5 pending,
        // the index was not advanced, so message 5 is scheduled again rather than skipped.
        if (msg.equals("MsgResumeShowMsg")) {
            isShow = true;

            startDynamicInitMsg();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean msgStopShowMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Only the flag changes here. An already scheduled timer still fires, but its callback
        // sees isStopInit() and does nothing.
        if (msg.equals("MsgStopShowMsg")) {
            isShow = false;

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            HashMap<String, String> map = (HashMap<String, String>) parameter;
            // An errCode of "10000" counts as success, and playback restarts with the freshly
            // synced messages. Any other code, including a missing one, goes to ErrCodeTool with
            // the server's errMsg.
            if (Objects.equals(map.get("errCode"), "10000")) {// 同步成功
                startDynamicInitMsg();
            } else {// 进行错误的common处理
                ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle(map.get("errCode"), map.get("errMsg"));
            }

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            // The popup's user data includes idCard, so its confirmation message differs from the
            // group detail retry and reaches only syncFailRetryMsgHandle below.
            String customMsg = idCard + "_stateMachineFailMsgHandle_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");

            String content = "网络异常，请点击重试！";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("重试");
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // A confirmed retry repeats the group message download directly. No state machine is
        // involved for this component.
        if (id.equals("确定提示弹窗模板") && msg.equals(idCard + "_stateMachineFailMsgHandle_error_确定消息")) {
            startDownloadMsg();

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean groupMsgInitHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // isShow is set before playback starts so the first timer firing is not treated as
        // stopped.
        if (msg.equals("GroupMsgInitMsg")) {
            isShow = true;

            String groupNumber = (String) ((HashMap<String, String>) parameter).get("groupNumber");

            // Must run before startDynamicInitMsg, which reads chatGroupInfoObj for the group
            // number and message list.
            setChatGroupInfoObj(groupNumber);

            startDynamicInitMsg();

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * Called from message handlers and from the timer callback, hence synchronized. Each call
     * either starts a download or schedules one message; the index advances only when the timer
     * shows it. For example, index 3 schedules message 3 and stores 4 when the timer fires.
     */
    protected synchronized void startDynamicInitMsg() {
        // When the verify tool asks for a download, nothing is scheduled now. Playback resumes
        // from syncSucMsgHandle once a download reports "10000".
        if (isNeedDownloadMsg()) {
            startDownloadMsg();
        } else {
            // 当前进度需要加载的消息下标
            int index = groupMsgIndexRecordObj.getIndex(chatGroupInfoObj.getGroupNumber());
            // 通过下标获取消息内容
            final ChatMsgBase chatMsgBase = (ChatMsgBase) chatGroupInfoObj.getChatMsgObjList().get(index);

            // 展示时进行下标增加所用的群组编号
            final String groupNumber = chatGroupInfoObj.getGroupNumber();

            // 定时器进行创建与进行信息展示
            if (timerTool == null) {
                timerTool = new TimerTool();
            }

            // The single TimerTool instance is closed and reconfigured on every call. With a run
            // count of 1 it fires once after the current message's pop interval.
            timerTool.closeTimer();
            timerTool.setRunCount(1);
            timerTool.setDelyTime(chatMsgBase.getMsgPopInterval());// 当前消息的弹出间隔
            timerTool.setSpaceTime(1000);// 定时器间隔1000毫秒
            timerTool.setCallBack(new TimerTool.TimerCallback() {
                @Override
                public void onTimer(String key, int iCount) {
                    // 群详情页不在前台或已停止展示则不进行下一步
                    if (!isStopInit()) {
                        // 下标进行增加
                        groupMsgIndexRecordObj.addIndex(groupNumber);
                        // 进行群聊的单条消息展现
                        ChatPageMsgViewManage.addSingleMsg(chatMsgBase);

                        // Re-entering here chains the next message, so playback keeps going until
                        // a stop condition or a required download breaks the chain.
                        startDynamicInitMsg();
                    }
                }
            });
            timerTool.openTimer();
        }
    }

    protected boolean isStopInit() {
        // Playback stops if UIManager reports the chat page is not showing, or if isShow was
        // cleared by MsgStopShowMsg.
        return !((UIManager) (Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager))).isPageIn("群详情页") || !isShow;
    }

    // 群组消息的校验
    protected boolean isNeedDownloadMsg() {
        return groupMsgVerifyToolObj.isNeedDownloadGroupMsg(chatGroupInfoObj.getGroupNumber());
    }

    // 开始群组消息同步，并展示数据
    protected void startDownloadMsg() {
        // Results of this sync are reported back with idCard as their id, which is what the
        // success and failure handlers match.
        groupMsgSyncToolObj.syncGroupMsg(idCard, chatGroupInfoObj.getGroupNumber());
    }

    // 设置群组消息体
    protected void setChatGroupInfoObj(String groupNumber) {
        // The group model is keyed by number plus "_ChatGroupInfo". Its number is then set on the
        // model itself, and later lookups in this component read it from there.
        chatGroupInfoObj = (ChatGroupInfo) Factoray.getInstance().getModel(groupNumber + "_ChatGroupInfo");
        chatGroupInfoObj.setGroupNumber(groupNumber);// 设置群组编号，分页加载使用
    }
}
