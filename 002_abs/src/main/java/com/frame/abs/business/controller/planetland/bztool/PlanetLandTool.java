/*
 * Bridges the app's message bus and the planet park SDK's models. sendSDKMsg turns a request key
 * into a direct SDK call and replies at once with a completion message addressed to the caller's
 * id, while the recommendation methods reply through the shared callback message instead. Two maps
 * hold state between calls: the last recommended task per type, used by the change request, and
 * the list container per type, used for redraws.
 */
package com.frame.abs.business.controller.planetland.bztool;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.planet.land.PlanetLandSDK;
import com.planet.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.planet.land.business.model.GainPhaseReward;
import com.planet.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.planet.land.business.tool.TaskActionUploadTool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 星球乐园SDK桥接工具：把应用的请求交给星球乐园SDK（其任务列表、阶段奖励等对象），
 * 并把结果以消息发回应用（调用方按 idCard 接收）。SDK回调统一以 PlanetLandCallBackMsg（id PlanetLandId）发出
 */
public class PlanetLandTool extends ToolsObjectBase {
    public static final String objKey = "PlanetLandTool";

    //SDK回调消息来源标识
    public static final String callBackId = "PlanetLandId";
    //SDK回调：推荐任务
    public static final int RECOMMEND_TASK_CODE = 10012;
    //任务已不可做（调用方删除任务并重新打开）
    public static final String TASK_INVALID_CODE = "10043";

    //任务类型 -> SDK任务管理对象关键字（全部类型的顺序）
    protected static final String[][] typeManageKeys = {
            {"appprogram", "AppprogramTaskManage"},
            {"game", "GameTaskConfigManage"},
            {"audit", "VendorPublishManage"}};

    //各类型最后一次推荐给横向引导的任务，换一换时从其后继续
    protected HashMap<String, String> lastRecommendMap = new HashMap<>();
    //任务列表页：任务类型 -> 列表容器控件
    protected HashMap<String, String> listViewMap = new HashMap<>();

    //************************************** SDK消息 **************************************

