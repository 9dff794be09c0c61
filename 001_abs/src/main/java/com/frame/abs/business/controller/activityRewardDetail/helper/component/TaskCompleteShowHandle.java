/*
 * Runs the reward flow for the activity reward detail page after one of its tasks finishes. The
 * money is fetched, the user balance is updated, and then either the next recommendation is
 * requested or the page shows its all-complete state. Messages arrive through receiveMsg in a
 * fixed chain: ActivityPageCompleteMsg, then GetActivityTaskMoneyCompleteMsg carrying the amount,
 * then ActiveRecommendCompleteMsg carrying the next task or null. State between these steps is
 * held in the shared ActivityRewardDetail and ActivityRewardRecord models and in activityTaskInfo.
 * A log upload with device identifiers is sent when no task can be recommended, or when an app was
 * preferred but a game came back.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityMoneyShowTool;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityRewardRecord;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityTaskInfo;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.model.activityRewardDetail.RewardAccount;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.activityRewardDetail.ActivityRewardDetailPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.business.tool.BzSystemTool;
import com.planet.land.business.controller.taskCanPlayDetectionManage.bztool.FiltPriceInfo;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Message handler component; the instance keeps the last completed task between messages.
 */
public class TaskCompleteShowHandle extends ComponentBase {

    /**
     * Task from the latest ActivityPageCompleteMsg; taskAllCompleteHandle reads its icon, name and
     * money, so that message must arrive before any path reaches it.
     */
    private ActivityTaskInfo activityTaskInfo;

    /**
     * Both models come from the Factoray registry, so counters and records written here are seen
     * by other components that fetch the same names.
     */
    private ActivityRewardDetail activityRewardDetail = (ActivityRewardDetail) Factoray.getInstance().getModel("ActivityRewardDetail");
    private ActivityRewardRecord activityRewardRecord = (ActivityRewardRecord) Factoray.getInstance().getModel("ActivityRewardRecord");

    /**
     * Sent as the sender id with the recommendation request, and required as the id on
     * ActiveRecommendCompleteMsg for this component to accept the reply.
     */
    private String idCard = "TaskCompleteShowHandle";

    /**
     * Tries each handler in turn and stops at the first that returns true. Only
     * recommendCompleteMsgHandle and doOhtherHandle check the id; the other handlers match on the
     * message name alone, whatever the sender.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle) {
            isHandle = taskCompleteMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = getActivityTaskMoneyCompleteMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = doOhtherHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = watchVideoCompleteMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = recommendCompleteMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    /**
     * Handles the recommendation result only when it is addressed to this component's idCard.
     */
    protected boolean recommendCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;  //代表 这个消息 是否被处理过了 如果被处理过 则不继续往下走

        if (id.equals(this.idCard)) {
            if (msg.equals("ActiveRecommendCompleteMsg")) {
                recommendCompleteHelper(parameter);
                isHandle = true;
            }
        }

