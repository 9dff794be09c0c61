/*
 * Keeps the detail of one treasure time-limited activity (counters, timing, close rules, reward
 * accounts, recommendation filters and window texts), synced from the reply's returnData. type is
 * the only field jsonToObj never touches, so it must be set through setType before a sync.
 * jsonToObj overwrites every other scalar and rebuilds the three lists in place. completeTaskCount
 * and taskMaxShowCount have setters so callers can move them as tasks finish. initData resets
 * everything, type included.
 */
package com.frame.abs.business.model.activityRewardDetail;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 宝藏限时福利活动详情：按活动类型（type）从服务器同步。含完成计数、关闭规则、奖励账户、推荐条件与弹窗文案；
 * 完成任务数与可展示任务数在本地随任务完成更新
 */
public class ActivityRewardDetail extends BusinessModelBase {
    /**
     * Key this model is registered and looked up under.
     */
    public static final String objKey = "ActivityRewardDetail";

    //活动类型（打开方传入，同步时作为参数）
    protected String type = "";
    //已完成任务数
    protected int completeTaskCount = 0;
    //还可展示的任务数
    protected int taskMaxShowCount = 0;
    //活动需完成任务数
    protected int activityCompleteTaskCount = 0;
    //关闭按钮延迟显示时间（秒）
    protected int closeButtonShowTime = 0;
    //活动结束时间（秒）
    protected long endTime = 0;
    //注册验证请求冷却时间（秒）
    protected long registerRequestCoolTime = 0;
    //是否可直接关闭
    protected boolean isClose = false;
    //打开时是否自动下载
    protected boolean isAutoDownload = false;
    //提现账户的任务奖励金额
    protected String rewardMoney = "";
    //弹窗标题
    protected String windowTopDesc = "";
    //不可关闭提示，needTime 为剩余时间
    protected String noCloseDesc = "";
    //任务进行中不可关闭提示
    protected String taskPlayingNoCloseDesc = "";
    //任务完成标题（奖励到提现钱包），taskName 为任务名
    protected String completeTaskRewardWithdrawDesc = "";
    //任务完成标题（奖励到余额），taskName 为任务名
    protected String completeTaskToBalanceDesc = "";
    //继续任务描述（提现钱包），number 为任务数
    protected String continueTaskToWithdrawDesc = "";
    //继续任务描述（余额），number 为任务数
    protected String continueTaskToBalanceDesc = "";
    //全部完成按钮文案
    protected String taskCompleteButtonDes = "";
    //全部完成描述
    protected String taskCompleteCenterDes = "";
    //看视频领取按钮文案
    protected String phaseViewDesc = "";
    //按钮底部描述，needTime 为时间
    protected String buttonBottomDesc = "";
    //游戏任务描述
    protected String gameCompleteTaskDesc = "";
    //任务规则描述
    protected String taskRuleDesc = "";
    //步骤一描述
    protected String firstStepDesc = "";
    //步骤二描述
    protected String secondStepDesc = "";
    //步骤三描述
    protected String thirdStepDesc = "";
    //做其他任务按钮去向（taskPage_app/taskPage_game/taskPage_audit）
    protected String taskButtonType = "";
    //任务完成方式
    protected String taskCompleteType = "";
    //任务可推荐类型
    protected String canRecommendType = "";
    //可推荐任务类型筛选
    protected String canRecommendObjType = "";
    //可推荐任务对象关键字列表
    protected String taskObjKeyList = "";
    //任务可推荐标签
    protected String showTaskSign = "";
    //任务金额排序
    protected String taskPriceSort = "";
    //可推荐游戏厂商
    protected String gameRecommendVendor = "";
    //游戏可推荐标签
    protected String gameRecommendSign = "";
    //奖励账户列表
    protected ArrayList<RewardAccount> rewardAccountObjList = new ArrayList<>();
    //可推荐任务金额区间
    protected ArrayList<FiltPriceInfo> filtPriceObjList = new ArrayList<>();
    //可推荐游戏金额区间
    protected ArrayList<FiltPriceInfo> gameFiltPriceObjList = new ArrayList<>();

