/*
 * Shows the ad, or the group of ads, configured for one ad code and decides whether the red packet
 * claim may go ahead. The ad code arrives with RedMsgStartWatchMsg. The component then counts
 * rewards, failures and closes through AdRequestTool's listener callbacks. When a round qualifies,
 * it sends RedMsgWatchCompleteMsg once, which RedGetHandleComponent answers by downloading the
 * reward. It resumes the paused message display with "MsgResumeShowMsg" once a round ends either
 * way. The counters are reset when the chat page opens and when each new watch starts.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.chatPage.GroupAdCodeRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;

public class RedWatchVideoComponent extends ComponentBase {
    protected String videoUiCode;
    protected int finishNum;
    protected int failNum;
    protected int closeNum;
    /**
     * The number of ads that must resolve in one round. It is set by initNeedNum from the ad
     * code's request manager.
     */
    protected int needFinishNum;
    /**
     * Guards against sending the completion message more than once per round; initData resets it.
     */
    protected boolean isSendComplete;

    public RedWatchVideoComponent() {
        videoUiCode = "";
        finishNum = 0;
        failNum = 0;
        closeNum = 0;
        needFinishNum = 0;
        isSendComplete = false;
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
            isHandle = startWatchVideoMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = pageOpenMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("ChatPageOpenMsg")) {
            initData();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean startWatchVideoMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("RedMsgStartWatchMsg")) {
            initData();
            // The ad code is stored after initData clears the fields, because initNeedNum and the
            // listener both read it.
            videoUiCode = (String) parameter;
            openVideoPage();
            isHandle = true;
        }
        return isHandle;
    }

    protected void openVideoPage() {
        initNeedNum();
        loaddingShow("加载中...");

        AdRequestTool.requestAd(videoUiCode, new OnAdListener() {
            @Override
            public void adLoadSuccess(AdBase adObj) {

            }

            @Override
            public void adLoadFailed(AdBase adObj, String errMsg) {
                loaddingClose();
                // Load and show failures share failNum, so each failed ad counts once toward
                // needFinishNum.
                failNum++;
                allFailHandle();
            }

            @Override
            public void adShowSuccess(AdBase adObj) {
                loaddingClose();
            }

            @Override
            public void adShowFailed(AdBase adObj, String errMsg) {
                loaddingClose();
                failNum++;
                allFailHandle();
            }

            @Override
            public void adClose(AdBase adObj) {
                // Completion is checked when the ad closes, not when the reward arrives, so the
                // claim starts only after the ad is gone. An interstitial (screen-ad code) gives no
                // reward, so its close completes on its own. When the round ends unfinished (an ad
                // closed before its reward), the paused message display resumes with no claim.
                closeNum++;
                GroupAdCodeRecord groupAdCodeRecord = (GroupAdCodeRecord) Factoray.getInstance().getModel(GroupAdCodeRecord.objKey);
                if ((isFinish() || groupAdCodeRecord.getScreenAdList().contains(videoUiCode)) && !isSendComplete) {
                    sendWatchCompleteMsg();
                    sendMsgStartShowMsg();
                } else if (!isSendComplete && needFinishNum <= closeNum + failNum) {
                    sendMsgStartShowMsg();
                }
            }

            @Override
            public void adClick(AdBase adObj) {

            }

            @Override
            public void reward(AdBase adObj) {
                // A reward only counts if it arrives before the ad's close callback, because
                // isFinish is checked inside adClose.
                finishNum++;
            }
        });
    }

    protected void initData() {
        videoUiCode = "";
        finishNum = 0;
        needFinishNum = 0;
        failNum = 0;
        closeNum = 0;
        isSendComplete = false;
    }

    private boolean isFinish() {
        // At least one reward is required. Failed ads count toward the total, so with
        // needFinishNum 3, one reward plus two failures finishes the round.
        return finishNum > 0 && needFinishNum <= (finishNum + failNum);
    }

    private void allFailHandle() {
        // Example: with needFinishNum 2, the second failure shows the toast and resumes the
        // display. With needFinishNum 0, the first failure already does.
        if (needFinishNum <= failNum) {
            toastTips("广告加载失败，请稍后重试！");
            sendMsgStartShowMsg();
        }
    }

    private void initNeedNum() {
        AdRequestManageBase adRequestManageBase = AdRequestTool.getAdRequestManage(videoUiCode);
        if (adRequestManageBase == null) {
            needFinishNum = 0;
            return;
        }

        // Request mode 0 needs a single ad. Any other mode needs every ad in the manager's list,
        // for example 3 ads need 3. A missing manager gives 0.
        if (adRequestManageBase.getRequestMode() == 0) {
            needFinishNum = 1;
        } else {
            needFinishNum = adRequestManageBase.getAdList().size();
        }
    }

    protected void sendWatchCompleteMsg() {
        // The flag is set before sending, so a close callback triggered while the message is
        // handled cannot send it again.
        isSendComplete = true;
        Factoray.getInstance().getMsgObject().sendMessage("RedMsgWatchCompleteMsg", "", "", "");
    }

    protected void sendMsgStartShowMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MsgResumeShowMsg", "", "", "");
    }
}
