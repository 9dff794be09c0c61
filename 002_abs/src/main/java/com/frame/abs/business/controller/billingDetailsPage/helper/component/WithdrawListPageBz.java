/*
 * Builds the withdrawal-record list of the billing-details page by paging backwards through
 * per-day withdrawal summaries. An init message triggers a download of the user's list of
 * withdrawal dates. Each date's records are then downloaded one day at a time and appended to
 * withdrawObjLIst, and the cursor (lastNum, lastDate) steps to the next date. This repeats until
 * at least needNum records have arrived in the current pass or the dates run out, and then the
 * whole accumulated list is pushed to txRecodeManage. Scrolling to the bottom resets only the pass
 * counter and resumes from the cursor, while a page resume or a new date list starts over, and a
 * failed download shows a popup whose confirmation repeats it.
 */
package com.frame.abs.business.controller.billingDetailsPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.billingDetailsPage.helper.bztool.DetailsTabRecord;
import com.frame.abs.business.model.billingDetailsPage.AllWithdrawalApplySummary;
import com.frame.abs.business.model.billingDetailsPage.UserWithdrawObjManage;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.billingDetailsPage.EarnDetailTxRecodeManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/**
 * 提现记录列表业务类
 */
public class WithdrawListPageBz extends ComponentBase {
    /**
     * 最后一天的日期   用于拉取数据
     */
    protected String lastDate;

    /**
     * Minimum number of records one load pass gathers before it stops requesting further days;
     * isNumGoOnGetData compares nowNum against it, so a pass can overshoot when a day holds
     * several records, e.g. 8 collected plus a day of 4 gives 12.
     */
    protected int needNum = 10;
    /**
     * 当前提现记录数目
     */
    protected int nowNum = 0;

    /**
     * 获取数据的时候 所获取的数据日期
     */
    protected String nowGetInitDate;

    /**
     * 连续无数据天数上限
     */
    protected int needDay = 7;

    /**
     * Sync id for the per-day record downloads; success and failure messages are matched on it,
     * and the error popup id idCard + "_v4_error" is built from it.
     */
    protected String idCard = "WithdrawListPageBz";

    /**
     * 提现记录数据
     */
    protected ArrayList<WithdrawRecordInfo> withdrawObjLIst = new ArrayList<>();

    /**
     * 存在多少天 无数据条件
     */
    protected int nullNum = 0;

    /**
     * 最后一天的日期 查询数据的角标
     */
    protected int lastNum = 0;

    /**
     * 提现记录日期列表拉取标识
     */
    protected String goldDayIdCard = "WithdrawListPageBzIdCard";


    /**
     * 账单明细页当前标签记录
     */
    protected DetailsTabRecord detailsTabRecord = (DetailsTabRecord) Factoray.getInstance().getModel("DetailsTabRecord");

    /**
     * 显示明细
     */
    protected EarnDetailTxRecodeManage txRecodeManage = new EarnDetailTxRecodeManage();


