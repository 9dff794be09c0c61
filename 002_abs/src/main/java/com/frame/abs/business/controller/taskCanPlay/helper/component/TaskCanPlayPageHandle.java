/*
 * Builds and shows the task pull-back popup. On TaskCanPlayPageMsg it collects tasks from three
 * SDK task managers whose app is installed. With no tasks it replies that there is nothing to
 * show; otherwise it records the display in PopIntervalRecord and fills the popup with the count,
 * the summed reward and the rows. A row click looks the task up again in AllTaskExecuteManage by
 * key, opens its app and uploads an OPEN_APP action. The close button closes the popup.
 * requestObjKey holds the requester between messages.
 */
package com.frame.abs.business.controller.taskCanPlay.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.taskCanPlay.helper.bztool.CanPlayTaskShow;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.popconfig.PullActive;
import com.frame.abs.business.view.taskCanPlay.TaskCanPlayPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ItemData;
import com.planet.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.planet.land.business.tool.TaskActionUploadTool;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 任务拉活弹窗：列出已安装、可继续体验的任务及其奖励；点击任务打开应用继续体验。
 * 没有可展示的任务时回复 TaskCanPlayPopNoOpenMsg（参数为请求方标识）
 */
public class TaskCanPlayPageHandle extends ComponentBase {
    //弹窗控件
    public static final String listUiCode = "任务拉活弹窗任务列表";
    /**
     * Control ids; click messages are matched against these exact strings.
     */
    public static final String closeUiCode = "任务拉活弹窗-关闭按钮";

    //SDK任务管理对象关键字（应用、游戏、审核）
    protected static final String[] manageKeys = {"AppprogramTaskManage", "GameTaskConfigManage", "VendorPublishManage"};

    //请求方标识
    protected String requestObjKey = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = pageOpenMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = listClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closeClickMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //打开拉活弹窗
    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matches on the message name only, whatever the id, so any sender can ask for the popup.
        if (msg.equals("TaskCanPlayPageMsg")) {
            requestObjKey = parameter == null ? "" : parameter.toString();
            ArrayList<CanPlayTaskShow> taskShowList = getCanPlayTaskList();
            if (taskShowList.isEmpty()) {
                // The requester key is sent back as the parameter, so the requester can tell that
                // its own request was declined.
                Factoray.getInstance().getMsgObject().sendMessage("TaskCanPlayPopNoOpenMsg", "", "", requestObjKey);
            } else {
                PopIntervalRecord popIntervalRecord = (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");
                // The interval record is updated only when the popup is really shown; an empty
                // list leaves it untouched.
                popIntervalRecord.showSucHandle(PullActive.class);
                TaskCanPlayPopManage popManage = getPopManage();
                popManage.openPop();
                popManage.setAllNum(taskShowList.size());
                popManage.setAllMoney(getAllMoney(taskShowList));
                popManage.setList(taskShowList);
            }
            isHandle = true;
        }
        return isHandle;
    }

    //点击任务：打开应用继续体验
    protected boolean listClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(listUiCode) && msg.equals("LIST_CLICK_ITEM")) {
            // The clicked item's data is expected to be the CanPlayTaskShow row; any other type
            // would fail the cast.
            CanPlayTaskShow taskShow = (CanPlayTaskShow) ((ItemData) parameter).getData();
            AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) com.planet.land.frame.base.Factoray
                    .getInstance().getModel("AllTaskExecuteManage");
            // The task is looked up afresh because it may have been removed since the popup
            // opened; null means it is gone.
            TaskBase taskBase = allTaskExecuteManage.getTaskObj(taskShow.getTaskObjKey());
            if (taskBase == null) {
                toastTips("任务已下架");
            } else {
                // The app is opened first and the action uploaded after; both happen only when the
                // task still exists.
                SystemTool.openApp(taskBase.getAppPackageName());
                TaskActionUploadTool tool = (TaskActionUploadTool) com.planet.land.frame.base.Factoray
                        .getInstance().getTool("TaskActionUploadTool");
                tool.uploadAction(taskBase, TaskActionUploadTool.Type.OPEN_APP);
            }
            isHandle = true;
        }
        return isHandle;
    }

    //关闭弹窗
    protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(closeUiCode) && msg.equals("MSG_CLICK")) {
            getPopManage().closePop();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 可继续体验的任务：SDK中应用已安装的任务
     */
    protected ArrayList<CanPlayTaskShow> getCanPlayTaskList() {
        ArrayList<CanPlayTaskShow> taskShowList = new ArrayList<>();
        for (String manageKey : manageKeys) {
            TaskExecuteManageBase taskManage = (TaskExecuteManageBase) com.planet.land.frame.base.Factoray
                    .getInstance().getModel(manageKey);
            // Rows are appended in manageKeys order, so the list groups tasks by manager in that
            // order.
            for (TaskBase taskBase : taskManage.getTaskObjList()) {
                // Only tasks whose app package is installed qualify; every row gets an empty local
                // URL and a false MiaoTi flag.
                if (com.planet.land.frame.iteration.tools.SystemTool.isInstall(taskBase.getAppPackageName())) {
                    taskShowList.add(new CanPlayTaskShow(taskBase.getObjKey(), taskBase.getUserRewardMoney(),
                            taskBase.getRecommendDes(), taskBase.getTaskName(), taskBase.getTaskIconOnlineUrl(),
                            "", false));
                }
            }
        }
        return taskShowList;
    }

    //全部任务奖励合计（非数字金额不计入）
    protected String getAllMoney(ArrayList<CanPlayTaskShow> taskShowList) {
        BigDecimal allMoney = BigDecimal.ZERO;
        for (CanPlayTaskShow taskShow : taskShowList) {
            try {
                // Example: amounts "1.50", "2" and "abc" give 1.50 + 2 = 3.50, and the unparseable
                // one is skipped; an empty string also throws and is skipped.
                allMoney = allMoney.add(new BigDecimal(taskShow.getTaskMoney()));
            } catch (Exception e) {
            }
        }
        // toPlainString prevents the exponent form that stripTrailingZeros can produce: 3.50
        // becomes "3.5", and 100 becomes 1E+2 but prints as "100".
        return allMoney.stripTrailingZeros().toPlainString();
    }

    protected TaskCanPlayPopManage getPopManage() {
        return (TaskCanPlayPopManage) Factoray.getInstance().getTool(TaskCanPlayPopManage.objKey);
    }
}