        return isHandle;
    }

    //领取任务奖励 完成消息
    protected boolean getActivityTaskMoneyCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // The parameter must be the reward amount as a String; any other type fails at the cast.
        if (msg.equals("GetActivityTaskMoneyCompleteMsg")) {
            // Clears the playing flag in the record before the balance update and the next step
            // run.
            activityRewardRecord.setPlaying(false);
            String money = (String) parameter;
            moneyGetSucHelper(money);
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * Handles a click on the popup button that offers other tasks. The popup closes first, then a
     * task page opens chosen by the configured button type.
     */
    protected boolean doOhtherHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;  //代表 这个消息 是否被处理过了 如果被处理过 则不继续往下走

        if (id.equals("宝藏限时福利弹窗-内容层-做其他任务按钮")) {
            if (msg.equals("MSG_CLICK")) {
                ActivityRewardDetailPageManage.closePop();

                // Each known type opens the task page on its page type code with isOpenFirst set.
                // Any other type only closes the popup, and the click still counts as handled.
                if (activityRewardDetail.getTaskButtonType().equals("taskPage_app")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("pageTypeCode", "appprogram");
                    map.put("isOpenFirst", true);
                    TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
                    tool.openTaskPage(map);
                } else if (activityRewardDetail.getTaskButtonType().equals("taskPage_game")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("pageTypeCode", "game");
                    map.put("isOpenFirst", true);
                    TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
                    tool.openTaskPage(map);
                } else if (activityRewardDetail.getTaskButtonType().equals("taskPage_audit")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("pageTypeCode", "audit");
                    map.put("isOpenFirst", true);
                    TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
                    tool.openTaskPage(map);
                }

                isHandle = true;
            }
        }

        return isHandle;
    }

    /**
     * Entry point of the chain: one activity task has finished.
     */
    protected boolean taskCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        //执行其中一个 任务 完成
        if (msg.equals("ActivityPageCompleteMsg")) {
            // The parameter must be an ActivityTaskInfo; it is kept for the later all-complete
            // display.
            this.activityTaskInfo = (ActivityTaskInfo) parameter;
            taskCompleteHelper();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * Resumes the flow after a video has been watched, going straight to the next-step logic.
     */
    protected boolean watchVideoCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        //观看视频结束 消息
        if (msg.equals("ActivityWatchVideoCompleteMsgHandle")) {
            nextTaskHelper();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * Writes the amount onto the last task, so taskAllCompleteHandle can read it through the same
     * object, then picks the video or direct path.
     */
    private void moneyGetSucHelper(String money) {
        activityRewardRecord.getLastTaskObj().setTaskMoney(money);

        //拿到金额后 同步用户账号金额
        syncUserMoney(money);

        // Both helpers test isNeedWatch, so exactly one of them continues the flow. Since it
        // returns false, nextTaskHelper runs here.
        needWatchVideoHelper();
        notNeedWatchVideoHelper();
    }

    //奖励不进入提现账户时 累加到用户余额
    private void syncUserMoney(String money) {
        // The account was stored by taskCompleteHelper for the task just finished.
        RewardAccount rewardAccount = activityRewardRecord.getLastTaskRewardAccount();
        // Rewards of type toWithdraw are left out of the local balance; any other account type is
        // added to it.
        if (!rewardAccount.getAccountType().equals("toWithdraw")) {
            UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
            String amount = userAccountInfo.getUserMoney();
            // An empty balance is treated as "0" so the sum can be computed.
            if (SystemTool.isEmpty(amount)) {
                amount = "0";
            }

            float nowGold = BzSystemTool.numAdd(amount, money);
            userAccountInfo.setUserMoney(nowGold + "");
        }
    }

    /**
     * Asks for a video before continuing. The flow then resumes through
     * watchVideoCompleteMsgHandle.
     */
    private void needWatchVideoHelper() {
        if (isNeedWatch()) {
            //需要看视频 则 通知展现视频 给用户
            Factoray.getInstance().getMsgObject().sendMessage("ActivityPageCompleteWatchVideoMsg", "", "", "");
        }
    }

    //不需要看视频 直接执行后续的 效果
    private void notNeedWatchVideoHelper() {
        if (!isNeedWatch()) {
            nextTaskHelper();
        }
    }

    //执行 下一步 操作
    private void nextTaskHelper() {
        // The completion animation starts before the choice is made, and the order upload is sent
        // after it, so both happen on either branch.
        Factoray.getInstance().getMsgObject().sendMessage("StartActivityTaskCompleteAnimMsg", "", "", "");

        // Either asks for another task to show or switches the page to its final completed state.
        if (isCanGoOn()) {
            sendGetTaskMsg();
        } else {
            taskAllCompleteHandle();
        }

        //上报订单
        Factoray.getInstance().getMsgObject().sendMessage("UploadOrderRequsetStartMsg", "", "", "");
    }

    /**
     * Shows the finished state using the last completed task. activityTaskInfo must already be
     * set, and the countdown is closed at the end.
     */
    private void taskAllCompleteHandle() {
        //满足了不再展现 规则
        ActivityRewardDetailPageManage.setTaskAllCompleteState(activityRewardDetail.getTaskCompleteButtonDes());   //全部完成
        ActivityRewardDetailPageManage.setTaskDes(activityRewardDetail.getTaskCompleteCenterDes());
        // The task money is shown with the unit 元 added, for example "0.5" shows as "0.5元".
        ActivityRewardDetailPageManage.setCompleteTaskIcon(this.activityTaskInfo.getTaskIcon());
        ActivityRewardDetailPageManage.setCompleteTaskTitle(getCompleteTaskTitle(this.activityTaskInfo.getTaskName()));    //设置完成任务 标题
        ActivityRewardDetailPageManage.setTaskMoney(this.activityTaskInfo.getTaskMoney() + "元");
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPageCloseCountDownMsg", "", "", "");
    }

    /**
     * Picks the title text for where the reward went: the withdraw-account text or the balance
     * text.
     */
    private String getCompleteTaskTitle(String taskName) {
        String des = "";

        //这里需要判断 这个需要拿取 奖励到钱包 获取 到零钱
        RewardAccount rewardAccount = activityRewardRecord.getLastTaskRewardAccount();
        if (rewardAccount.getAccountType().equals("toWithdraw")) {
            des = activityRewardDetail.getCompleteTaskRewardWithdrawDesc();
        } else {
            des = activityRewardDetail.getCompleteTaskToBalanceDesc();
        }

        // Replaces the literal word taskName with the task's name; for example "Finished taskName"
        // with name "Demo" becomes "Finished Demo".
        if (des.contains("taskName")) {
            des = des.replace("taskName", taskName);
        }

        return des;
    }

    /**
     * Decides between the video path and the direct path; it returns false.
     */
    private boolean isNeedWatch() {
        return false;
    }

    /**
     * Records the finished task and its reward account, updates the counters, then asks for the
     * reward money with the task and account in a map.
     */
    protected void taskCompleteHelper() {
        //记录上一个任务对象
        this.activityRewardRecord.setLastTaskObj(this.activityTaskInfo);
        this.activityRewardRecord.setNowTaskObj(null);  //设置当前领取任务对象空值
        // Must run before the count is incremented, because getNowRewardAccount looks up count +
        // 1, which here is the task that has just completed.
        RewardAccount rewardAccount = getNowRewardAccount();
        this.activityRewardRecord.setLastTaskRewardAccount(rewardAccount);  //记录完成任务后的 奖励账号

        //完成任务次数自增 最大展现次数减1
        this.activityRewardDetail.setCompleteTaskCount(this.activityRewardDetail.getCompleteTaskCount() + 1);
        // The remaining show count drops by one per completion. isCanGoOn stops the flow once it
        // reaches 0.
        this.activityRewardDetail.setTaskMaxShowCount(this.activityRewardDetail.getTaskMaxShowCount() - 1);


        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("taskObj", this.activityTaskInfo);
        map.put("rewardAccount", rewardAccount);
        Factoray.getInstance().getMsgObject().sendMessage("GetActivityTaskMoneyMsg", "", "", map);
    }

    /**
     * Chooses the reward account for completion number completeTaskCount + 1. An exact rewardCount
     * match wins; otherwise the first entry with rewardCount 0 serves as the default, and null is
     * returned if neither exists.
     */
    private RewardAccount getNowRewardAccount() {
        RewardAccount rewardAccount = null;
        // Example: with a count of 0 and entries for rewardCount 1 and 0, this picks the entry for
        // 1; after the increment, 2 has no match and the entry for 0 is used.
        int nowCompleteTaskCount = this.activityRewardDetail.getCompleteTaskCount() + 1;

        ArrayList<RewardAccount> rewardAccountArrayList = this.activityRewardDetail.getRewardAccountObjList();
        // Duplicate rewardCount values resolve to the first in list order.
        for (RewardAccount rewardAccountObj : rewardAccountArrayList) {
            if (rewardAccountObj.getRewardCount() == nowCompleteTaskCount) {
                rewardAccount = rewardAccountObj;
                break;
            }
        }

        //满足其它阶段
        if (rewardAccount == null) {
            for (RewardAccount rewardAccountObj : rewardAccountArrayList) {
                if (rewardAccountObj.getRewardCount() == 0) {
                    rewardAccount = rewardAccountObj;
                    break;
                }
            }
        }

        return rewardAccount;
    }

    /**
     * Continues only while the show rule in ActivityMoneyShowTool allows it and shows remain.
     * Example: a max of 3 drops to 2 and then 1 and continues, but stops when the third completion
     * drops it to 0.
     */
    private boolean isCanGoOn() {
        //判断 任务展现 是否满足 展现规则 以及 最大展现次数
        return ActivityMoneyShowTool.isCanShow() && this.activityRewardDetail.getTaskMaxShowCount() > 0;
    }

    /**
     * Builds the recommendation request from the activity configuration. The result comes back as
     * ActiveRecommendCompleteMsg addressed to idCard.
     */
    private void sendGetTaskMsg() {
        // Runs after the counter increment, so this is the account for the next completion, and
        // its priority type steers the recommendation.
        RewardAccount rewardAccount = getNowRewardAccount();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("idCard", this.idCard);                 //哪个页面发的
        map.put("taskType", this.activityRewardDetail.getCanRecommendType());
        map.put("taskTypeSort", this.activityRewardDetail.getCanRecommendObjType());
        map.put("taskObjKeyList", this.activityRewardDetail.getTaskObjKeyList());
        map.put("canRecommendLabel", this.activityRewardDetail.getShowTaskSign());
        map.put("taskPriceSort", this.activityRewardDetail.getTaskPriceSort());          //价格排序类型

        map.put("filtPriceInfo", getFiltPriceInfoList());                       //过滤价格配置
        map.put("gameFiltPriceObjList", getGameFiltPriceInfoList());            //游戏 过滤价格配置
        map.put("gameRecommendVendor", activityRewardDetail.getGameRecommendVendor());  //游戏推荐供应商
        map.put("gameRecommendSign", activityRewardDetail.getGameRecommendSign());

        map.put("priorityRecommend", rewardAccount.getPriorityRecommend());                         //优先推荐类型

        PlanetLandTool planetLandTool = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
        // Sent through PlanetLandTool as an SDK message rather than the local message object.
        planetLandTool.sendSDKMsg("", "StartActiveRecommendHandleMsg", map);
    }

    /**
     * Copies each configured price range into the recommender's FiltPriceInfo type, keeping the
     * order; an empty configuration gives an empty list.
     */
    private ArrayList<FiltPriceInfo> getFiltPriceInfoList() {
        ArrayList<com.frame.abs.business.model.activityRewardDetail.FiltPriceInfo> filtPriceObjList = this.activityRewardDetail.getFiltPriceObjList();

        ArrayList<FiltPriceInfo> filtPriceInfoList = new ArrayList<FiltPriceInfo>();
        for (int i = 0; i < filtPriceObjList.size(); i++) {
            FiltPriceInfo priceInfo = new FiltPriceInfo();
            priceInfo.setStartMoney(filtPriceObjList.get(i).getStartMoney());
            priceInfo.setEndMoney(filtPriceObjList.get(i).getEndMoney());
            filtPriceInfoList.add(priceInfo);
        }

        return filtPriceInfoList;
    }

    /**
     * Same copy as getFiltPriceInfoList, but from the game price range list.
     */
    private ArrayList<FiltPriceInfo> getGameFiltPriceInfoList() {
        ArrayList<com.frame.abs.business.model.activityRewardDetail.FiltPriceInfo> gameFiltPriceObjList = this.activityRewardDetail.getGameFiltPriceObjList();

        ArrayList<FiltPriceInfo> gameFiltPriceInfoList = new ArrayList<FiltPriceInfo>();
        for (int i = 0; i < gameFiltPriceObjList.size(); i++) {
            FiltPriceInfo priceInfo = new FiltPriceInfo();
            priceInfo.setStartMoney(gameFiltPriceObjList.get(i).getStartMoney());
            priceInfo.setEndMoney(gameFiltPriceObjList.get(i).getEndMoney());
            gameFiltPriceInfoList.add(priceInfo);
        }

        return gameFiltPriceInfoList;
    }

    /**
     * The log is sent first. A null result means nothing can be recommended, so the page shows its
     * all-complete state; otherwise the page is updated with the returned task.
     */
    private void recommendCompleteHelper(Object parameter) {
        sendLogUploadHelper(parameter);

        // The null branch relies on activityTaskInfo from an earlier task completion.
        if (parameter == null) {
            taskAllCompleteHandle();
        } else {
            //继续展现下一个 任务 应用 或 游戏
            Factoray.getInstance().getMsgObject().sendMessage("ActivityPageCompleteUpdateMsg", "", "", parameter);
        }
    }

    //发送日志上报
    private void sendLogUploadHelper(Object parameter) {
        // A null result always logs. A non-null result must be a TaskBase, and it logs only when
        // apps were preferred but a game came back.
        if (parameter == null) {
            sendLogUploadMsg();
        } else {
            //不为空时 仅在 优先推荐应用 但推荐到游戏 时上报
            TaskBase taskBaseObj = (TaskBase) parameter;
            // Uses the post-increment count, so this is the account that drove the request just
            // answered.
            RewardAccount rewardAccount = getNowRewardAccount();

            if (rewardAccount.getPriorityRecommend().equals("appprogram") && taskBaseObj.getObjTypeKey().equals("game")) {
                sendLogUploadMsg();
            }
        }
    }

    /**
     * Sends a one-off log entry for an activity app that could not be done, with the user, app
     * version, channel and device identifiers.
     */
    private void sendLogUploadMsg() {
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");        //用户数据信息
        AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");

        String imeiOne = SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 0);
        String imeiTwo = SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 1);
        String oaId = SystemTool.getOaid();

        // Device id prefers the OAID, then the IMEI from slot 0, then the IMEI from slot 1, each
        // used only if the earlier one is empty.
        String deviceId = oaId;
        if (SystemTool.isEmpty(deviceId)) {
            deviceId = imeiOne;
            if (SystemTool.isEmpty(deviceId)) {
                deviceId = imeiTwo;
            }
        }

        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // init starts a fresh request on the shared tool before the builder calls. The URL is
        // overridden with the anti-cheating sync URL from SoftInfo, and startSync sends it.
        dataSyncTool
                .init()
                .setSyncIdCard("sendLogUploadMsg")
                .setSyncType("download")
                .setSyncInfo("UserLogController", "logEscalation")
                .addParameter("userId", personInfoRecord.getUserId())
                .addParameter("appId", softInfo.getSoftId())
                .addParameter("versionId", softInfo.getVersionId())
                .addParameter("channelId", appModifyFile.getChannel())
                .addParameter("deviceId", deviceId)
                .addParameter("oneType", "activityAppNotDoType")
                .addParameter("imeiOne", imeiOne)
                .addParameter("imeiTwo", imeiTwo)
                .addParameter("oaId", oaId)
                .addParameter("behaviorName", "宝藏活动应用不可做")
                .addParameter("behaviorContent", "宝藏活动应用不可做")
                .setCustomSyncUrl(softInfo.getAntiCheatingSyncUrl())
                .startSync();
    }
}
