/*
 * Fills the earnings-detail list on the billing page in pages of about ten records, walking
 * backwards through days. The init message shows loading and requests the list of days
 * (DayStatisticsGoldFlowObjManage). When that succeeds, counters reset to the first day and
 * setData loops: it downloads one day's UserGoldFlow, appends its records, advances
 * lastNum/lastDate and calls setData again. The loop stops once nowNum reaches needNum or no days
 * remain, and outputDataFinalResult then redraws the whole accumulated list. Scrolling to the
 * bottom resets only nowNum, so loading resumes at the next unread day.
 */
package com.frame.abs.business.controller.billingDetailsPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.billingDetailsPage.helper.bztool.DetailsTabRecord;
import com.frame.abs.business.model.billingDetailsPage.DayStatisticsGoldFlowObjManage;
import com.frame.abs.business.model.billingDetailsPage.GoldFlow;
import com.frame.abs.business.model.billingDetailsPage.UserGoldFlow;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.billingDetailsPage.EarnDetailListManage;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class EarnDetailListHandle extends ComponentBase {

    public EarnDetailListHandle() {
        // Field initializers have already run, so listManage exists here; it is handed to
        // bzViewManage before init(), and the code-registration methods below go through
        // bzViewManage.
        bzViewManage = listManage;
        init();
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Whenever another tab is selected, every message is ignored, including init and download
        // results.
        if (detailsTabRecord.getTabCode() != 0) {
            return false;
        }

        isHandle = initMsgHandle(id,msg,parameter);

        if (!isHandle) {
            isHandle = downloadSucHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = downloadErrHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = downloadErrReslutHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = scrollBottomMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = dayDownloadSucHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = dayDwnloadFailHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = dayDownloadFailReTryHandle(id, msg, parameter);
        }
        return isHandle;
    }


    protected boolean scrollBottomMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("账单明细页-赚钱明细列表层") && msg.equals("BEGAN_LOAD_MORE_REFRESH_DATA")) {
            // Only the per-page count is reset; lastNum, lastDate and the accumulated list are
            // kept, so the next day after the last one read is fetched.
            setInitDate();
            setData();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean downloadSucHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals(this.idCard) && msg.equals("DataSynchronizerDowload")) {
            // Order matters: the records are stored and counted for the current lastDate before
            // setNowDateRetrogress moves on to the next day.
            nowResultObjAddList();
            nowResultNumAdd();
            setNowDateRetrogress();
            setData();
            listManage.hideUpMore();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean downloadErrHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals(this.idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            // The error key carries a "_v4_error" suffix, and downloadErrReslutHandle matches the
            // confirm message built from that same key.
            netWorkErrTips(this.idCard + "_v4_error");
            listManage.hideUpMore();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean downloadErrReslutHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("确定提示弹窗模板") && msg.equals(this.idCard + "_v4_error_确定消息")) {
            // lastNum was not advanced on failure, so this retries the same day.
            setData();
            listManage.hideUpMore();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean initMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Matched on the message alone, with any id.
        if(msg.equals("MyPageEarnDetaolInit")) {
            loaddingShow("加载中...");
            listManage.setUseModeKey(PageKey.myPage);
            listManage.initList();
            sendDayStatisticsGoldFlowObjSyncMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean dayDownloadSucHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals(this.goldDayIdCard) && msg.equals("DataSynchronizerDowload")) {
            HashMap<String,String> map = (HashMap<String, String>) parameter;
            // Only errCode "10000" counts as success; any other code shows errMsg under the
            // per-day key and disables load-more.
            if (Objects.equals(map.get("errCode"), "10000")) {
                initData();
                setData();
            } else {
                loaddingClose();
                setLoadMoreClose();
                showErrTips(idCard, map.get("errMsg"));
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean dayDwnloadFailHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals(this.goldDayIdCard) && msg.equals("DataSynchronizerDowloadFail")) {
            loaddingClose();
            netWorkErrTips(goldDayIdCard);
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean dayDownloadFailReTryHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Confirming the day-list error popup resends the day-list sync from the start.
        if(id.equals("确定提示弹窗模板") && msg.equals(this.goldDayIdCard + "_确定消息")) {
            sendDayStatisticsGoldFlowObjSyncMsg();
            isHandle = true;
        }

        return isHandle;
    }
    
    @Override
    protected boolean initControlCode() {
        // The first no-more control is registered under the withdrawal list page key; the rest use
        // this class's key.
        bzViewManage.registerCode(WithdrawListPageBz.PageKey.myPage,
                listManage.txRecordNoMoreDataControId1,
                "账单明细页-没有更多");
        bzViewManage.registerCode(PageKey.myPage,
                listManage.txRecordNoMoreDataControId,
                "赚钱明细页-没有更多");
        bzViewManage.registerCode(PageKey.myPage,
                listManage.recordListNoDataControlId,
                "账单明细页-空白层");
        bzViewManage.registerCode(PageKey.myPage,
                listManage.earnDetailControId,
                "账单明细页-赚钱明细列表层");
        bzViewManage.registerCode(PageKey.myPage,
                listManage.earnDetailListControId,
                "账单明细页-赚钱明细列表");
        bzViewManage.registerCode(PageKey.myPage,
                listManage.earnTxControId,
                "账单明细页-提现记录列表层");
        return true;
    }


    @Override
    protected boolean initModeCode() {
        bzViewManage.registerModeCode(listManage.txRecordListModeControId,
                "账单明细模板");
        bzViewManage.registerModeCode(listManage.recordListModeLogoControlId,
                "账单明细模板-图标");
        bzViewManage.registerModeCode(listManage.recordListModeTitleControlId,
                "账单明细模板-标题");
        bzViewManage.registerModeCode(listManage.recordListModeGoldControlId,
                "账单明细模板-金币");
        bzViewManage.registerModeCode(listManage.recordListModeAmountControlId,
                "账单明细模板-提现金额");
        bzViewManage.registerModeCode(listManage.recordListModeDateControlId,
                "账单明细模板-日期");
        bzViewManage.registerModeCode(listManage.recordListModeStateControlId,
                "账单明细模板-打款状态");
        bzViewManage.registerModeCode(listManage.recordListModeTimePageControlId,
                "账单明细模板-累计提现金额");

        bzViewManage.registerModeCode(listManage.moneyPageTitleMoney,
                "账单明细模板-累计提现金额");
        bzViewManage.registerModeCode(listManage.moneyPageTitle,
                "账单明细模板-标题日期");


        return true;
    }


    protected void setData() {
        if (isNeedGoOnLoading()) {
            sendMyWithdrawRecordLoadMsg();
        } else {
            outputDataFinalResult();
        }
    }


    protected boolean isNeedGoOnLoading() {
        // Both conditions must hold: unread days remain (lastNum < day count) and this page still
        // has fewer than needNum records.
        return isDayGoOnGetData() && isNumGoOnGetData();
    }

    /** 输出最终结果 */
    protected void outputDataFinalResult() {
        loaddingClose();
        if (goldFlowArrayList.isEmpty()) {
            listManage.showNoData("暂无明细，快去赚钱吧~", "戳一下赚钱");
            setLoadMoreClose();
        } else {
            listManage.hideNoData();
            listManage.clearList();
            for (int i = 0; i < goldFlowArrayList.size(); i++) {
                listManage.addListData(goldFlowArrayList.get(i));
            }
        }
        // nullNum counts the empty days seen since the last output. If it equals needDay (7),
        // load-more is closed; otherwise load-more stays open, unless the check below finds that
        // no days remain.
        if (nullNum == needDay) {
            setLoadMoreClose();
            if (!goldFlowArrayList.isEmpty()) {
                listManage.showNoMoreData();
            }
        } else {
            setLoadMoreUse();
        }
        if (!isDayGoOnGetData()) {
            if (!goldFlowArrayList.isEmpty()) {
                listManage.showNoMoreData();
            }
            setLoadMoreClose();
        }

        listManage.hideUpMore();
        // Reset here, so the empty-day count covers one page only.
        nullNum = 0;
    }

    /** 计算当下结果 */
    protected void nowResultObjAddList() {
        ArrayList<GoldFlow> list = getWithdrawalObj(lastDate);
        if (list.isEmpty()) {
            //当日无流水记录
            nullNum++;
        } else {
            String gold = setAllMoney(list);
            // Records are added from the last index down. The first one added carries the day's
            // total, converted to money. Example: golds "30" and "50" sum to "80"; index 1 gets
            // nowAllMoney from 80 and is added, then index 0.
            for (int i = list.size() - 1; i >= 0 ; i--) {
                if (i == list.size() - 1) {
                    GoldFlow goldFlow = list.get(i);
                    goldFlow.setNowAllMoney(BzSystemTool.goldCoinsToMoeny(gold));
                    goldFlowArrayList.add(goldFlow);
                } else {
                    goldFlowArrayList.add(list.get(i));
                }
            }
        }
    }

    /** 当下结果数量累加 */
    protected void nowResultNumAdd() {
        // Reads the same model as nowResultObjAddList, so an empty day adds 0. Example: days of 4
        // and 7 records give nowNum 4, then 11, which stops the page at 11.
        nowNum = nowNum + getWithdrawalObj(lastDate).size();
    }

    protected boolean isDayGoOnGetData() {
        DayStatisticsGoldFlowObjManage dayStatisticsGoldFlowObjManage = (DayStatisticsGoldFlowObjManage) Factoray.getInstance().getModel("DayStatisticsGoldFlowObjManage");
        return dayStatisticsGoldFlowObjManage.getDayStatisticsGoldFlowObjList().size() > lastNum;
    }

    protected boolean isNumGoOnGetData() {
        return nowNum < needNum;
    }

    protected void sendMyWithdrawRecordLoadMsg() {
        PersonInfoRecord record = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        String uid = record.getUserId();
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .addParameter("date", lastDate)
                .addParameter("userId", uid)
                .setModelKey(uid + "_" + lastDate + "_UserGoldFlow")
                .setSyncType("download")
                .startSync();
    }

    /** 获取当前时间模型 */
    protected ArrayList<GoldFlow> getWithdrawalObj(String time) {
        UserGoldFlow goldFlow = (UserGoldFlow) Factoray.getInstance().getModel(creatAllWithdrawalApplySummaryObjKey(time));
        return goldFlow.getGoldFlowList();
    }

    protected String creatAllWithdrawalApplySummaryObjKey(String time) {
        PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        String uid = personInfoObj.getUserId();
        return uid + "_" + time + "_UserGoldFlow";
    }

    protected void initData() {
        nowNum = 0;
        lastNum = 0;
        DayStatisticsGoldFlowObjManage dayStatisticsGoldFlowObjManage = (DayStatisticsGoldFlowObjManage) Factoray.getInstance().getModel("DayStatisticsGoldFlowObjManage");
        if (!dayStatisticsGoldFlowObjManage.getDayStatisticsGoldFlowObjList().isEmpty()) {
            // If the day list is empty, lastDate keeps its old value (null on first use);
            // isDayGoOnGetData is then false, so no per-day download starts and the empty state is
            // shown.
            lastDate = (String) dayStatisticsGoldFlowObjManage.getDayStatisticsGoldFlowObjList().get(0);
        }
        goldFlowArrayList.clear();
        goldFlowArrayList = new ArrayList<>();
    }

    protected void setNowDateRetrogress() {
        DayStatisticsGoldFlowObjManage dayStatisticsGoldFlowObjManage = (DayStatisticsGoldFlowObjManage) Factoray.getInstance().getModel("DayStatisticsGoldFlowObjManage");
        lastNum++;
        // Past the last day, lastDate stays on the final day; isDayGoOnGetData turns false, so
        // setData outputs instead of downloading again.
        if (lastNum < dayStatisticsGoldFlowObjManage.getDayStatisticsGoldFlowObjList().size()) {
            lastDate = (String) dayStatisticsGoldFlowObjManage.getDayStatisticsGoldFlowObjList().get(lastNum);
        }
    }

    protected void setInitDate() {
        nowNum = 0;
    }

    protected void setLoadMoreClose() {
        listManage.setCloseInitMore();
    }

    protected void setLoadMoreUse() {
        listManage.setOpenInitMore();
    }

    protected String setAllMoney(ArrayList<GoldFlow> list) {
        long gold = 0;
        for (int i = 0; i < list.size(); i++) {
            // Each gold number must parse as a long, or Long.parseLong throws
            // NumberFormatException.
            gold = gold + Long.parseLong(list.get(i).getGoldNumber());
        }
        return gold + "";
    }

    protected String lastDate;
    /**
     * Target record count per page; one whole day is always added, so a page can exceed it.
     */
    protected int needNum = 10;
    protected int nowNum = 0;
    /**
     * Number of empty days since the last output at which load-more is closed.
     */
    protected int needDay = 7;
    protected String idCard = "earnDetailListHandle";
    protected ArrayList<GoldFlow> goldFlowArrayList = new ArrayList<>();
    /**
     * Days read since the last output that had no records.
     */
    protected int nullNum = 0;
    /**
     * Index into the day list of the next day to fetch; also serves as the count of days already
     * read.
     */
    protected int lastNum = 0;
    protected String goldDayIdCard = "EarnDetailListHandleIdCard";
    /**
     * Looked up once at construction and then shared by every message check.
     */
    protected DetailsTabRecord detailsTabRecord = (DetailsTabRecord) Factoray.getInstance().getModel("DetailsTabRecord");
    protected EarnDetailListManage listManage = new EarnDetailListManage();


    /**
     * 发送每日金币流水模型变化同步消息
     **/
    protected void sendDayStatisticsGoldFlowObjSyncMsg() {
        // The list is cleared and loading shown on each send, including retries from the error
        // popup.
        listManage.clearList();
        loaddingShow("加载中...");
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init()
                .setSyncIdCard(goldDayIdCard)
                .addParameter("userId", personInfoRecord.getUserId())
                .setModelKey("DayStatisticsGoldFlowObjManage")
                .setSyncType("download")
                .startSync();
    }

    @Override
    protected void loaddingShow(String content) {
        // The content text is ignored; this shared list loading control is shown with mode 1 and
        // hidden with mode 3.
        Factoray.getInstance().getUiObject().getControl("账单明细页-列表通用加载页").setShowMode(1);
    }

    @Override
    protected void loaddingClose() {
        Factoray.getInstance().getUiObject().getControl("账单明细页-列表通用加载页").setShowMode(3);
    }

    public static class PageKey {
        public static String myPage = "赚钱明细";
    }
}
