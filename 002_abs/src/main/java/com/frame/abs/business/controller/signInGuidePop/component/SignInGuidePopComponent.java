/*
 * Shared sign-in guide pop used by several requesters. A sync request stores the requester and
 * downloads SignInGuideData for the current user. A successful reply opens the pop with the reward
 * money and the video progress; failures go back as a no-open reply. The guide button compares
 * SignInVideoRecord's watch count with the required count and either starts a reward video or
 * reports the click. Each completed video increments the count and reports the click once the
 * requirement is met. Closing the pop is left to requesters.
 */
package com.frame.abs.business.controller.signInGuidePop.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.signInGuidePop.SignInGuideData;
import com.frame.abs.business.model.signInGuidePop.SignInVideoRecord;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.popup.EnterSignPopWinManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

/**
 * 签到引导弹窗：请求方发 SigninGuidePopSyncMsg（参数为请求方标识），下载弹窗数据后打开弹窗；
 * 不能打开时回 SigninGuidePopNoOpenMsg（参数为请求方标识）。
 * 点引导按钮：还需看视频则先看激励视频，看够后回 SigninGuidePopButtonClickMsg；点关闭回 SigninGuidePopCloseClickMsg
 * （两者 id 为请求方标识）。CloseSigninGuidePopMsg 关闭弹窗。
 */
public class SignInGuidePopComponent extends ComponentBase {
    /**
     * Used both as the download id and as the idCard of the reward video request, so download
     * replies and video completions come back with this id.
     */
    public static final String idCard = "SignInGuidePopComponent";

    //请求打开弹窗的组件标识
    protected String requestIdCard = "";

    /**
     * openPop and closePopMsgHandle act on this one window manager.
     */
    protected EnterSignPopWinManage popWinManage = new EnterSignPopWinManage();

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = syncMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = syncSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = syncFailMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = guideClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = videoCompleteMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closeClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closePopMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean syncMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("SigninGuidePopSyncMsg")) {
            // parameter must be the requester's String id; each request overwrites it, so clicks
            // and no-open replies go to the latest requester.
            requestIdCard = (String) parameter;
            PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
            DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool(DataSyncTool.objKey);
            dataSyncTool.init()
                    .setSyncIdCard(idCard)
                    .addParameter("userId", personInfoRecord.getUserId())
                    .setModelKey(SignInGuideData.objKey)
                    .setSyncType("download")
                    .startSync();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            HashMap<String, String> param = (HashMap<String, String>) parameter;
            // Only errCode "10000" opens the pop; any other code gets the same no-open reply as a
            // failed download.
            if ("10000".equals(param.get("errCode"))) {
                openPop();
            } else {
                sendNoOpenMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            sendNoOpenMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean guideClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matched on the window's button id rather than requestIdCard, so it serves whoever opened
        // the pop last.
        if (id.equals(EnterSignPopWinManage.SIGN_GO_SIGN_BUTTON) && msg.equals("MSG_CLICK")) {
            // With 2 videos needed and 0 watched, a click starts a video. Its completion makes 1
            // and sends nothing. A second click and completion make 2 and report the click. With 0
            // needed, the click is reported at once.
            if (getVideoRecord().getWatchNum() < getGuideData().getNeedVideoNum()) {
                startWatchVideo();
            } else {
                sendButtonClickMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean videoCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("GeneralWatchRewardVideoCompleteMsg")) {
            SignInVideoRecord videoRecord = getVideoRecord();
            videoRecord.addWatchNum();
            // The progress text is refreshed first, so the pop shows the new count even when the
            // click is reported right after.
            setVideoNum();
            if (videoRecord.getWatchNum() >= getGuideData().getNeedVideoNum()) {
                sendButtonClickMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(EnterSignPopWinManage.SIGN_CLOSE_BUTTON) && msg.equals("MSG_CLICK")) {
            // Only the click is reported; the pop stays open until CloseSigninGuidePopMsg arrives.
            Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopCloseClickMsg", requestIdCard, "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean closePopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The id is not checked, so any sender of this message closes the pop.
        if (msg.equals("CloseSigninGuidePopMsg")) {
            popWinManage.closeWin();
            isHandle = true;
        }
        return isHandle;
    }

    protected void openPop() {
        popWinManage.openPopWin();
        // Money and video text are set after openPopWin, on the opened window.
        popWinManage.setGold(getGuideData().getMoney());
        setVideoNum();
    }

    /**
     * 需看视频时显示"描述(已看/需看)"，不需看时保持弹窗原文字
     */
    protected void setVideoNum() {
        SignInGuideData guideData = getGuideData();
        if (guideData.getNeedVideoNum() > 0) {
            popWinManage.setVideoNum(guideData.getVideoDes(), getVideoRecord().getWatchNum(), guideData.getNeedVideoNum());
        }
    }

    protected void startWatchVideo() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("idCard", idCard);
        map.put("adCode", "激励视频1");
        Factoray.getInstance().getMsgObject().sendMessage("StartGeneralWatchRewardVideoMsg", "", "", map);
    }

    protected void sendButtonClickMsg() {
        // The requester goes in the id here, while sendNoOpenMsg puts it in the parameter with an
        // empty id, so requesters match the two replies differently.
        Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopButtonClickMsg", requestIdCard, "", "");
    }

    protected void sendNoOpenMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopNoOpenMsg", "", "", requestIdCard);
    }

    protected SignInGuideData getGuideData() {
        return (SignInGuideData) Factoray.getInstance().getModel(SignInGuideData.objKey);
    }

    protected SignInVideoRecord getVideoRecord() {
        return (SignInVideoRecord) Factoray.getInstance().getModel(SignInVideoRecord.objKey);
    }
}
