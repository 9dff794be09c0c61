/*
 * Handles claiming a red packet from the chat message list. A click on a packet stores that
 * packet's RedMsgBase and checks whether it can still be claimed. In audit mode the claim first
 * pauses the message display and starts an ad through RedMsgStartWatchMsg; otherwise it only sends
 * RedAwardGetMsg. When an ad-complete message arrives, getRed downloads the reward through
 * DataSyncTool, tagged with this component's id card. The result message then marks the packet
 * claimed, replaces the stored balance, and either opens the reward record page or plays a
 * fly-to-balance animation. A failed download offers a retry popup that calls getRed again.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import android.graphics.Point;
import android.view.View;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.TaskShowConfig;
import com.frame.abs.business.model.chatPage.ProbabilityRedMsgInfo;
import com.frame.abs.business.model.chatPage.RedMsgBase;
import com.frame.abs.business.model.redAwardPage.RedRewardData;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.tool.chatPage.GroupAdGetTool;
import com.frame.abs.business.tool.chatPage.RedGetAnimTool;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.chatPage.ChatPageMsgViewManage;
import com.frame.abs.business.view.chatPage.ChatPageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.HashMap;
import java.util.Objects;

public class RedGetHandleComponent extends ComponentBase {
    /**
     * The packet from the most recent click. Every later step, including the ad-complete handlers,
     * the sync result and the retry, works on this one shared field, so a new click replaces the
     * packet that those steps act on.
     */
    protected RedMsgBase redMsgObj;
    protected GroupAdGetTool groupAdGetToolObj;
    protected TaskShowConfig taskShowConfig;
    public static final String idCard = "RedGetHandleComponent";

    public RedGetHandleComponent() {
        groupAdGetToolObj = (GroupAdGetTool) Factoray.getInstance().getTool("GroupAdGetTool");
        taskShowConfig = (TaskShowConfig) Factoray.getInstance().getModel("TaskShowConfig");
    }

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
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = redMsgClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = insertAdCompleteMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = redVideoCompleteHandle(id, msg, parameter);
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
            isHandle = startPlayAwardAnimMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // The sync result comes back under the id card set in getRed. "DataSynchronizerDowload"
        // means the request finished, and its map's errCode decides success.
        if (id.equals("RedGetHandleComponent") && msg.equals("DataSynchronizerDowload")) {
            loaddingClose();
            HashMap<String, String> returnData = (HashMap<String, String>) parameter;

            // Objects.equals keeps a missing errCode from throwing and sends it down the error
            // path. On error the paused message display is resumed first, and ErrCodeTool then
            // handles the code and text.
            if (Objects.equals(returnData.get("errCode"), "10000")) {
                awardSucHandle();
            } else {
                sendMsgStartShowMsg();
                ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle(returnData.get("errCode"), returnData.get("errMsg"));
            }
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("RedGetHandleComponent") && msg.equals("DataSynchronizerDowloadFail")) {
            loaddingClose();
            // This string goes into the popup as user data. syncFailRetryMsgHandle matches the
            // popup's confirm message, which is this string with "_确定消息" appended, so the two must
            // change together.
            String customMsg = "RedGetHandleComponent_stateMachineFailMsgHandle_error";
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
        // Retry reuses the stored redMsgObj, so it requests the same packet count as the failed
        // attempt.
        if (id.equals("确定提示弹窗模板") && msg.equals("RedGetHandleComponent_stateMachineFailMsgHandle_error_确定消息")) {
            getRed();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean redMsgClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("群消息-红包模板-红包内容层-红包") && msg.equals("MSG_CLICK")) {
            UIBaseView uiBaseView = (UIBaseView) parameter;
            // The clicked control must carry the RedMsgBase as its user data. That object becomes
            // redMsgObj for the whole claim flow.
            redMsgObj = (RedMsgBase) uiBaseView.getUserData();
            if (!isCanGet()) {
                // For a packet that cannot be claimed, the view is updated only the first time,
                // when the packet was not yet open. An already-opened packet is left unchanged.
                if (!redMsgObj.isOpen()) {
                    redMsgObj.setOpen(true);
                    redMsgObj.setRedDesc("红包已领完");
                    ChatPageMsgViewManage.updateMsg(redMsgObj);
                }
            } else {
                redClickHandle();
            }
            isHandle = true;
        }

        return isHandle;
    }

    protected void redClickHandle() {
        // 审核模式
        UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        if (!unlockConfig.isAuditMode()) {
            Factoray.getInstance().getMsgObject().sendMessage("RedAwardGetMsg", "", "", "");
        } else {
            // Before an ad starts, the message display is paused. It is resumed later by the ad
            // flow or the result handlers, which send "MsgResumeShowMsg".
            sendMsgStopShowMsg();
            if (isNeedWatchVideo()) {
                sendWatchVideoMsg();
            } else {
                sendWatchInsertAdMsg();
            }
        }
    }

    protected boolean insertAdCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("RedInsertAdCompleteMsg")) {
            getRed();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean redVideoCompleteHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("RedMsgWatchCompleteMsg")) {
            getRed();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean startPlayAwardAnimMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("StartPlayRedAwardAnimMsg")) {
            playAwardAnim();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean isCanGet() {
        boolean canGet = false;

        // A packet can be claimed only if it is not yet open. For type "probRedPacket" it must
        // also report isCanRedPacket, so an unopened probability packet with isCanRedPacket false
        // returns false early.
        if (!redMsgObj.isOpen()) {
            if (redMsgObj.getRedType().equals("probRedPacket")) {
                ProbabilityRedMsgInfo probabilityRedMsgInfo = (ProbabilityRedMsgInfo) redMsgObj;
                if (!probabilityRedMsgInfo.isCanRedPacket()) {
                    return canGet;
                }
            }
            canGet = true;
        }

        return canGet;
    }

    protected boolean isNeedWatchVideo() {
        return redMsgObj.isWatchVideo();
    }

    protected void getRed() {
        loaddingShow("领取中...");

        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // The download stores its result under the packet count plus "_RedRewardData". For
        // example, count 3 is stored as "3_RedRewardData", the key that accountSyncHandle and
        // isOpenRedAwardRecordPage read back. The loading indicator shown above is closed by
        // either result handler.
        dataSyncTool
                .init()
                .setSyncIdCard("RedGetHandleComponent")
                .setModelKey(redMsgObj.getRedPacketCount() + "_RedRewardData")
                .addParameter("redPacketCount", redMsgObj.getRedPacketCount())
                .setSyncType("download")
                .startSync();
    }

    protected void sendWatchVideoMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("RedMsgStartWatchMsg", "", "", getVideoCode());
    }

    protected void sendWatchInsertAdMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("RedMsgStartWatchMsg", "", "", getInsertCode());
    }

    protected String getVideoCode() {
        return groupAdGetToolObj.getRewardAdCode();
    }

    protected String getInsertCode() {
        return groupAdGetToolObj.getScreenAdCode();
    }

    /**
     * The packet is marked claimed and redrawn before the balance changes. The balance display
     * itself is only refreshed later, in the animation callback.
     */
    protected void awardSucHandle() {
        redMsgObj.setOpen(true);
        redMsgObj.setRedDesc("红包已领取");
        ChatPageMsgViewManage.updateMsg(redMsgObj);
        accountSyncHandle();

        if (isOpenRedAwardRecordPage()) {
            sendOpenRedAwardRecordMsg();
        } else {
            playAwardAnim();
        }
    }

    protected void accountSyncHandle() {
        String objKey = redMsgObj.getRedPacketCount() + "_RedRewardData";
        RedRewardData redRewardData = (RedRewardData) Factoray.getInstance().getModel(objKey);
        UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
        // This sets the balance to the reward data's money value; it does not add that value to
        // the old balance.
        userAccountInfo.setUserMoney(redRewardData.getMoney());
    }

    protected void sendOpenRedAwardRecordMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("OpenRedAwardRecordPageMsg", "", "", redMsgObj);
    }

    protected boolean isOpenRedAwardRecordPage() {
        String objKey = redMsgObj.getRedPacketCount() + "_RedRewardData";
        RedRewardData redRewardData = (RedRewardData) Factoray.getInstance().getModel(objKey);
        // A non-empty reward record list sends the flow to the record page instead of the
        // animation. Playing the animation then waits for StartPlayRedAwardAnimMsg, which also
        // resumes the display.
        return !redRewardData.getUserRewardRecordObjList().isEmpty();
    }

    protected void playAwardAnim() {
        // Resuming the display here covers both the direct path from awardSucHandle and the path
        // through StartPlayRedAwardAnimMsg.
        sendMsgStartShowMsg();

        Point point = new Point();
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl("群详情页-标题层-金额提现内容层-金额");
        View view = uiBaseView.getView();
        int[] location = new int[2];
        view.getLocationOnScreen(location); // 获取 view 的左上角在屏幕上的坐标
        // The target is the centre of the balance control on screen, using integer division. For
        // example, a top-left corner of (100, 40) with width 80 and height 30 gives (140, 55).
        point.x = location[0] + view.getWidth() / 2; // 计算中心点 x 坐标
        point.y = location[1] + view.getHeight() / 2; // 计算中心点 y 坐标

        // The callback rereads UserAccountInfo, so the new balance set in accountSyncHandle
        // appears only once the animation completes.
        RedGetAnimTool.create("红包飞入余额动画层", point, 700, new RedGetAnimTool.AnimCallBack() {
            @Override
            public void complete() {
                UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
                ChatPageViewManage.setAccountMoney(BzSystemTool.keepThreeDecimals(userAccountInfo.getUserMoney()));
            }
        });
    }

    protected void sendMsgStartShowMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MsgResumeShowMsg", "", "", "");
    }

    protected void sendMsgStopShowMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MsgStopShowMsg", "", "", "");
    }
}
