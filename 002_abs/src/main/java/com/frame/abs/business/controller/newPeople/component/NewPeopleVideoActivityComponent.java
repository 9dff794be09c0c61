/*
 * Drives a popup activity in which a new user must watch a configured number of reward videos
 * before finishing it. Messages enter through receiveMsg, which tries each handler in turn. The
 * start message opens the page, and a watch click either requests a video or completes the
 * activity. A video-complete message raises the watch count, and a close click closes the page
 * only when the config allows it. The config and record models are fetched lazily from Factoray
 * and cached in fields that all handlers share.
 */
package com.frame.abs.business.controller.newPeople.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.newPeople.NewPeopleVideoActivityRecord;
import com.frame.abs.business.model.newPeople.NewPeopleVideoConfig;
import com.frame.abs.business.view.newPeople.NewPeopleVideoActivityPageViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

public class NewPeopleVideoActivityComponent extends ComponentBase {

    protected NewPeopleVideoActivityRecord newPeopleVideoActivityRecordObj;
    protected NewPeopleVideoConfig newPeopleVideoConfigObj;

    /**
     * Sent as idCard with the video request; watchCompleteMsgHandle matches the same literal
     * string as the message id, so the two must stay equal.
     */
    public static final String idCard = "NewPeopleVideoActivityComponent";

    /**
     * Handlers run in a fixed order and the first to return true stops the chain, so each must
     * claim only its own id/msg pair.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = startActivityMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closeClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = watchClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = watchCompleteMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean startActivityMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("StartNewPeopleVideoActivityMsg")) {
            NewPeopleVideoActivityPageViewManage.openPage();
            // The label is set after opening so it shows current progress, e.g. (0/3) on a fresh
            // record.
            NewPeopleVideoActivityPageViewManage.setButtonDes(getButtonDes());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("新人看视频弹窗-关闭按钮") && msg.equals("MSG_CLICK")) {
            // When the config forbids closing, the click is still reported handled, but only a
            // toast with the config's no-close text is shown.
            if (!isCanClose()) {
                toastTips(getNewPeopleVideoConfigObj().getNoCloseDes());
            } else {
                activityCloseHandle();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean watchClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("新人看视频弹窗-看视频文本") && msg.equals("MSG_CLICK")) {
            // Until the watch count reaches the needed count, a click requests another video; once
            // reached, the same click finishes the activity.
            if (!isWatchComplete()) {
                sendWatchVideoMsg();
            } else {
                activityCompleteHandle();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean watchCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("NewPeopleVideoActivityComponent") && msg.equals("GeneralWatchRewardVideoCompleteMsg")) {
            // Each completion adds one watch and refreshes the label, e.g. 1/3 becomes 2/3;
            // completion is not checked here, so the user must click again to finish.
            getNewPeopleVideoActivityRecordObj().addVideoNum();
            NewPeopleVideoActivityPageViewManage.setButtonDes(getButtonDes());
            isHandle = true;
        }
        return isHandle;
    }

    protected void activityCompleteHandle() {
        recordActivityComplete();
        activityCloseHandle();
    }

    /**
     * Shared by plain close and by completion, so NewPeopleVideoActivityComplete is sent in both
     * cases; only the completion path sets canGetReward first.
     */
    protected void activityCloseHandle() {
        NewPeopleVideoActivityPageViewManage.closePage();
        sendActivityCompleteMsg();
    }

    protected NewPeopleVideoConfig getNewPeopleVideoConfigObj() {
        if (newPeopleVideoConfigObj == null) {
            newPeopleVideoConfigObj = (NewPeopleVideoConfig) Factoray.getInstance().getModel("NewPeopleVideoConfig");
        }
        return newPeopleVideoConfigObj;
    }

    protected void sendActivityCompleteMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("NewPeopleVideoActivityComplete", "", "", "");
    }


    protected boolean isWatchComplete() {
        int needNum = getNewPeopleVideoConfigObj().getNeedVideoNum();
        int completeNum = getNewPeopleVideoActivityRecordObj().getWatchNum();
        // Uses >= so a count past the target, or a needed count of 0, counts as complete.
        return completeNum >= needNum;
    }

    protected void recordActivityComplete() {
        getNewPeopleVideoActivityRecordObj().setCanGetReward(true);
    }

    protected boolean isCanClose() {
        return getNewPeopleVideoConfigObj().isCanClose();
    }

    protected NewPeopleVideoActivityRecord getNewPeopleVideoActivityRecordObj() {
        if (newPeopleVideoActivityRecordObj == null) {
            newPeopleVideoActivityRecordObj = (NewPeopleVideoActivityRecord) Factoray.getInstance().getModel("NewPeopleVideoActivityRecord");
        }
        return newPeopleVideoActivityRecordObj;
    }


    protected void sendWatchVideoMsg() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("idCard", NewPeopleVideoActivityComponent.idCard);
        map.put("adCode", getNewPeopleVideoConfigObj().getAdCode());
        Factoray.getInstance().getMsgObject().sendMessage("StartGeneralWatchRewardVideoMsg", "", "", map);
    }

    protected String getButtonDes() {
        // Label is the config button text followed by (watched/needed), e.g. text Watch with 2 of
        // 3 watched gives Watch(2/3).
        return getNewPeopleVideoConfigObj().getButtonDes() + "(" + getNewPeopleVideoActivityRecordObj().getWatchNum() + "/" + getNewPeopleVideoConfigObj().getNeedVideoNum() + ")";
    }


}