    /**
     * 向SDK发送消息，结果以对应的完成消息发回
     * @param idCard 调用方标识（结果消息的id）
     * @param msgKey SDK消息
     * @param param 消息参数
     */
    public void sendSDKMsg(String idCard, String msgKey, Object param) {
        // Unknown keys fall through to default and send no reply, so a caller waiting on an
        // unlisted key never hears back.
        switch (msgKey) {
            case "StartActivityTaskTopSyncMsg":
                //宝藏活动顶部任务同步：SDK重新加载任务列表，成功为"0"
                sendMsg("ActivityTaskTopSyncCompleteMsg", idCard, PlanetLandSDK.getInstance().loadTasks() ? "0" : "1");
                break;
            case "start_guide_task_top_sync_msg":
                //参数为调用方标识
                sendMsg("guide_task_top_sync_complete_msg", (String) param, PlanetLandSDK.getInstance().loadTasks() ? "0" : "1");
                break;
            case "StartActiveRecommendHandleMsg": {
                HashMap<String, Object> map = (HashMap<String, Object>) param;
                // The reply data is the task object itself, or null when nothing qualifies.
                sendMsg("ActiveRecommendCompleteMsg", (String) map.get("idCard"), getActiveRecommendTask(map));
                break;
            }
            case "TaskShortcutStartMsgV2": {
                HashMap<String, Object> map = (HashMap<String, Object>) param;
                // Expects a map holding taskObj; a missing task gives the invalid-task result
                // rather than an exception.
                sendMsg("TaskShortcutStartResultMsgV2", idCard, getTaskStateResult((TaskBase) map.get("taskObj")));
                break;
            }
            case "TaskRegisterStateVeifyMsg": {
                //SDK记录到任务应用在安装之后被打开过即为已注册
                TaskBase taskBase = (TaskBase) ((HashMap<String, Object>) param).get("taskObj");
                TaskActionUploadTool uploadTool = (TaskActionUploadTool) com.planet.land.frame.base.Factoray
                        .getInstance().getTool("TaskActionUploadTool");
                boolean isRegister = uploadTool.isOpenAfterInstall(taskBase.getObjKey());
                HashMap<String, Object> result = new HashMap<>();
                result.put("result", isRegister ? "0" : "1");
                result.put("msg", isRegister ? "" : "未检测到注册，请打开应用完成注册");
                // The reply uses the same "0"/"1" strings as the other results, and its msg text
                // is filled only when registration was not detected.
                sendMsg("TaskRegisterVeifyCompleteMsg", idCard, result);
                break;
            }
            case "ActivityTaskShortcutCompleteMsg": {
                HashMap<String, Object> map = (HashMap<String, Object>) param;
                TaskBase taskBase = (TaskBase) map.get("taskObj");
                HashMap<String, String> result = getTaskStateResult(taskBase);
                //完成的任务不再推荐
                if ("0".equals(result.get("state"))) {
                    deleteTask(taskBase);
                }
                sendMsg("ActivityTaskShortcutCompleteResultMsg", idCard, result);
                break;
            }
            case "GainPhaseRewardSyncMsg": {
                // Here param is a ControlMsgParam whose getParam holds the map, unlike the other
                // cases, which take the map directly.
                HashMap<String, Object> map = (HashMap<String, Object>) ((ControlMsgParam) param).getParam();
                // The reply data is an Integer, 0 or 1, not a string as in the other results.
                sendMsg("GainPhaseRewardSyncCompleteMsg", (String) map.get("idCard"), gainPhaseReward(map));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 订单验证完成回传SDK（SDK无需回复）
     */
    public void sendOrderVerifyCompleteMsg(ArrayList orderList) {
    }

    //************************************** 横向引导推荐 **************************************

    /**
     * 推荐一个任务，结果以SDK回调（10012，des 为任务关键字，无任务为空串）发回
     * @param type allTypes、game、appprogram、audit
     */
    public void getRecommendTask(String type) {
        List<TaskBase> taskList = getTaskList(type);
        // Always the first task in the list, so repeated calls recommend the same task until the
        // list changes; an empty list sends an empty des and stores it.
        String taskObjKey = taskList.isEmpty() ? "" : taskList.get(0).getObjKey();
        lastRecommendMap.put(type, taskObjKey);
        sendCallBackMsg(RECOMMEND_TASK_CODE, taskObjKey);
    }

    /**
     * 换一换：推荐上次推荐任务之后的下一个任务（到末尾后从头开始）
     */
    public void getRecommendTaskChange(String type) {
        List<TaskBase> taskList = getTaskList(type);
        String taskObjKey = "";
        if (!taskList.isEmpty()) {
            // Example: with list [A, B, C], a last key of A gives B, C wraps to A, and a key no
            // longer in the list, or an empty one, restarts at A.
            int index = 0;
            String lastKey = lastRecommendMap.get(type);
            for (int i = 0; i < taskList.size(); i++) {
                if (taskList.get(i).getObjKey().equals(lastKey)) {
                    index = (i + 1) % taskList.size();
                    break;
                }
            }
            taskObjKey = taskList.get(index).getObjKey();
        }
        // Stored even when empty, so after an empty result the next change starts from the first
        // task.
        lastRecommendMap.put(type, taskObjKey);
        sendCallBackMsg(RECOMMEND_TASK_CODE, taskObjKey);
    }

    //************************************** 任务列表页 **************************************

    /**
     * 在任务页的列表容器中展示SDK某类型的任务列表
     */
    public void setListView(String objTypeKey, String uiCode) {
        listViewMap.put(objTypeKey, uiCode);
        updateList(objTypeKey);
    }

    /**
     * 刷新某类型的任务列表（未设置过列表容器时不处理）
     */
    public void updateList(String objTypeKey) {
        String uiCode = listViewMap.get(objTypeKey);
        if (SystemTool.isEmpty(uiCode)) {
            return;
        }
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(uiCode);
        if (uiBaseView == null || !(uiBaseView.getView() instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) uiBaseView.getView();
        // Old rows are removed first, so every update redraws the whole list from the current SDK
        // task objects.
        container.removeAllViews();
        LinearLayout listLayout = new LinearLayout(container.getContext());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        for (final TaskBase taskBase : getTaskList(objTypeKey)) {
            TextView itemView = new TextView(container.getContext());
            // Row text is the name, two spaces, then +amount元; padding values are pixels, as
            // View.setPadding takes them.
            itemView.setText(taskBase.getTaskName() + "  +" + taskBase.getUserRewardMoney() + "元");
            itemView.setTextColor(Color.BLACK);
            itemView.setPadding(32, 24, 32, 24);
            // taskBase is final, so each listener captures its own row's task and opens that
            // task's detail page by its key.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskOpenHelperTool taskOpenHelperTool = (TaskOpenHelperTool) com.planet.land.frame.base.Factoray
                            .getInstance().getTool("TaskOpenHelperTool");
                    taskOpenHelperTool.openDetailPage(taskBase.getObjKey());
                }
            });
            listLayout.addView(itemView);
        }
        // The rows sit in a ScrollView that fills the container, so a long list scrolls within the
        // container's bounds.
        ScrollView scrollView = new ScrollView(container.getContext());
        scrollView.addView(listLayout);
        container.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    //************************************** 内部处理 **************************************

    /**
     * 宝藏活动推荐：在可推荐类型中按优先推荐类型在前的顺序，取第一个（限定任务关键字列表时只取其中的任务）
     * @return 任务对象，无可推荐任务为null
     */
    protected TaskBase getActiveRecommendTask(HashMap<String, Object> map) {
        ArrayList<String> typeList = new ArrayList<>();
        // Missing entries become empty strings through toText, and an empty string means no
        // restriction.
        String priorityRecommend = toText(map.get("priorityRecommend"));
        if (!SystemTool.isEmpty(priorityRecommend)) {
            typeList.add(priorityRecommend);
        }
        String taskType = toText(map.get("taskType"));
        // Example: priorityRecommend game with taskType "appprogram,game" gives the order game,
        // appprogram, and audit is left out; taskType is a substring test, and priorityRecommend
        // is kept even when taskType does not name it.
        for (String[] typeManageKey : typeManageKeys) {
            if (!typeList.contains(typeManageKey[0])
                    && (SystemTool.isEmpty(taskType) || taskType.contains(typeManageKey[0]))) {
                typeList.add(typeManageKey[0]);
            }
        }
        String taskObjKeyList = toText(map.get("taskObjKeyList"));
        for (String type : typeList) {
            for (TaskBase taskBase : getTaskList(type)) {
                // taskObjKeyList is comma separated and each item is trimmed and matched exactly,
                // so "a, b" accepts only keys a and b.
                if (SystemTool.isEmpty(taskObjKeyList) || isInKeyList(taskObjKeyList, taskBase.getObjKey())) {
                    return taskBase;
                }
            }
        }
        return null;
    }

    /**
     * 任务状态结果：任务仍在SDK中为成功（state "0"），否则为任务不可做
     */
    protected HashMap<String, String> getTaskStateResult(TaskBase taskBase) {
        HashMap<String, String> result = new HashMap<>();
        AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) com.planet.land.frame.base.Factoray
                .getInstance().getModel("AllTaskExecuteManage");
        // A task counts as doable only while AllTaskExecuteManage still holds its key; both
        // branches fill state, msg and serverErrorCode, so callers can read all three.
        if (taskBase != null && allTaskExecuteManage.getTaskObj(taskBase.getObjKey()) != null) {
            result.put("state", "0");
            result.put("msg", "");
            result.put("serverErrorCode", "");
        } else {
            result.put("state", "1");
            result.put("msg", "任务已下架，请做其他任务");
            result.put("serverErrorCode", TASK_INVALID_CODE);
        }
        return result;
    }

    /**
     * 按比例计算阶段奖励：任务奖励 * rewardProp / 100，超过 maxRewardMoney（大于0时）取 maxRewardMoney
     * @return 0 成功，1 参数错误
     */
    protected Integer gainPhaseReward(HashMap<String, Object> map) {
        try {
            TaskBase taskBase = (TaskBase) map.get("taskBase");
            // Example: reward 2.00 with rewardProp 15 gives 2.00 × 15 / 100 = 0.30, truncated to
            // two places toward zero; with maxRewardMoney 0.2 it becomes 0.2, and without a cap
            // stripTrailingZeros stores "0.3".
            BigDecimal money = new BigDecimal(taskBase.getUserRewardMoney())
                    .multiply(new BigDecimal(toText(map.get("rewardProp"))))
                    .divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
            String maxRewardMoney = toText(map.get("maxRewardMoney"));
            // A cap that is empty, zero or negative means no cap.
            if (!SystemTool.isEmpty(maxRewardMoney) && new BigDecimal(maxRewardMoney).signum() > 0
                    && money.compareTo(new BigDecimal(maxRewardMoney)) > 0) {
                money = new BigDecimal(maxRewardMoney);
            }
            GainPhaseReward gainPhaseReward = (GainPhaseReward) com.planet.land.frame.base.Factoray
                    .getInstance().getModel("GainPhaseReward");
            gainPhaseReward.setRewardMoney(money.stripTrailingZeros().toPlainString());
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * SDK中某类型的任务（allTypes 为全部类型）
     */
    protected List<TaskBase> getTaskList(String type) {
        ArrayList<TaskBase> taskList = new ArrayList<>();
        for (String[] typeManageKey : typeManageKeys) {
            // allTypes matches every row, so it lists app tasks, then games, then audit tasks; an
            // unknown type gives an empty list.
            if (typeManageKey[0].equals(type) || "allTypes".equals(type)) {
                taskList.addAll(getTaskManage(typeManageKey[1]).getTaskObjList());
            }
        }
        return taskList;
    }

    protected void deleteTask(TaskBase taskBase) {
        for (String[] typeManageKey : typeManageKeys) {
            getTaskManage(typeManageKey[1]).deleteTask(taskBase);
        }
    }

    protected TaskExecuteManageBase getTaskManage(String manageKey) {
        return (TaskExecuteManageBase) com.planet.land.frame.base.Factoray.getInstance().getModel(manageKey);
    }

    protected boolean isInKeyList(String keyList, String key) {
        for (String item : keyList.split(",")) {
            if (item.trim().equals(key)) {
                return true;
            }
        }
        return false;
    }

    protected String toText(Object value) {
        return value == null ? "" : value.toString();
    }

    protected void sendCallBackMsg(int errorCode, String des) {
        HashMap<String, Object> map = new HashMap<>();
        // errorCode goes into the map as a boxed Integer, while des is the task key or an empty
        // string.
        map.put("errorCode", errorCode);
        map.put("des", des);
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setParam(map);
        sendMsg("PlanetLandCallBackMsg", callBackId, controlMsgParam);
    }

    protected void sendMsg(String msg, String id, Object data) {
        // A null id is replaced by an empty string before sending; the data object goes out as
        // given.
        Factoray.getInstance().getMsgObject().sendMessage(msg, id == null ? "" : id, "", data);
    }
}