    /**
     * Fixes only where the request goes. Which activity is fetched comes from type, which is set
     * later through setType.
     */
    public ActivityRewardDetail() {
        serverRequestObjKey = "TaskManage";
        serverRequestMsgKey = "gainActivityRewardDetail";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    /**
     * Returns every field to its declared default, type included, and empties the three lists in
     * place. jsonToObj does not call this method, so only an explicit call clears the activity
     * type.
     */
    public void initData() {
        type = "";
        completeTaskCount = 0;
        taskMaxShowCount = 0;
        activityCompleteTaskCount = 0;
        closeButtonShowTime = 0;
        endTime = 0;
        registerRequestCoolTime = 0;
        isClose = false;
        isAutoDownload = false;
        rewardMoney = "";
        windowTopDesc = "";
        noCloseDesc = "";
        taskPlayingNoCloseDesc = "";
        completeTaskRewardWithdrawDesc = "";
        completeTaskToBalanceDesc = "";
        continueTaskToWithdrawDesc = "";
        continueTaskToBalanceDesc = "";
        taskCompleteButtonDes = "";
        taskCompleteCenterDes = "";
        phaseViewDesc = "";
        buttonBottomDesc = "";
        gameCompleteTaskDesc = "";
        taskRuleDesc = "";
        firstStepDesc = "";
        secondStepDesc = "";
        thirdStepDesc = "";
        taskButtonType = "";
        taskCompleteType = "";
        canRecommendType = "";
        canRecommendObjType = "";
        taskObjKeyList = "";
        showTaskSign = "";
        taskPriceSort = "";
        gameRecommendVendor = "";
        gameRecommendSign = "";
        rewardAccountObjList.clear();
        filtPriceObjList.clear();
        gameFiltPriceObjList.clear();
    }

    @Override
    public void jsonToObj(String jsonStr) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(JsonTool.objKey);
        JSONObject json = jsonTool.jsonToObject(jsonStr);
        JSONObject returnJson = jsonTool.jsonToObject(jsonTool.getString(json, "returnData"));
        // Returning here leaves all previous data untouched, including counters moved locally
        // through the setters.
        if (returnJson == null) {
            return;
        }
        // Counts are parsed as long and cast to int. "12" gives 12, empty or decimal text such as
        // "1.5" gives 0, and a value beyond int range wraps in the cast: for example, 4294967297
        // becomes 1. This line replaces any locally updated completeTaskCount with the server's
        // value.
        completeTaskCount = (int) toLong(jsonTool.getString(returnJson, "completeTaskCount"));
        taskMaxShowCount = (int) toLong(jsonTool.getString(returnJson, "taskMaxShowCount"));
        activityCompleteTaskCount = (int) toLong(jsonTool.getString(returnJson, "activityCompleteTaskCount"));
        closeButtonShowTime = (int) toLong(jsonTool.getString(returnJson, "closeButtonShowTime"));
        // endTime and registerRequestCoolTime are kept as long without a cast, so they hold the
        // full parsed range.
        endTime = toLong(jsonTool.getString(returnJson, "endTime"));
        registerRequestCoolTime = toLong(jsonTool.getString(returnJson, "registerRequestCoolTime"));
        // Both flags are assigned on every sync that has returnData, never carried over.
        isClose = jsonTool.getBool(returnJson, "isClose");
        isAutoDownload = jsonTool.getBool(returnJson, "isAutoDownload");
        // Every text field from here on is copied verbatim. Placeholders in the texts are left
        // untouched for the caller to replace.
        rewardMoney = jsonTool.getString(returnJson, "rewardMoney");
        windowTopDesc = jsonTool.getString(returnJson, "windowTopDesc");
        noCloseDesc = jsonTool.getString(returnJson, "noCloseDesc");
        taskPlayingNoCloseDesc = jsonTool.getString(returnJson, "taskPlayingNoCloseDesc");
        completeTaskRewardWithdrawDesc = jsonTool.getString(returnJson, "completeTaskRewardWithdrawDesc");
        completeTaskToBalanceDesc = jsonTool.getString(returnJson, "completeTaskToBalanceDesc");
        continueTaskToWithdrawDesc = jsonTool.getString(returnJson, "continueTaskToWithdrawDesc");
        continueTaskToBalanceDesc = jsonTool.getString(returnJson, "continueTaskToBalanceDesc");
        taskCompleteButtonDes = jsonTool.getString(returnJson, "taskCompleteButtonDes");
        taskCompleteCenterDes = jsonTool.getString(returnJson, "taskCompleteCenterDes");
        phaseViewDesc = jsonTool.getString(returnJson, "phaseViewDesc");
        buttonBottomDesc = jsonTool.getString(returnJson, "buttonBottomDesc");
        gameCompleteTaskDesc = jsonTool.getString(returnJson, "gameCompleteTaskDesc");
        taskRuleDesc = jsonTool.getString(returnJson, "taskRuleDesc");
        firstStepDesc = jsonTool.getString(returnJson, "firstStepDesc");
        secondStepDesc = jsonTool.getString(returnJson, "secondStepDesc");
        thirdStepDesc = jsonTool.getString(returnJson, "thirdStepDesc");
        // The recommendation settings stay as raw strings. taskObjKeyList in particular is kept as
        // one string and is not split here.
        taskButtonType = jsonTool.getString(returnJson, "taskButtonType");
        taskCompleteType = jsonTool.getString(returnJson, "taskCompleteType");
        canRecommendType = jsonTool.getString(returnJson, "canRecommendType");
        canRecommendObjType = jsonTool.getString(returnJson, "canRecommendObjType");
        taskObjKeyList = jsonTool.getString(returnJson, "taskObjKeyList");
        showTaskSign = jsonTool.getString(returnJson, "showTaskSign");
        taskPriceSort = jsonTool.getString(returnJson, "taskPriceSort");
        gameRecommendVendor = jsonTool.getString(returnJson, "gameRecommendVendor");
        gameRecommendSign = jsonTool.getString(returnJson, "gameRecommendSign");
        // The list is cleared before the refill so accounts from an earlier sync never linger; an
        // absent array leaves it empty.
        rewardAccountObjList.clear();
        JSONArray rewardAccountArray = jsonTool.getArray(returnJson, "rewardAccountObjList");
        if (rewardAccountArray != null) {
            for (int i = 0; i < rewardAccountArray.length(); i++) {
                RewardAccount rewardAccount = new RewardAccount();
                // Accounts keep array order. Nothing here sorts them or indexes them by
                // rewardCount, so finding the account for a given count means scanning the list.
                rewardAccount.jsonToObj(jsonTool.getObj(rewardAccountArray, i));
                // If getObj yields null, the account keeps its defaults, including rewardCount 0,
                // and is still added.
                rewardAccountObjList.add(rewardAccount);
            }
        }
        // Both price lists go through readFiltPriceList, which clears its target first, so they
        // are rebuilt the same way as the reward accounts.
        readFiltPriceList(jsonTool, jsonTool.getArray(returnJson, "filtPriceObjList"), filtPriceObjList);
        readFiltPriceList(jsonTool, jsonTool.getArray(returnJson, "gameFiltPriceObjList"), gameFiltPriceObjList);
    }

