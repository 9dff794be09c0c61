/*
 * Runs the watch-video-for-money popup through a chain of messages. An open request stores the
 * caller's idCard and downloads the WatchVideoGainMoney model. The download result asks for the
 * account balance, and the matching withdraw-tips sync then shows the page in watch state. Each
 * rewarded-video completion tagged with idCard raises completeNum. Once the phase's video count is
 * reached, an award upload starts, guarded by isAwardSyncing. On success the local counts and user
 * money are updated and the page is redrawn in completed state. Download and upload failures show
 * a confirm tip whose confirm message repeats the failed request.
 */
package com.frame.abs.business.controller.watchVideoGainMoney.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.ActivityPopSyncHandle;
import com.frame.abs.business.controller.watchVideoGainMoney.helper.bztool.VideoActivityMoneyShowTool;
import com.frame.abs.business.model.MoneyPhaseType;
import com.frame.abs.business.model.WatchVideoGainMoney;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.popconfig.WatchVideoMoneyPop;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.DataSynchronizerReturnOnly;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.WatchVideoMoney.WatchVideoMoneyPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.business.tool.BzSystemTool;

import java.util.HashMap;
import java.util.Objects;

/**
 * Gets every message through receiveMsg and keeps per-opening state (idCard, counters, money,
 * type) across the asynchronous steps of one popup session.
 */
public class WatchVideoMoneyPageHandle extends ComponentBase {
    /**
     * Id given to the model download; its results arrive with this id, and it also prefixes the
     * custom message of the download error tip.
     */
    protected String syncIdCard = "WatchVideoMoneyPageHandle";
    /**
     * Separate id for the award upload, so upload results are never confused with the download
     * results that arrive under syncIdCard.
     */
    protected String awardSyncIdCard = "WatchVideoMoneyPageHandleAwardSyncIdCard";
    /**
     * Set from the open message's "idCard"; it tags rewarded-video requests so their completion
     * messages route back here, and it is passed as the parameter of the account and not-open
     * messages.
     */
    protected String idCard = "";
    protected WatchVideoGainMoney watchVideoGainMoney
            = (WatchVideoGainMoney)Factoray
            .getInstance()
            .getModel("WatchVideoGainMoney");
    /**
     * Videos finished in the current phase; openPopHelper(false) resets it to 0, and
     * watchCompleteMsgHandle raises it by one per completion.
     */
    protected int completeNum = 0;
    /**
     * Videos the current phase requires, copied from the phase's getVideoCount; with needNum 3,
     * the third completion makes isWatchComplete true and starts the award upload.
     */
    protected int needNum = 0;
    /**
     * Raw phase amount (getMoney), kept after the watch state is drawn so the success path can
     * show it and add it to the user's money.
     */
    protected String money = "0";
    protected String type = "";
    /**
     * True only after an award upload succeeds in this opening; reset on each open and read by
     * isCanClose when the close-needed count is negative.
     */
    protected boolean isComplete = false;
    /**
     * Stops a second award upload while one is in flight; both the upload success and upload
     * failure handlers clear it so a retry can run.
     */
    private boolean isAwardSyncing = false;

    public WatchVideoMoneyPageHandle() {
    }

    @Override
    /**
     * 接收并处理消息
     */
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Each handler is tried in turn and the first one returning true ends the chain, so a
        // message handled by more than one handler is claimed by whichever comes first.
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = this.pageOpenMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.networkSucMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.accountSyncComplete(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.getUserGoldCompletMsgHandle(id,msg,parameter);
        }


        if (!isHandle) {
            isHandle = this.networkErrHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.networkErrResultHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.closeButtonMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.watchVideoMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.againMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.watchCompleteMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.syncSucMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.syncFailMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = this.syncFailResultMsgHandle(id,msg,parameter);
        }