    public WithdrawListPageBz() {
        super();
        // The registration methods below write through bzViewManage, so it must point at
        // txRecodeManage before init() runs.
        bzViewManage = txRecodeManage;
        init();
    }


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Handlers run only while the tab record holds code 1; otherwise every message returns
        // false. Handlers are tried in turn and the chain stops at the first one that returns
        // true.
        if (detailsTabRecord.getTabCode() == 1) {
            isHandle = initMsgHandle(id, msg, parameter);
            if (!isHandle) {
                isHandle = downloadSucHandle(id, msg, parameter);
            }
            if (!isHandle) {
                isHandle = downloadErrHandle(id, msg, parameter);
            }
            if (!isHandle) {
                //错误弹窗确认后重新执行数据加载
                isHandle = downloadErrReslutHandle(id, msg, parameter);
            }

            if (!isHandle) {
                isHandle = scrollBottomMsgHandle(id, msg, parameter);
            }

            if (!isHandle) {
                isHandle = listClickMsgHandle(id, msg, parameter);
            }
            if (!isHandle) {
                isHandle = orderUpdateMsgHandle(id, msg, parameter);
            }
            if (!isHandle) {
                isHandle = dayDownloadSucHandle(id, msg, parameter);
            }
            if (!isHandle) {
                isHandle = dayDwnloadFailHandle(id, msg, parameter);
            }
            if (!isHandle) {
                isHandle = dayDownloadFailReTryHandle(id, msg, parameter);
            }
        }
        return isHandle;
    }


    protected boolean dayDownloadSucHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(goldDayIdCard) &&
                msg.equals("DataSynchronizerDowload")) {
            // A freshly downloaded date list makes any earlier cursor meaningless, so counters and
            // the accumulated records are reset before loading starts again from the first date.
            initData();
            setData();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean dayDwnloadFailHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(goldDayIdCard) &&
                msg.equals("DataSynchronizerDowloadFail")) {
            // The popup's confirm message carries goldDayIdCard, which dayDownloadFailReTryHandle
            // matches to repeat the date-list download.
            loaddingClose();
            netWorkErrTips(goldDayIdCard);
            isHandle = true;
        }
        return isHandle;
    }


    protected boolean dayDownloadFailReTryHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("确定提示弹窗模板") &&
                msg.equals(goldDayIdCard + "_" + "确定消息")) {
            sendDayStatisticsGoldFlowObjSyncMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean scrollBottomMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("账单明细页-提现记录列表层") &&
                msg.equals("BEGAN_LOAD_MORE_REFRESH_DATA")) {
            // Only the pass counter resets; lastNum, lastDate and withdrawObjLIst keep their
            // values, so the next pass resumes at the next unread date and the rendered list grows
            // rather than being replaced.
            setInitDate();
            setData();
            isHandle = true;

        }
        return isHandle;
    }


    protected boolean downloadSucHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) &&
                msg.equals("DataSynchronizerDowload")) {


            // Order matters: both the append and the count read the summary stored for lastDate,
            // so they must run before setNowDateRetrogress moves lastDate to the next day; setData
            // then either requests that day or renders.
            nowResultObjAddList();
            nowResultNumAdd();

            setNowDateRetrogress();

            setData();

            txRecodeManage.hideUpMore();

            isHandle = true;
        }
        return isHandle;
    }


    protected boolean downloadErrHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) &&
                msg.equals("DataSynchronizerDowloadFail")) {

            // The cursor has not advanced on failure, so confirming this popup
            // (downloadErrReslutHandle) calls setData and requests the same lastDate again.
            netWorkErrTips(idCard + "_v4_error");
            txRecodeManage.hideUpMore();
            isHandle = true;
        }
        return isHandle;
    }


    protected boolean downloadErrReslutHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("确定提示弹窗模板") &&
                msg.equals(idCard + "_v4_error_" + "确定消息")) {

            setData();
            txRecodeManage.hideUpMore();

            isHandle = true;
        }

        return isHandle;
    }


    protected boolean initMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matched on the message alone, whatever the sender id; the date list is downloaded first,
        // and records follow once dayDownloadSucHandle receives it.
        if (msg.equals("MyPageWithdrawDetaolInit")) {
            loaddingShow("加载中...");
            txRecodeManage.setUseModeKey(PageKey.myPage);
            txRecodeManage.initList();
            sendDayStatisticsGoldFlowObjSyncMsg();
            isHandle = true;
        }
        return isHandle;
    }


    protected boolean orderUpdateMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("账单明细页") &&
                msg.equals("PAGE_RESUME")) {
            // Rebuilds from the date list already held, without downloading it again: initData
            // moves the cursor back to the first date and empties the records. isHandle stays
            // false, so PAGE_RESUME still reaches the later handlers.
            loaddingShow("加载中...");
            txRecodeManage.setUseModeKey(PageKey.myPage);
            txRecodeManage.initList();

            initData();

            setData();
        }
        return isHandle;
    }


    protected boolean listClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("账单明细页-提现记录列表") &&
                msg.equals("LIST_CLICK_ITEM")) {
            // parameter is cast to an ItemData whose data is a WithdrawRecordInfo placed there by
            // addListData; the record is forwarded as the parameter of the detail-page open
            // message.
            ItemData itemData = (ItemData) parameter;
            WithdrawRecordInfo withdrawRecordInfo = (WithdrawRecordInfo) itemData.getData();
            Factoray.getInstance().getMsgObject().sendMessage("OpenWithdrawRecordDetailPageMsg", "", "", withdrawRecordInfo);
            isHandle = true;
        }
        return isHandle;
    }


    @Override
    protected boolean initControlCode() {
        // Binds the view's control ids to named page controls under a page key; the first entry
        // uses EarnDetailListHandle's page key, the others this class's PageKey.myPage.
        bzViewManage.registerCode(EarnDetailListHandle.PageKey.myPage, EarnDetailTxRecodeManage.txRecordNoMoreDataControId1, "赚钱明细页-没有更多");
        bzViewManage.registerCode(PageKey.myPage, EarnDetailTxRecodeManage.txRecordNoMoreDataControId, "账单明细页-没有更多");
        bzViewManage.registerCode(PageKey.myPage, EarnDetailTxRecodeManage.recordListNoDataControlId, "账单明细页-空白层");
        bzViewManage.registerCode(PageKey.myPage, EarnDetailTxRecodeManage.earnDetailControId, "账单明细页-提现记录列表层");
        bzViewManage.registerCode(PageKey.myPage, EarnDetailTxRecodeManage.earnDetailListControId, "账单明细页-提现记录列表");
        bzViewManage.registerCode(PageKey.myPage, EarnDetailTxRecodeManage.earnControId, "账单明细页-赚钱明细列表层");


        return true;
    }

    /**
     * 建立 模板对象与 页面控件层对象的 映射关系
     *
     * @return boolean
     */
    @Override
    protected boolean initModeCode() {
        // Binds the list item template and its child controls to the view's template ids, which
        // the rows filled by addListData rely on.
        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.txRecordListModeControId, "账单明细模板");
        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.recordListModeLogoControlId, "账单明细模板-图标");
        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.recordListModeTitleControlId, "账单明细模板-标题");
        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.recordListModeGoldControlId, "账单明细模板-金币");
        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.recordListModeAmountControlId, "账单明细模板-提现金额");
        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.recordListModeDateControlId, "账单明细模板-日期");
        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.recordListModeStateControlId, "账单明细模板-打款状态");

        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.recordListModeTimePageControlId, "账单明细模板-累计提现金额");

        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.moneyPageTitleMoney, "账单明细模板-累计提现金额");
        bzViewManage.registerModeCode(EarnDetailTxRecodeManage.moneyPageTitle, "账单明细模板-标题日期");
        return true;
    }


    /**
     * 设置数据显示
     */
    protected void setData() {
        // Each call issues at most one day request; the download success handler calls setData
        // again, so loading proceeds as a chain of callbacks rather than a loop.
        if (isNeedGoOnLoading()) {
            sendMyWithdrawRecordLoadMsg();
        } else {
            outputDataFinalResult();
        }

    }


    /**
     * 判断是否需要继续加载
     *
     * @return boolean
     */
    protected boolean isNeedGoOnLoading() {
        boolean isLoad = false;
        // Continue only while an unread date remains and the pass is below needNum; e.g. with 10
        // records already counted it stops even though dates remain.
        if (isDayGoOnGetData() && isNumGoOnGetData()) {
            isLoad = true;
        }
        return isLoad;
    }


    /**
     * 输出数据 结果
     */
    protected void outputDataFinalResult() {
        loaddingClose();
        // The view is cleared and refilled from the entire accumulated list, so records from
        // earlier passes are redrawn, not appended.
        if (withdrawObjLIst.isEmpty()) {
            txRecodeManage.showNoData("暂无明细，快去赚钱吧~", "戳一下赚钱");
            setLoadMoreClose();
        } else {
            txRecodeManage.hideNoData();
            txRecodeManage.clearList();

            for (int i = 0; i < withdrawObjLIst.size(); i++) {
                txRecodeManage.addListData(withdrawObjLIst.get(i));
            }
        }


        // nullNum counts days that came back empty since the last render; reaching exactly needDay
        // (7) closes load-more, otherwise it is opened. It resets at the end of this method, so
        // each pass counts afresh.
        if (nullNum == needDay) {
            setLoadMoreClose();
            if (!withdrawObjLIst.isEmpty()) {
                txRecodeManage.showNoMoreData();
            }
        } else {
            setLoadMoreUse();
        }

        // Running out of dates overrides the previous branch: load-more is closed and, when
        // anything is listed, the no-more marker is shown.
        if (!isDayGoOnGetData()) {
            if (!withdrawObjLIst.isEmpty()) {
                txRecodeManage.showNoMoreData();
            }
            setLoadMoreClose();
        }


        txRecodeManage.hideUpMore();
        nullNum = 0;
    }


    /**
     * 将本次查询结果放入列表中
     */
    protected void nowResultObjAddList() {
        // Records are appended from the last index to the first, and only the first one appended
        // carries the day header. The header is the date formatted from list.get(0)'s apply time
        // (seconds) plus the day's total converted from gold. E.g. [A, B, C] is appended as C
        // (with date and total), B, A.
        ArrayList<WithdrawRecordInfo> list = getWithdrawalObj(lastDate);
        // An empty day adds nothing but counts toward nullNum.
        if (list.size() == 0) {
            nullNum++;
        } else {
            String gold = setAllMoney(list);
            String nowSecend = null;
            nowSecend = list.get(0).getWithdrawalApplyTime();

            String nowDate = "";
            if (!SystemTool.isEmpty(nowSecend)) {
                nowDate = SystemTool.timeSecendToString(Long.parseLong(nowSecend), "yyyy-MM-dd");
            }

            for (int i = list.size() - 1; i >= 0; i--) {
                WithdrawRecordInfo withdrawRecordInfo = list.get(i);
                if (i == list.size() - 1) {
                    if (!SystemTool.isEmpty(nowDate)) {
                        withdrawRecordInfo.setNowDate(nowDate);
                    }
                    withdrawRecordInfo.setNowAllMoney(BzSystemTool.goldCoinsToMoeny(gold));
                    withdrawObjLIst.add(withdrawRecordInfo);

                } else {
                    withdrawObjLIst.add(withdrawRecordInfo);
                }
            }
        }
    }

    /**
     * 当前提现记录数目 增加
     */
    protected void nowResultNumAdd() {
        // Re-reads the same summary as nowResultObjAddList, so lastDate must be unchanged between
        // the two calls.
        nowNum = nowNum + getWithdrawalObj(lastDate).size();
    }

    /**
     * 是否 可以继续获取数据
     *
     * @return
     */
    protected boolean isDayGoOnGetData() {

        UserWithdrawObjManage userWithdrawObjManage = (UserWithdrawObjManage) Factoray.getInstance().getModel("UserWithdrawObjManage");

        // True while lastNum still indexes into the date list; e.g. with 5 dates it holds for
        // lastNum 0 through 4.
        if (userWithdrawObjManage.getUserWithdrawObjList().size() > lastNum) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * nowNum 是否小于需要展示的个数
     *
     * @return
     */
    protected boolean isNumGoOnGetData() {
        boolean isLoad = true;
        if (nowNum < needNum) {
            isLoad = true;
        } else {
            isLoad = false;
        }

        return isLoad;
    }


    protected void sendMyWithdrawRecordLoadMsg() {
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        String uid = personInfoRecord.getUserId();

        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");

        // The model key here must equal creatAllWithdrawalApplySummaryObjKey(lastDate), since
        // getWithdrawalObj reads the result back from the model under that key.
        dataSyncTool.init().setSyncIdCard(idCard)
                .addParameter("date", lastDate)
                .addParameter("userId", uid)
                .setModelKey(uid + "_" + lastDate + "_AllWithdrawalApplySummary")
                .setSyncType("download").startSync();
    }





    /*********************************************************************************************************业务工具函数*******************************************************************************************************************/
    protected ArrayList<WithdrawRecordInfo> getWithdrawalObj(String time) {
        AllWithdrawalApplySummary allWithdrawalApplySummary = (AllWithdrawalApplySummary) Factoray.getInstance().getModel(creatAllWithdrawalApplySummaryObjKey(time));

        return allWithdrawalApplySummary.getAllWithdrawalRecordKeyList();
    }


    protected String creatAllWithdrawalApplySummaryObjKey(String time) {
        PersonInfoRecord personInfoObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        String uid = personInfoObj.getUserId();

        return uid + "_" + time + "_AllWithdrawalApplySummary";
    }


    /**
     * 数据 初始化
     */
    protected void initData() {
        nowNum = 0;
        lastNum = 0;

        UserWithdrawObjManage userWithdrawObjManage = (UserWithdrawObjManage) Factoray.getInstance().getModel("UserWithdrawObjManage");

        // With an empty date list lastDate keeps its previous value; isDayGoOnGetData then returns
        // false, so setData requests nothing and the empty state is shown.
        if (!userWithdrawObjManage.getUserWithdrawObjList().isEmpty()) {
            lastDate = (String) userWithdrawObjManage.getUserWithdrawObjList().get(0);
        }

        withdrawObjLIst.clear();
        withdrawObjLIst = new ArrayList<>();
    }


    /**
     * 設置日期 倒退
     */
    protected void setNowDateRetrogress() {
        UserWithdrawObjManage userWithdrawObjManage = (UserWithdrawObjManage) Factoray.getInstance().getModel("UserWithdrawObjManage");
        // lastNum always advances, but lastDate is replaced only while the new index is in range;
        // past the end it keeps the last date and isDayGoOnGetData stops further requests.
        lastNum++;

        if (lastNum < userWithdrawObjManage.getUserWithdrawObjList().size()) {
            lastDate = (String) userWithdrawObjManage.getUserWithdrawObjList().get(lastNum);
        }
    }


    protected void sendDayStatisticsGoldFlowObjSyncMsg() {
        // Clears the rendered list and shows loading before requesting the user's date list into
        // the UserWithdrawObjManage model that initData and the cursor methods read.
        txRecodeManage.clearList();
        loaddingShow("加载中...");
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");

        dataSyncTool.init().setSyncIdCard(goldDayIdCard)
                .addParameter("userId", personInfoRecord.getUserId())
                .setModelKey("UserWithdrawObjManage")
                .setSyncType("download").startSync();
    }


    protected void setInitDate() {
        nowNum = 0;
    }


    protected void setLoadMoreClose() {
        txRecodeManage.setCloseInitMore();
    }

    protected void setLoadMoreUse() {
        txRecodeManage.setOpenInitMore();
    }


    /**
     * Sums the spend gold of one day's records as a long and returns it as a string, e.g. "100"
     * and "250" give "350". Each value goes through Long.parseLong, so a non-numeric value throws
     * NumberFormatException.
     */
    protected String setAllMoney(ArrayList<WithdrawRecordInfo> list) {
        long gold = 0;
        for (int i = 0; i < list.size(); i++) {
            long nowMoney = Long.parseLong(list.get(i).getSpendGold());
            gold = gold + nowMoney;
        }
        return gold + "";
    }


    public static class PageKey {
        /**
         * Page key under which the controls are registered and which is passed to setUseModeKey
         * before the list is initialised.
         */
        public static String myPage = "提现明细";
    }


    @Override
    protected void loaddingShow(String content) {
        // The content argument is not used; the shared list loading control is switched to show
        // mode 1, and loaddingClose sets mode 3.
        Factoray.getInstance().getUiObject().getControl("账单明细页-列表通用加载页").setShowMode(1);
    }

    @Override
    protected void loaddingClose() {
        Factoray.getInstance().getUiObject().getControl("账单明细页-列表通用加载页").setShowMode(3);
    }

}
