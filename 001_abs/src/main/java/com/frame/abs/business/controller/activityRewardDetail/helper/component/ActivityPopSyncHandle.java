/*
 * Drives the flow that opens the activity reward pop-up. A request message starts a download of
 * the ActivityRewardDetail model. A successful download either opens the task list page or starts
 * a top-task sync, and a successful top-task sync starts an SDK recommendation. The recommended
 * task is sent on as an account money request, and the matching account reply opens the activity
 * page. receiveMsg offers each message to the handlers in a fixed order and stops at the first
 * that claims it, while the isSyncing flag and the stored controlMsgParam carry state between
 * these steps.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityMoneyShowTool;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.model.activityRewardDetail.RewardAccount;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.DataSynchronizerReturnOnly;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.planet.land.business.controller.taskCanPlayDetectionManage.bztool.FiltPriceInfo;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ActivityPopSyncHandle extends ComponentBase {

    // 弹窗标识符
    public static final String idCard = "ActivityPopSyncHandle";

    public static final String NORMAL_TYPE = "normal";
    /**
     * Compared with the "mode" entry of the stored request parameters in networkSucMsgHandle; only
     * this value can lead to the task list page.
     */
    public static final String TASK_TYPE = "task";

    /**
     * Parameters of the latest ActivityPageSyncMsg that passed the open-page check;
     * networkSucMsgHandle, networkErrResultHandle and sendNoOpenMsg read it later, so a request
     * must have been stored before their messages arrive.
     */
    private ControlMsgParam controlMsgParam;

    /**
     * True from the start of a download or recommendation until its result message; sendSyncMsg
     * ignores calls while it is set, and the success, failure and recommendation-complete handlers
     * clear it.
     */
    private boolean isSyncing = false;

    /**
     * Fetched once when the component is built; popShowHandle and getNowRewardAccount read
     * recommendation settings and reward tiers from it.
     */
    private ActivityRewardDetail activityRewardDetail = (ActivityRewardDetail) Factoray.getInstance()
            .getModel("ActivityRewardDetail");

    /**
     * 打开宝藏弹窗页面
     */
    public static void openActivityPop(String type){
        // The type travels in the "type" entry, which popSyncMsgHandle stores and later hands to
        // sendSyncMsg.
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPageSyncMsg", "", "",
                controlMsgParam);
    }

    /**
     * 通用消息接收
     * @param id
     *            消息id
     * @param msg
     *            消息内容
     * @param parameter
     *            消息参数
     * @return boolean 消息处理结果
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Each handler returns true once it claims a message and the later ones are then skipped,
        // so a message is acted on by at most one handler.
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = popSyncMsgHandle(id, msg, parameter);// 接收宝藏主界面的点击触发
        }
        if (!isHandle) {
            isHandle = networkSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkErrHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkErrResultHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = accountSyncSucMsg(id, msg, parameter);// 账户同步完成
        }
        if (!isHandle) {
            isHandle = recommendCompleteMsgHandle(id, msg, parameter);// 推荐结束
        }
        if (!isHandle) {
            isHandle = guideTopTaskSyncCompleteMsgHandle(id, msg, parameter);// 宝藏页面顶部任务下载弹窗
        }
        if (!isHandle) {
            isHandle = errPopTipsMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /*
     * 宝藏任务页面顶部任务同步完成提示消息处理
     */
    protected boolean guideTopTaskSyncCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("ActivityTaskTopSyncCompleteMsg")) {
            // "0" means the top-task sync succeeded and the recommendation starts; any other value
            // closes loading and shows a retryable error tip.
            if (parameter.equals("0")) {// 同步成功时，打开弹窗
                popShowHandle();
            }else {
                loaddingClose();
                // Confirming this tip sends the same id plus "_确定消息" under the "确定提示弹窗模板" id,
                // which errPopTipsMsgHandle matches to retry the top-task sync.
                String customMsg = "ActivityTaskTopSyncCompleteMsg_stateMachine_reuqest_error";
                netWorkErrTips(customMsg);
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 网络错误弹窗消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if (id.equals("确定提示弹窗模板") && msg.equals("ActivityTaskTopSyncCompleteMsg_stateMachine_reuqest_error_确定消息")) { //确定按钮的回调
            sendActivityTopTaskSync();// 网络同步任务
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 打开宝藏页面(html)同步点击触发
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean popSyncMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("ActivityPageSyncMsg")) {
            // When the pop-up page is already shown, only the loading indicator is closed and no
            // download starts, but the message still counts as handled.
            if(isOpenPop()){
                loaddingClose();
                isHandle = true;
            }else {
                // Kept so the retry and success handlers can reuse the request's type and mode
                // after this message is gone.
                controlMsgParam = (ControlMsgParam) parameter;
                HashMap<String, String> map = (HashMap<String, String>)controlMsgParam.getParam();
                // When ActivityMoneyShowTool reports that the activity cannot be shown, the flow
                // ends at once with ActivityPopNoOpenMsg.
                boolean isCanShow = ActivityMoneyShowTool.isCanShow();
                if(isCanShow){
                    sendSyncMsg(map.get("type"));
                }else {
                    sendNoOpenMsg();
                }
                isHandle = true;
            }
        }
        return isHandle;
    }

    /**
     * 推荐完成
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean recommendCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("ActiveRecommendCompleteMsg")) {
            // Releases the flag set in popShowHandle so a later request can start a new download.
            isSyncing = false;
            recommendCompleteHelper(parameter);
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 网络请求成功信息处理
     * @param id
     *            调用方标识
     * @param msg
     *            消息标识
     * @param parameter
     *            网络请求结果
     * @return boolean 消息处理结果
     */
    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            isSyncing = false;
            try {
                HashMap<String, String> map = (HashMap<String, String>) parameter;
                // errCode "10000" counts as success; any other code ends the flow with
                // ActivityPopNoOpenMsg.
                if(Objects.equals(map.get("errCode"), "10000")){
                    HashMap<String, String> modeMap =(HashMap<String, String>)controlMsgParam.getParam();
                    // Parameters built by openActivityPop hold only "type", so for them this test
                    // fails and the top-task sync path is taken.
                    if(modeMap.containsKey("mode") && TASK_TYPE.equals(modeMap.get("mode"))){
                        UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
                        // Open page mode 0 opens the task list page with an empty pageTypeCode and
                        // ends this flow there; any other mode continues with the top-task sync.
                        if (unlockConfig.getOpenPageMode() == 0) {
                            HashMap<String, Object> pageParams = new HashMap<>();
                            pageParams.put("pageTypeCode", "");
                            // 打开任务列表页
                            TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance()
                                    .getTool("TaskPageOpenTool");
                            tool.openTaskPage(pageParams);
                        } else {
                            sendActivityTopTaskSync();
                        }
                    }else {
                        sendActivityTopTaskSync();
                    }

                }else {
                    sendNoOpenMsg();
                }

            } catch (Exception e) {
            }
            // The message is claimed even when a cast or lookup above throws, because the empty
            // catch swallows the exception.
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 宝藏弹窗开启主流程模块
     */
    private void popShowHandle(){
        // Set before the SDK request so overlapping requests are refused until
        // recommendCompleteMsgHandle clears it.
        isSyncing = true;
        // The current reward tier supplies the priorityRecommend mode sent below.
        RewardAccount rewardAccount = getNowRewardAccount();

        PlanetLandTool planetLandTool = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");

        HashMap<String, Object> map = new HashMap<>();
        map.put("idCard", ActivityPopSyncHandle.idCard);// 调用方标识
        map.put("taskType", activityRewardDetail.getCanRecommendType());// 任务可推荐类型
        map.put("taskTypeSort", activityRewardDetail.getCanRecommendObjType());// 可推荐任务类型筛选数组
        map.put("taskObjKeyList", activityRewardDetail.getTaskObjKeyList());// 任务类型筛选数组
        map.put("canRecommendLabel", activityRewardDetail.getShowTaskSign());// 任务可推荐标签
        map.put("taskPriceSort", activityRewardDetail.getTaskPriceSort());// 任务金额排序
        map.put("filtPriceInfo", getFiltPriceInfoList());// 可推荐任务金额区间
        map.put("gameFiltPriceObjList", getGameFiltPriceInfoList()); // 可推荐游戏金额区间
        map.put("gameRecommendVendor", activityRewardDetail.getGameRecommendVendor());//可推荐游戏厂商
        map.put("gameRecommendSign", activityRewardDetail.getGameRecommendSign());  // 游戏可推荐标签
        // 推荐模式
        map.put("priorityRecommend", rewardAccount.getPriorityRecommend());
        // The SDK replies with ActiveRecommendCompleteMsg under this component's idCard, carrying
        // the recommended task or null.
        planetLandTool.sendSDKMsg("", "StartActiveRecommendHandleMsg", map);
    }

    /**
     *  获取任务金额过滤区间
     * @return
     */
    private ArrayList<FiltPriceInfo> getFiltPriceInfoList(){
        // Copies each interval's start and end money, in order, into the FiltPriceInfo type that
        // the SDK message uses; an empty model list gives an empty result.
        ArrayList<com.frame.abs.business.model.activityRewardDetail.FiltPriceInfo> filtPriceInfos = activityRewardDetail.getFiltPriceObjList();
        ArrayList<FiltPriceInfo> filtPriceInfoList = new ArrayList<>();

        for(int i= 0 ; i < filtPriceInfos.size() ; i++){
            FiltPriceInfo filtPriceInfo = new FiltPriceInfo();
            filtPriceInfo.setStartMoney(filtPriceInfos.get(i).getStartMoney());
            filtPriceInfo.setEndMoney(filtPriceInfos.get(i).getEndMoney());
            filtPriceInfoList.add(filtPriceInfo);
        }
        return filtPriceInfoList;
    }

    /**
     * 获取游戏金额过滤区间
     * @return
     */
    private ArrayList<FiltPriceInfo> getGameFiltPriceInfoList(){
        // Same copy as getFiltPriceInfoList, applied to the game price intervals.
        ArrayList<com.frame.abs.business.model.activityRewardDetail.FiltPriceInfo> filtPriceInfos = activityRewardDetail.getGameFiltPriceObjList();
        ArrayList<FiltPriceInfo> filtPriceInfoList = new ArrayList<>();

        for(int i= 0 ; i < filtPriceInfos.size() ; i++){
            FiltPriceInfo filtPriceInfo = new FiltPriceInfo();
            filtPriceInfo.setStartMoney(filtPriceInfos.get(i).getStartMoney());
            filtPriceInfo.setEndMoney(filtPriceInfos.get(i).getEndMoney());
            filtPriceInfoList.add(filtPriceInfo);
        }
        return filtPriceInfoList;
    }

    /**
     * 网络不稳定弹窗数据更新
     * @param id
     *            调用方标识
     * @param msg
     *            消息标识
     * @param parameter
     *            网络请求结果
     * @return boolean 消息处理结果
     */
    protected boolean networkErrHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            // Closes loading and clears the flag before showing the tip, so that confirming it can
            // start a new download.
            loaddingClose();
            isSyncing = false;
            netWorkErrTips(idCard + "_reuqest_error");
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 确定按钮回调
     * @param id
     *            弹窗模板标识
     * @param msg
     *            消息标识
     * @param parameter
     *            消息参数
     * @return boolean 消息处理结果
     */
    protected boolean networkErrResultHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("确定提示弹窗模板") && msg.equals(idCard + "_reuqest_error_确定消息")) {
            // Retries the download with the type from the last stored request.
            sendSyncMsg((String)((HashMap<String, String>)controlMsgParam.getParam()).get("type"));// 网络同步
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 发送同步消息
     */
    protected void sendSyncMsg(String type) {
        // A second call while a download or recommendation is pending does nothing, so repeated
        // clicks do not start parallel syncs.
        if (!isSyncing) {
            isSyncing = true;

            ActivityRewardDetail activityRewardDetail = (ActivityRewardDetail) Factoray.getInstance()
                    .getModel("ActivityRewardDetail");
            // The model is reset and given the new type before the download fills it.
            activityRewardDetail.initData();
            activityRewardDetail.setType(type);
            DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance()
                    .getTool("DataSynchronizer");
            String useIdCard = idCard;
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("type", type);
            // The result returns under idCard as DataSynchronizerDowload or
            // DataSynchronizerDowloadFail, handled by the success and failure handlers.
            String objKey = "ActivityRewardDetail";
            ((DataSynchronizerReturnOnly) dataSynchronizer
                    .getDataSyncObj("DataSynchronizerReturnOnly"))
                    .startSyn(objKey, "download", useIdCard, parameters);
        }
    }

    /**
     * 推荐结束
     *
     * @param parameter
     */
    private void recommendCompleteHelper(Object parameter) {

        // Logging runs before the branch, so a null result both sends the log and ends with
        // ActivityPopNoOpenMsg.
        sendLogUploadHelper(parameter);

        if (parameter == null) {
            sendNoOpenMsg();
        } else {
            loaddingClose();
            // The task goes out as taskObj with this idCard, which the account reply carries back
            // so accountSyncSucMsg can recognise it.
            HashMap<String, Object> map = new HashMap<>();
            map.put("taskObj", parameter);
            map.put("idCard", idCard);
            Factoray.getInstance().getMsgObject().sendMessage("AccountMoneyRequestMsg", "", "", map);
        }
    }

    /*
     * 账户同步完成的消息返回，打开宝藏页面
     *
     * @param msg 消息标识
     *
     * @param parameter 同步结果参数
     *
     * @return boolean
     */
    protected boolean accountSyncSucMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("AccountWithdrawTipsSyncCompleteMsg")) {
            if (parameter instanceof HashMap) {
                try {
                    HashMap<String, Object> map = (HashMap<String, Object>) parameter;
                    String resultIdCard = (String)map.get("idCard");
                    // Replies for other callers are not claimed, so receiveMsg passes them on to
                    // its later handlers.
                    if(idCard.equals(resultIdCard)){
                        Factoray.getInstance().getMsgObject().sendMessage("ActivityPageOpenMsg","","", parameter);
                        isHandle = true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return isHandle;
    }

    /**
     * 发送被阻止下载日志
     *
     * @param parameter
     */
    private void sendLogUploadHelper(Object parameter) {
        if (parameter == null) {
            sendLogUploadMsg();
        } else {
            // A non-null result is taken as a TaskBase; the log goes out only when the tier mode
            // is "appprogram" and the task's object type key is "game".
            TaskBase taskBase = (TaskBase) parameter;
            RewardAccount rewardAccount = getNowRewardAccount();
            // 应用强制任务发送行为日志
            if (rewardAccount.getPriorityRecommend().equals("appprogram")
                    && taskBase.getObjTypeKey().equals("game")) {
                sendLogUploadMsg();
            }
        }
    }

    /**
     * 宝藏活动应用不可做日志发送
     */
    private void sendLogUploadMsg() {
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance()
                .getTool("AppModifyFile");

        String imei1 = SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 0);
        String imei2 = SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 1);
        String oaid = SystemTool.getOaid();
        // Device id falls back from OAID to the first IMEI slot, then to the second; for example,
        // empty OAID and empty imei1 give imei2.
        String deviceId = oaid;
        if (SystemTool.isEmpty(deviceId)) {
            if (SystemTool.isEmpty(imei1)) {
                deviceId = imei2;
            } else {
                deviceId = imei1;
            }
        }

        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // Sent to the anti-cheating URL from SoftInfo instead of the default sync address, under
        // the sync id "sendLogUploadMsg".
        dataSyncTool.init().setSyncIdCard("sendLogUploadMsg").setSyncType("download")
                .setSyncInfo("UserLogController", "logEscalation")
                .addParameter("userId", personInfoRecord.getUserId()).addParameter("appId", softInfo.getSoftId())
                .addParameter("versionId", softInfo.getVersionId())
                .addParameter("channelId", appModifyFile.getChannel()).addParameter("deviceId", deviceId)
                .addParameter("oneType", "activityAppNotDoType").addParameter("imeiOne", imei1)
                .addParameter("imeiTwo", imei2).addParameter("oaId", oaid)
                .addParameter("behaviorName", "宝藏活动应用不可做").addParameter("behaviorContent", "宝藏活动应用不可做")
                .setCustomSyncUrl(softInfo.getAntiCheatingSyncUrl()).startSync();
    }

    /**
     * 获取当前宝藏封面
     * @return
     */
    private RewardAccount getNowRewardAccount(){
        RewardAccount result = null;
        // The target reward count is one more than the completed tasks; with 2 completed, the tier
        // with rewardCount 3 is chosen, else the first tier with rewardCount 0, else null.
        int nowCompleteTaskCount = activityRewardDetail.getCompleteTaskCount() + 1;
        ArrayList<RewardAccount> rewardAccountArrayList = activityRewardDetail.getRewardAccountObjList();
        for(RewardAccount rewardAccount : rewardAccountArrayList){
            if(rewardAccount.getRewardCount() == nowCompleteTaskCount){
                result = rewardAccount;
                break;
            }
        }
        if(result == null){
            for(RewardAccount rewardAccount : rewardAccountArrayList){
                if(rewardAccount.getRewardCount() == 0){
                    result = rewardAccount;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 发送宝藏页面顶部任务同步消息
     */
    protected void sendActivityTopTaskSync() {
        PlanetLandTool planetLandTool = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
        // The result returns as ActivityTaskTopSyncCompleteMsg and is handled by
        // guideTopTaskSyncCompleteMsgHandle.
        planetLandTool.sendSDKMsg("", "StartActivityTaskTopSyncMsg", "");
    }
    protected void sendNoOpenMsg(){
        // Passes along the parameters of the last stored request.
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPopNoOpenMsg","","", controlMsgParam);
    }

    /**
     * 判断是否打开宝藏活动弹窗
     * @return
     */
    protected boolean isOpenPop(){
        UIManager uINManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // True while the UI manager reports the activity pop-up page "宝藏限时福利弹窗" as shown.
        return uINManager.isPageIn("宝藏限时福利弹窗");
    }
}