        return isHandle;
    }

    /**
     * A message under syncIdCard other than the download success returns false from inside the
     * try, so networkErrHandle still sees the download failure message.
     */
    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(this.syncIdCard)) {
            boolean equals = msg.equals("DataSynchronizerDowload");
            try {
                if (!equals) {
                    return isHandle;
                }
                // Any cast or lookup exception is swallowed, and the message still counts as
                // handled.
                HashMap<String,String> map = (HashMap) parameter;
                // errCode "10000" counts as success: the loading view closes and the account
                // balance is requested with idCard; any other code sends the not-open message
                // instead.
                if (Objects.equals(map.get("errCode"), "10000")) {
                    this.loaddingClose();
                    Factoray.getInstance().getMsgObject().sendMessage("AccountMoneyRequestMsg","","",this.idCard);
                } else {
                    this.sendNoOpenMsg();
                }
            }catch (Exception e) {
            }

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean accountSyncComplete(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matched on message and parameter rather than id, so withdraw-tips syncs started for
        // another idCard pass through untouched.
        if (msg.equals("AccountWithdrawTipsSyncCompleteMsg") && this.idCard.equals(parameter)) {
            //打开弹窗
            Factoray.getInstance().getMsgObject().sendMessage("GetUserGoldCompletMsg","","","");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean getUserGoldCompletMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("GetUserGoldCompletMsg")) {
            // Records the show for the popup interval rule before the page is opened in watch
            // state.
            PopIntervalRecord popIntervalRecord
                    = (PopIntervalRecord)Factoray
                    .getInstance()
                    .getModel("PopIntervalRecord");
            popIntervalRecord.showSucHandle(WatchVideoMoneyPop.class);
            this.openPopHelper(false);
            // The close button stays hidden until a one-shot timer shows it again.
            WatchVideoMoneyPageManage.setCloseButtonShow(false);
            TimerTool timerTool = new TimerTool();
            // The configured time is in seconds; for example 3 becomes a 3000 ms delay, multiplied
            // as long and then cast to int.
            timerTool.setDelyTime((int) ( this.watchVideoGainMoney.getCloseButtonShowTime() * 1000L));
            timerTool.setRunCount(1);
            timerTool.setSpaceTime(1000);
            timerTool.setCallBack(new TimerTool.TimerCallback() {
                @Override
                public void onTimer(String key, int iCount) {
                    WatchVideoMoneyPageManage.setCloseButtonShow(true);
                }
            });
            timerTool.openTimer();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean watchCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Only completion messages carrying this opening's idCard count, so videos started
        // elsewhere leave the counter alone.
        if (id.equals(this.idCard)) {
            if (msg.equals("GeneralWatchRewardVideoCompleteMsg")) {
                this.completeNum++;
                // Label shows progress such as "(2/3)" after each completion.
                WatchVideoMoneyPageManage.setButtonDes(this.watchVideoGainMoney.getViewButtonDesc() + "("+this.completeNum+"/"+this.needNum+")");
                if (this.isWatchComplete()) {
                    // 发送发放金币请求
                    this.sendGetAwardMoneyMsg();
                }
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean networkErrHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The custom message builds the confirm reply that networkErrResultHandle waits for: this
        // text plus "_确定消息".
        if (id.equals(this.syncIdCard) && msg.equals("DataSynchronizerDowloadFail")) {
            this.loaddingClose();
            String customMsg = this.syncIdCard + "_reuqest_error";
            this.netWorkErrTips(customMsg);
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean networkErrResultHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("确定提示弹窗模板") && msg.equals(this.syncIdCard + "_reuqest_error_确定消息")) {
            // Confirming the error tip restarts the whole download, which calls initData again
            // first.
            this.sendSyncMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean closeButtonMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("看视频奖励弹窗-关闭按钮")
                && msg.equals("MSG_CLICK")) {
            // When closing is not allowed, the model's noCloseDesc is shown as a toast and the
            // page stays open.
            if (this.isCanClose()) {
                WatchVideoMoneyPageManage.closePage();
            } else {
                this.toastTips(this.watchVideoGainMoney.getNoCloseDesc());
            }
            isHandle = true;

        }
        return isHandle;
    }

    protected boolean watchVideoMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("看视频奖励弹窗-内容层-开始层-立即领取按钮")
                && msg.equals("MSG_CLICK")) {
            this.watchVideoHelper();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean againMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("看视频奖励弹窗-内容层-开始层-再来一次按钮")
                && msg.equals("MSG_CLICK")) {
            // 检测是否有下一个金币期
            if (this.watchVideoGainMoney.isTodayCanWatch()
                    && VideoActivityMoneyShowTool.isCanShow()) {
                MoneyPhaseType moneyPhaseType = this.watchVideoGainMoney.getNowMoneyPhaseTypeObj();
                if (moneyPhaseType != null) {
                    this.openPopHelper(false);
                } else {
                    WatchVideoMoneyPageManage.closePage();
                    ActivityPopSyncHandle.openActivityPop(this.type);
                }
            } else {
                WatchVideoMoneyPageManage.closePage();
                ActivityPopSyncHandle.openActivityPop(this.type);
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("WatchVideoPopOpenMsg")) {
            // A second open request while the page is showing only closes the loading view; the
            // stored idCard and type are left unchanged.
            if (this.isOpenPop()) {
                this.loaddingClose();
                isHandle = true;
            } else {
                // Assumes the parameter is a HashMap of strings; "type" falls back to "pageHome"
                // when absent.
                HashMap<String,String> map = (HashMap<String,String>)parameter;
                this.idCard = map.get("idCard");
                this.type = map.getOrDefault("type","pageHome");
                this.isComplete = false;
                if (VideoActivityMoneyShowTool.isCanShow()) {
                    this.sendSyncMsg();
                } else {
                    this.sendNoOpenMsg();
                }
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(this.awardSyncIdCard)) {
            if (msg.equals("DataSynchronizerUpload")) {
                // The guard is cleared and loading closed before the result is checked, so a later
                // retry is never blocked whatever the outcome.
                this.isAwardSyncing = false;
                this.loaddingClose();
                try {
                    HashMap<String,String> data = (HashMap) parameter;
                    if (Objects.equals(data.get("errCode"), "10000")) {
                        // 刷新界面
                        this.getRerwardMoneySucHelper();
                    } else {
                        // Non-success codes show the server's errMsg; exceptions while reading the
                        // map are swallowed, and the message is still handled.
                        this.showErrTips(this.syncIdCard, data.get("errMsg"));
                    }
                } catch (Exception e) {

                }

                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(this.awardSyncIdCard)) {
            if (msg.equals("DataSynchronizerUploadFail")) {
                this.isAwardSyncing = false;
                this.loaddingClose();
                // Confirming this tip comes back as this text plus "_确定消息", which
                // syncFailResultMsgHandle turns into a fresh upload.
                String customMsg = this.awardSyncIdCard + "_syncFailMsgHandle_error";
                this.netWorkErrTips(customMsg);
                isHandle = true;
            }
        }

        return isHandle;
    }

    protected boolean syncFailResultMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("确定提示弹窗模板") && msg.equals(this.awardSyncIdCard + "_syncFailMsgHandle_error_确定消息")) {
            this.sendGetAwardMoneyMsg();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 判断是否可以关闭
     */
    public boolean isCanClose() {
        // When the model's isClose is true, closing is allowed if there is no current phase or
        // that phase allows it. Otherwise a negative close-needed count means closing only after
        // an award in this opening. A non-negative count means closing once getCount reaches it,
        // e.g. needed 2 with count 1 is refused until the next award raises count to 2.
        boolean canClose = false;
        if (this.watchVideoGainMoney
                .isClose()) {
            MoneyPhaseType moneyPhaseType = this.watchVideoGainMoney
                    .getNowMoneyPhaseTypeObj();
            if (moneyPhaseType == null || moneyPhaseType.isClose()) {
                canClose = true;
            }
        } else {
            int count =  this.watchVideoGainMoney
                    .getCloseNeedCount();
            if (count < 0) {
                if (this.isComplete) {
                    canClose = true;
                }
            } else {
                if (this.watchVideoGainMoney
                        .getCount() >=  this.watchVideoGainMoney
                        .getCloseNeedCount())  {
                    canClose = true;
                }
            }

        }
        return canClose;
    }

    protected void sendSyncMsg() {
        // The model is reinitialised before every download, including retries from the error tip.
        this.watchVideoGainMoney.initData();
        DataSynchronizer dataSynchronizer
                = (DataSynchronizer)Factoray
                .getInstance()
                .getTool("DataSynchronizer");
        // Download-only sync of the WatchVideoGainMoney object with no extra parameters; its
        // outcome reaches networkSucMsgHandle or networkErrHandle through syncIdCard.
        String useIdCard = this.syncIdCard;
        HashMap<String, String> parameters = new HashMap<>();
        String objKey = "WatchVideoGainMoney";
        ((DataSynchronizerReturnOnly)dataSynchronizer
                .getDataSyncObj("DataSynchronizerReturnOnly"))
                .startSyn(objKey,"download",useIdCard,parameters);

    }

    protected void openPopHelper(boolean isComplete) {
        // The phase is read before the page is rebuilt. Close-then-open redraws from scratch even
        // when the page is already showing.
        MoneyPhaseType moneyPhaseType = this.watchVideoGainMoney
                .getNowMoneyPhaseTypeObj();
        WatchVideoMoneyPageManage.closePage();
        WatchVideoMoneyPageManage.openPage();
        WatchVideoMoneyPageManage.setState(isComplete);
        // Completed state: shows the stored money, then picks the again-button text by three
        // cases: another phase available today, no phase or show not allowed, or today's allowance
        // used up.
        if (isComplete) {
            WatchVideoMoneyPageManage.setAwardDes(this.watchVideoGainMoney.getViewCompleteUpDesc());
            WatchVideoMoneyPageManage.setMoney(this.money);
            if (this.watchVideoGainMoney.isTodayCanWatch()) {
                if (moneyPhaseType != null
                        && VideoActivityMoneyShowTool.isCanShow()) {
                    WatchVideoMoneyPageManage.setAwardDes1(this.getCompleteDesc(moneyPhaseType));
                    WatchVideoMoneyPageManage.setAgainButtonDes(this.getAgainButtonDes(moneyPhaseType));
                } else {
                    WatchVideoMoneyPageManage.setAgainButtonDes(this.watchVideoGainMoney.getNoTaskCloseDesc());
                    WatchVideoMoneyPageManage.setAwardDes1("");
                }
            } else {
                WatchVideoMoneyPageManage.setAgainButtonDes(this.watchVideoGainMoney.getTodayAlreadyCloseDesc());
                WatchVideoMoneyPageManage.setAwardDes1("");
            }
        } else {
            // With no current phase the watch state cannot be drawn: the page closes and the
            // method returns without calling setActivityPopMoney.
            if (moneyPhaseType == null) {
                WatchVideoMoneyPageManage.closePage();
                return;
            }
            this.needNum = moneyPhaseType.getVideoCount();
            this.completeNum = 0;
            // The raw amount is kept for crediting, while the page shows the phase's display
            // amount.
            this.money = moneyPhaseType.getMoney();
            WatchVideoMoneyPageManage.setMoney(moneyPhaseType.getShowMoney());
            WatchVideoMoneyPageManage.setDes(this.getUpDesc());
            WatchVideoMoneyPageManage.setButtonDes(this.watchVideoGainMoney.getViewButtonDesc() + "("+this.completeNum+"/"+this.needNum+")");
        }

        VideoActivityMoneyShowTool.setActivityPopMoney();
    }

    /**
     * Replaces every "number" in the view-complete template with the next phase's display amount;
     * templates without it are returned unchanged.
     */
    private String getAgainButtonDes(MoneyPhaseType moneyPhase) {
        String des = this.watchVideoGainMoney.getViewCompleteDesc();
        if (des.contains("number")) {
            des = des.replace("number",moneyPhase.getShowMoney());
        }
        return des;
    }

    /**
     * Same replacement as getAgainButtonDes but with the raw phase amount from getMoney.
     */
    private String getCompleteDesc(MoneyPhaseType moneyPhase) {
        String des = this.watchVideoGainMoney.getCompleteDesc();
        if (des.contains("number")) {
            des = des.replace("number",moneyPhase.getMoney());
        }
        return des;
    }

    /**
     * Puts the required video count into the template, e.g. needNum 3 turns each "number" into
     * "3".
     */
    private String getUpDesc() {
        String des = this.watchVideoGainMoney.getUpDesc();
        if (des.indexOf("number") >= 0) {
            des = des.replace("number",""+this.needNum);
        }
        return des;
    }

    private void watchVideoHelper() {
        // If the required count is already met, for instance after a failed award upload, pressing
        // the button retries the award instead of starting another video.
        if (this.isWatchComplete()) {
            // 发送发放金币请求
            this.sendGetAwardMoneyMsg();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("idCard",this.idCard);
            // The map carries idCard so the completion message comes back with it as id and is
            // matched by watchCompleteMsgHandle.
            map.put("adCode","看视频广告08");
            Factoray
                    .getInstance()
                    .getMsgObject()
                    .sendMessage("StartGeneralWatchRewardVideoMsg","","",map);
        }
    }

    private void sendGetAwardMoneyMsg() {
        // Returns at once while an upload is pending, so extra completion or button events cannot
        // send a duplicate award request.
        if (this.isAwardSyncing) {
            return;
        }
        this.isAwardSyncing = true;
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // Uploads the viewVideoGainMoney action of CashWithdrawalManage to the second request
        // domain; the result returns under awardSyncIdCard.
        dataSyncTool.init()
                .setSyncType("upload")
                .setSyncIdCard(awardSyncIdCard)
                .setSyncInfo("CashWithdrawalManage","viewVideoGainMoney")
                .setCustomSyncUrl(softInfo.getRequestDoMain2())
                .startSync();
    }

    private void getRerwardMoneySucHelper() {
        // 发放成功
        this.isComplete = true;
        // The local count goes up and the remaining completable count goes down by one for each
        // successful award.
        int count = this.watchVideoGainMoney.getCount();
        count++;
        this.watchVideoGainMoney.setCount(count);
        int canCount = this.watchVideoGainMoney.getCanCompleteCount();
        canCount = canCount - 1;
        this.watchVideoGainMoney.setCanCompleteCount(canCount);
        this.openPopHelper(true);
        // money still holds the phase amount because openPopHelper(true) does not overwrite it;
        // the same value feeds the local balance and the animation message.
        this.syncUserMoney(this.money);
        Factoray.getInstance().getMsgObject().sendMessage("StartVideoActivityCompleteAnimMsg","","",this.money);
        Factoray.getInstance().getMsgObject().sendMessage("TaskAwardCloseRequsetStartMsg","","","");
    }

    private void syncUserMoney(String money) {
        UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
        // An empty balance is treated as "0" before the phase amount is added; the float sum is
        // stored back as a string.
        String amount = userAccountInfo.getUserMoney();
        if (SystemTool.isEmpty(amount)) {
            amount = "0";
        }
        float nowGold = BzSystemTool.numAdd(amount,money);
        userAccountInfo.setUserMoney(""+nowGold);
    }

    private boolean isWatchComplete() {
        // Uses >= rather than ==, so extra completions still count as done; with both counts 0 it
        // is already true.
        return this.completeNum >= this.needNum;
    }

    protected void sendNoOpenMsg() {
       // Tells the requester, by its idCard, that the popup was not shown.
       Factoray.getInstance().getMsgObject().sendMessage("WatchVideoPopNoOpenMsg","","",this.idCard);
    }

    /**
     * 判断页面是否是打开状态
     */
    protected boolean isOpenPop() {
        // Asks the UI manager whether the page with this name is currently on screen.
        return ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).isPageIn("看视频奖励弹窗");
    }

}
