/*
 * Tracks which top tab (object type key) of the task page is current and keeps the tab buttons,
 * the content pager and the PlanetLandTool lists in step. When the page opens it sets a listener
 * on TaskPageOpenTool. Once that tool reports init complete, initPage builds objTypeList from the
 * tabs that TaskTopTabTool marks as shown, picks the current key and loads its list; then the
 * pop-up and start-module requests are sent. Pager changes, tab clicks and ActivityRestoreMsg then
 * update nowObjTypeKey and refresh or first-load lists. The isInitApp and isInitGame flags record
 * which of the two lists has been set up since the last initPage, so each is loaded with
 * setListView once and afterwards only refreshed.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.taskPage.bztool.ObjTypeInfo;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.business.controller.taskPage.bztool.TaskTopTabTool;
import com.frame.abs.business.tool.taskPage.TaskPageTopTabManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;

public class TaskPageTopTabHandle extends ComponentBase {
    /**
     * Key of the current tab. It is empty until initPage picks one, and tab clicks compare against
     * it so that clicking the current tab changes nothing.
     */
    protected String nowObjTypeKey = "";
    protected TaskPageUpdateRecord taskPageUpdateRecord = (TaskPageUpdateRecord) Factoray.getInstance().getModel("TaskPageUpdateRecord");
    /**
     * True once the app list has been set up with setListView since the last initPage; isInitGame
     * does the same for the game list.
     */
    protected boolean isInitApp = false;
    protected boolean isInitGame = false;
    protected TaskTopTabTool taskTopTabTool = (TaskTopTabTool) Factoray.getInstance().getTool("TaskTopTabTool");
    /**
     * Keys of the shown tabs in list order. changePageDeal uses the pager's current index directly
     * as an index here, so the order is assumed to match the pager's pages.
     */
    protected ArrayList<String> objTypeList = new ArrayList<>();
    protected TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Handlers are tried in order until one claims the message. appResumeMsgHandle matches on
        // msg alone; the others need both id and msg.
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = taskPageOpenMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = gameTabClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = xzbTabClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = oldTabClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = appprogramTabClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = changePageDeal(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = appResumeMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean taskPageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("5.2任务页") && msg.equals("PAGE_OPEN")) {
            // Nothing is set up here. The work waits for TaskPageOpenTool's callback, and a new
            // listener is set on each PAGE_OPEN.
            tool.setOnTaskPageInitListener(new TaskPageOpenTool.OnTaskPageInitListener() {
                @Override
                public void onInitComplete() {
                    // Runs after TaskPageOpenTool's init completes. It picks the tab and loads its
                    // list first, then sends the pop-up request and the start-module request in
                    // that order.
                    initPage();
                    sendTaskPagePopMsg();
                    sendTaskMonitorMsg();
                }
            });

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean changePageDeal(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("PAGE_CHANGE_MSG") && id.equals("5.2任务页-内容层")) {
            UIPageBaseView page = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层", UIKeyDefine.Page);
            // The pager index picks the key from objTypeList. For example, with shown tabs [game,
            // appprogram], index 1 gives appprogram.
            int i = page.getCurrentItem();
            nowObjTypeKey = objTypeList.get(i);
            TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);

            isHandle = true;
            // App and game pages are bound with setListView the first time they are reached after
            // initPage, and after that they are only refreshed with updateList. The old page
            // instead triggers TaskPageOldListInitMsg.
            if (nowObjTypeKey.equals("appprogram") || nowObjTypeKey.equals("game")) {
                if (!isInitSuc(nowObjTypeKey)) {
                    //没有初始化到列表
                    sendPlantLandListMsg(getPageCode(nowObjTypeKey), nowObjTypeKey);
                    // The list is marked as set up right after the request, so the next visit only
                    // refreshes it.
                    setLoaddingComplete(nowObjTypeKey, true);
                } else {
                    //数据已初始化，更新列表
                    sendUpdateListMsg(nowObjTypeKey);
                }
            } else if (nowObjTypeKey.equals("old")) {
                Factoray.getInstance().getMsgObject().sendMessage("TaskPageOldListInitMsg", "", "", "");
            } else if (nowObjTypeKey.equals("xzb")) {

            }

        }


        return isHandle;
    }

    protected boolean gameTabClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("5.2任务页-标题-游戏") && msg.equals("MSG_CLICK")) {
            // Clicking the already-current tab is claimed but does nothing. Otherwise the key and
            // button selection change and the game list is refreshed; the pager is not moved here.
            if (nowObjTypeKey.equals("game")) {
                isHandle = true;
            } else {
                nowObjTypeKey = "game";
                TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
                sendUpdateListMsg(nowObjTypeKey);
                isHandle = true;
            }
        }
        return isHandle;
    }


    protected boolean xzbTabClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("5.2任务页-标题-小转帮") && msg.equals("MSG_CLICK")) {
            if (nowObjTypeKey.equals("xzb")) {
                isHandle = true;
            } else {
                // Switching to xzb only updates the key and button selection; no list is loaded or
                // refreshed.
                nowObjTypeKey = "xzb";
                TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean oldTabClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("5.2任务页-标题-老版本") && msg.equals("MSG_CLICK")) {
            if (nowObjTypeKey.equals("old")) {
                isHandle = true;
            } else {
                // No TaskPageOldListInitMsg is sent from here; that message comes only from
                // changePageDeal.
                nowObjTypeKey = "old";
                TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
                isHandle = true;
            }
        }
        return isHandle;
    }


    protected boolean appprogramTabClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("5.2任务页-标题-应用") && msg.equals("MSG_CLICK")) {
            if (nowObjTypeKey.equals("appprogram")) {
                isHandle = true;
            } else {
                // Same flow as the game tab: the key and button change, then the app list is
                // refreshed.
                nowObjTypeKey = "appprogram";
                TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
                sendUpdateListMsg(nowObjTypeKey);
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean appResumeMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // When the task page is current, the current tab's list is refreshed and the pop-up
        // request is sent again. A restore while another view is showing is left unclaimed.
        if (msg.equals("ActivityRestoreMsg")) {
            if (isNowTaskPage()) {
                sendUpdateListMsg(nowObjTypeKey);
                sendTaskPagePopMsg();
                isHandle = true;
            }
        }
        return isHandle;
    }


    protected void sendPlantLandListMsg(String uiCode, String objTypeKey) {
        PlanetLandTool planetLandToolObj = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
        // Binds the list for objTypeKey to the content page uiCode by calling PlanetLandTool
        // directly rather than through the message bus.
        planetLandToolObj.setListView(objTypeKey, uiCode);
    }

    protected void sendUpdateListMsg(String objTypeKey) {
        PlanetLandTool planetLandToolObj = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
        planetLandToolObj.updateList(objTypeKey);
    }

    protected boolean isNowTaskPage() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // Compares the UIManager's current view name with the task page id.
        return uiManager.getCurrentView().equals("5.2任务页");
    }

    private String getPageCode(String taskTypeObjKey) {
        // Only game maps to the game content page. Every other key, including xzb, old or empty,
        // gets the app content page id.
        return taskTypeObjKey.equals("game") ? "5.2任务页-内容层-游戏列表内容页" : "5.2任务页-内容层-应用列表内容页";
    }

    protected void setLoaddingComplete(String objTypeKey, boolean isComplete) {
        // Only appprogram and game have flags; xzb and any other key leave both unchanged.
        switch (objTypeKey) {
            case "appprogram":
                isInitApp = isComplete;
                break;
            case "game":
                isInitGame = isComplete;
                break;
            case "xzb":
                break;
        }
    }

    //刷新应用和游戏列表并清除更新标记
    protected void updateList() {
        sendUpdateListMsg("appprogram");
        sendUpdateListMsg("game");
        taskPageUpdateRecord.setAppListUpdate(false);
        taskPageUpdateRecord.setGameListUpdate(false);
    }

    protected boolean isInitSuc(String objTypeKey) {
        // Returns false for any key other than appprogram and game.
        boolean isInit = false;
        switch (objTypeKey) {
            case "appprogram":
                isInit = isInitApp;
                break;
            case "game":
                isInit = isInitGame;
                break;
        }

        return isInit;
    }


    protected void initPage() {
        // Clearing the key first lets the loop below take the first shown tab as the default.
        nowObjTypeKey = "";
        objTypeList.clear();

        ArrayList<ObjTypeInfo> list = taskTopTabTool.getObjTypeKeyList();
        pageNoDataHandle(list);

        for (int i = 0; i < list.size(); i++) {
            ObjTypeInfo objTypeInfo = list.get(i);
            if (objTypeInfo.isShow()) {
                objTypeList.add(objTypeInfo.getObjTypeKey());

                if (SystemTool.isEmpty(nowObjTypeKey)) {
                    nowObjTypeKey = objTypeInfo.getObjTypeKey();
                }
            }
        }

        // A pageTypeCode in the open parameters overrides the default only if it names a shown
        // tab. For example, with game and appprogram both shown, pageTypeCode appprogram selects
        // appprogram, while a hidden or unknown code keeps game.
        String objTypeKey = (String) tool.getParameterMap().get("pageTypeCode");
        if (SystemTool.isEmpty(objTypeKey)) {
            objTypeKey = "";
        }

        if (!SystemTool.isEmpty(objTypeKey)) {
            for (int i = 0; i < list.size(); i++) {
                ObjTypeInfo objTypeInfo = list.get(i);
                if (objTypeInfo.getObjTypeKey().equals(objTypeKey) && objTypeInfo.isShow()) {
                    nowObjTypeKey = objTypeKey;
                    break;
                }
            }
        }

        // Both flags are reset so that after each reopen every list is bound again with
        // setListView on its first visit. Only the chosen tab's list is loaded now and flagged.
        isInitGame = false;
        isInitApp = false;
        // If no tab is shown, nowObjTypeKey stays empty, so the app content page id is passed with
        // an empty key.
        sendPlantLandListMsg(getPageCode(nowObjTypeKey), nowObjTypeKey);
        setLoaddingComplete(nowObjTypeKey, true);
    }

    private void pageNoDataHandle(ArrayList<ObjTypeInfo> list) {
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层");
        UIBaseView uiBaseView1 = Factoray.getInstance().getUiObject().getControl("5.2任务页-列表页-空状态层");
        // At the first shown tab the content layer gets mode 1 and the empty-state layer mode 3,
        // and the method returns. If no tab is shown, the two modes are swapped.
        for (int i = 0; i < list.size(); i++) {
            ObjTypeInfo objTypeInfo = list.get(i);
            if (objTypeInfo.isShow()) {
                uiBaseView.setShowMode(1);
                uiBaseView1.setShowMode(3);
                return;
            }
        }
        uiBaseView.setShowMode(3);
        uiBaseView1.setShowMode(1);
    }

    protected void sendTaskPagePopMsg() {
        // Sent from the init-complete callback and again on each restore while the task page is
        // current.
        Factoray.getInstance().getMsgObject().sendMessage("TaskPagePopRequsetStartMsg", "", "", "");
    }

    protected void sendTaskMonitorMsg() {
        // Sent only from the init-complete callback.
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleRequsetStartMsg", "", "", "");
    }
}
