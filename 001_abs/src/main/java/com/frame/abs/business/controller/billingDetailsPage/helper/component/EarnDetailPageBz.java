/*
 * Drives the billing details page. It handles the opening request with a tab code, switching
 * between the earn-detail tab (0) and the withdrawal-record tab (1), the back button, the
 * empty-state prompt button and page-update messages. The selected tab lives in the
 * DetailsTabRecord model, so an update message requests data for whichever tab was last chosen.
 * butonManage serves as bzViewManage, and initControlCode registers the page's control ids with it
 * under the PageKey.myPage mode.
 */
package com.frame.abs.business.controller.billingDetailsPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.ActivityPopSyncHandle;
import com.frame.abs.business.controller.billingDetailsPage.helper.bztool.DetailsTabRecord;
import com.frame.abs.business.model.homePage.GroupInfo;
import com.frame.abs.business.model.homePage.GroupListInfo;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.tool.chatPage.ChatPageOpenTool;
import com.frame.abs.business.view.billingDetailsPage.EarnDetailSelectButonManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class EarnDetailPageBz extends ComponentBase {
    //账单明细tab记录类
    protected DetailsTabRecord tabRecord = (DetailsTabRecord) Factoray.getInstance().getModel("DetailsTabRecord");
    //状态图管理类
    protected EarnDetailSelectButonManage butonManage = new EarnDetailSelectButonManage();

    public EarnDetailPageBz() {
        //需要赋值
        bzViewManage = butonManage;
        // bzViewManage is assigned first so that registrations made through it, as in
        // initControlCode, land on butonManage.
        init();
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // The open and update handlers match on msg alone, whatever the id; the click handlers
        // need both id and MSG_CLICK.
        boolean isHandle = initPageInfo(id, msg, parameter);
        if (!isHandle) {
            isHandle = detailClickDeal(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = txRecordClickDeal(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closeClickDeal(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = pokeClickDeal(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = pageUpdateMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }


    /**
     * 提示点击
     */
    protected boolean pokeClickDeal(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("账单明细页-空白层-提示按钮")
                && msg.equals("MSG_CLICK")) {
            // In audit mode, the prompt opens the first chat group instead of sending the guide
            // message.
            if (((UnlockConfig) Factoray.getInstance().getModel("UnlockConfig")).isAuditMode()) {
                openFirstChatGroup();
            } else {
                sendMsgOpenGuide();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean pageUpdateMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Refreshes data for the recorded tab without opening the page again.
        if (msg.equals("UpdateMyPageEarnDetail")) { //id肯定是唯一
            //进行对应的页面初始化处理
            pageOpenHelper();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 初始化页面
     */
    protected boolean initPageInfo(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("OpenMyPageEarnDetal")) { //id肯定是唯一
            try {
                // A non-Integer parameter throws ClassCastException and a null one throws on
                // unboxing; both fall back to tab 0. For example, passing 1 opens on withdrawal
                // records.
                int tabCode = (Integer) parameter;
                tabRecord.setTabCode(tabCode);
            } catch (Exception e) {
                tabRecord.setTabCode(0);
            }
            //打开显示页面
            UIManager uiManager = (UIManager) Factoray.getInstance()
                    .getUiObject().getBussiness(UIKeyDefine.UIManager);
            // The page opens before the mode and tab selection are applied and before data is
            // requested.
            uiManager.openPage("账单明细页");
            //设置使用模式
            //对页面样式进行切换处理
            butonManage.setUseModeKey(PageKey.myPage);
            // Selects the recorded tab and sends that tab's data request.
            pageOpenHelper();
            //打开广告页面
            openAdPage();
            //活动弹窗请求发送
            ActivityPopSyncHandle.openActivityPop("moneyDetail");
            isHandle = true;
        }
        return isHandle;
    }

    @Override
    protected boolean initControlCode() {
        // Each tab title layer is registered under two codes, a button code and a plain one, plus
        // an underline code; the summary-layer codes follow. Everything goes under myPage.
        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.earnDetailButtonControId,
                "账单明细页-tab层-赚钱明细标题层");
        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.earnDetailButtonSelectControId,
                "账单明细页-tab层-赚钱明细下划线");

        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.earnDetailControId,
                "账单明细页-tab层-赚钱明细标题层");
        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.earnTxControId,
                "账单明细页-tab层-提现记录标题层");

        //提现记录选择
        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.txRecordButtonControId,
                "账单明细页-tab层-提现记录标题层");
        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.txRecordButtonSelectControId,
                "账单明细页-tab层-提现记录下划线");

        //赚钱明细
        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.goldUiCode,
                "赚钱明细页-汇总层-金牌数据");
        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.silverUiCode,
                "赚钱明细页-汇总层-银牌数据");
        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.bronzeUiCode,
                "赚钱明细页-汇总层-铜牌数据");

        //类别界面
        bzViewManage.registerCode(PageKey.myPage,
                EarnDetailSelectButonManage.taskTypeUiCode,
                "赚钱明细页-汇总层");
        return true;
    }

    /*
     *明细点击处理
     *
     * */
    protected boolean detailClickDeal(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("账单明细页-tab层-赚钱明细标题层")
                && msg.equals("MSG_CLICK")) { //id肯定是唯一
            //切换对应的类别
            tabRecord.setTabCode(0);
            butonManage.setDetailSelect(0);
            sendEarnDetailMsg();
            isHandle = true;
        }
        return isHandle;
    }

    /*
     *提现记录点击处理
     *
     * */
    protected boolean txRecordClickDeal(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("账单明细页-tab层-提现记录标题层")
                && msg.equals("MSG_CLICK")) { //id肯定是唯一
            tabRecord.setTabCode(1);
            butonManage.setDetailSelect(1);
            //请求打开提现记录
            sendWithdrawDetailMsg();
            isHandle = true;
        }
        return isHandle;
    }

    /*
     *关闭按钮点击处理
     *
     * */
    protected boolean closeClickDeal(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("账单明细页-返回按钮") && msg.equals("MSG_CLICK")) {
            closePage();
            isHandle = true;
        }
        return isHandle;
    }

    //赚钱明细请求
    protected void sendEarnDetailMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MyPageEarnDetaolInit",
                "",
                "",
                "");
    }

    protected void openAdPage() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.loadPage("账单明细页-插屏广告");
    }

    //提现记录请求
    protected void sendWithdrawDetailMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MyPageWithdrawDetaolInit",
                "",
                "",
                "");
    }

    protected void sendMsgOpenGuide() {
        Factoray.getInstance().getMsgObject().sendMessage(
                "GuideV4MsgPageOpen",
                "GuideV4ControlTaskGuide",
                "",
                ""
        );
    }

    protected void openFirstChatGroup() {
        GroupListInfo groupListInfoObj = (GroupListInfo)
                Factoray.getInstance().getModel("GroupListInfo");
        // With no chat groups, a toast is shown; otherwise the first group's number opens the chat
        // page.
        if (groupListInfoObj.getChatGroupConfigObjList().isEmpty()) {
            toastTips("快去首页看看吧！");
        } else {
            ChatPageOpenTool.openChatPage(
                    ((GroupInfo) groupListInfoObj.getChatGroupConfigObjList().get(0)).getGroupNumber()
            );
        }
    }

    /*
     *页面打开处理
     *
     * */
    protected void pageOpenHelper() {
        setSelectTab();
        // Codes other than 0 or 1 send no data request, although setSelectTab has already passed
        // the code to butonManage.
        switch (tabRecord.getTabCode()) {
            case 0:
                sendEarnDetailMsg();
                break;
            case 1:
                sendWithdrawDetailMsg();
                break;
        }
    }

    //打开页面
    protected void openPage() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // Closing and then reopening shows the page afresh even when it is already open.
        uiManager.closePage("账单明细页");
        uiManager.openPage("账单明细页");
    }

    //关闭页面
    protected void closePage() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // Goes back through the UI manager's page stack instead of closing by name.
        uiManager.backPage();
    }

    /*
     *点击选中
     *
     * */
    protected void setSelectTab() {
        butonManage.setDetailSelect(tabRecord.getTabCode());
    }

    //页面区域处理
    public static class PageKey {
        //我的界面
        public static String myPage = "账单明细";
    }
}