    /**
     * Fills list in place from array, one FiltPriceInfo per element, in order. Clearing comes
     * before the null check, so a missing array empties the list instead of keeping old ranges.
     * Because the same list object is reused, references handed out earlier by the getters see the
     * new content.
     */
    protected void readFiltPriceList(JsonTool jsonTool, JSONArray array, ArrayList<FiltPriceInfo> list) {
        list.clear();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            FiltPriceInfo filtPriceInfo = new FiltPriceInfo();
            // A null element gives a range with empty start and end money that is still added,
            // which keeps positions aligned with the array.
            filtPriceInfo.jsonToObj(jsonTool.getObj(array, i));
            list.add(filtPriceInfo);
        }
    }

    //数字文本转数值，空或非数字为0
    protected long toLong(String value) {
        // Long.parseLong accepts only an optional sign and digits: "-5" gives -5, while " 5",
        // "5.0" and null throw and give 0.
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getType() {
        return type;
    }

    /**
     * The only way type gets a value; neither the constructor nor jsonToObj sets it.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getCompleteTaskCount() {
        return completeTaskCount;
    }

    /**
     * Local update between syncs; the next jsonToObj with returnData replaces it with the server's
     * count.
     */
    public void setCompleteTaskCount(int completeTaskCount) {
        this.completeTaskCount = completeTaskCount;
    }

    public int getTaskMaxShowCount() {
        return taskMaxShowCount;
    }

    /**
     * Local update between syncs; the next jsonToObj with returnData replaces it.
     */
    public void setTaskMaxShowCount(int taskMaxShowCount) {
        this.taskMaxShowCount = taskMaxShowCount;
    }

    public int getActivityCompleteTaskCount() {
        return activityCompleteTaskCount;
    }

    public int getCloseButtonShowTime() {
        return closeButtonShowTime;
    }

    /**
     * The parsed value, unchanged; 0 when the server sent no number.
     */
    public long getEndTime() {
        return endTime;
    }

    public long getRegisterRequestCoolTime() {
        return registerRequestCoolTime;
    }

    public boolean isClose() {
        return isClose;
    }

    public boolean isAutoDownload() {
        return isAutoDownload;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public String getWindowTopDesc() {
        return windowTopDesc;
    }

    public String getNoCloseDesc() {
        return noCloseDesc;
    }

    public String getTaskPlayingNoCloseDesc() {
        return taskPlayingNoCloseDesc;
    }

    public String getCompleteTaskRewardWithdrawDesc() {
        return completeTaskRewardWithdrawDesc;
    }

    public String getCompleteTaskToBalanceDesc() {
        return completeTaskToBalanceDesc;
    }

    public String getContinueTaskToWithdrawDesc() {
        return continueTaskToWithdrawDesc;
    }

    public String getContinueTaskToBalanceDesc() {
        return continueTaskToBalanceDesc;
    }

    public String getTaskCompleteButtonDes() {
        return taskCompleteButtonDes;
    }

    public String getTaskCompleteCenterDes() {
        return taskCompleteCenterDes;
    }

    public String getPhaseViewDesc() {
        return phaseViewDesc;
    }

    public String getButtonBottomDesc() {
        return buttonBottomDesc;
    }

    public String getGameCompleteTaskDesc() {
        return gameCompleteTaskDesc;
    }

    public String getTaskRuleDesc() {
        return taskRuleDesc;
    }

    public String getFirstStepDesc() {
        return firstStepDesc;
    }

    public String getSecondStepDesc() {
        return secondStepDesc;
    }

    public String getThirdStepDesc() {
        return thirdStepDesc;
    }

    public String getTaskButtonType() {
        return taskButtonType;
    }

    public String getTaskCompleteType() {
        return taskCompleteType;
    }

    public String getCanRecommendType() {
        return canRecommendType;
    }

    public String getCanRecommendObjType() {
        return canRecommendObjType;
    }

    public String getTaskObjKeyList() {
        return taskObjKeyList;
    }

    public String getShowTaskSign() {
        return showTaskSign;
    }

    public String getTaskPriceSort() {
        return taskPriceSort;
    }

    public String getGameRecommendVendor() {
        return gameRecommendVendor;
    }

    public String getGameRecommendSign() {
        return gameRecommendSign;
    }

    /**
     * Returns the live list, not a copy; it is cleared and refilled on every sync that has
     * returnData.
     */
    public ArrayList<RewardAccount> getRewardAccountObjList() {
        return rewardAccountObjList;
    }

    /**
     * Live list; readFiltPriceList clears and refills it on every sync that has returnData.
     */
    public ArrayList<FiltPriceInfo> getFiltPriceObjList() {
        return filtPriceObjList;
    }

    /**
     * Live list, rebuilt the same way as the task price ranges.
     */
    public ArrayList<FiltPriceInfo> getGameFiltPriceObjList() {
        return gameFiltPriceObjList;
    }
}
