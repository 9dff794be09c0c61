/*
 * Fills and toggles the withdraw record list page. addAllListData clears the list and walks the
 * records in the given order. It formats each apply time to a day string and shows a date header
 * only on the first item of each run of equal days. Each record is added through addListData,
 * which skips keys already in the list, and the list is refreshed once at the end. Each item's
 * controls are addressed as prefix + "_" + the item's mode object key, and setItemData fills the
 * header, icon, title, time and state text. Other methods switch the "see more", empty-state and
 * load-more parts of the page.
 */
package com.frame.abs.business.view.withdrawRecord;

import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

public class WithdrawRecordListViewManage
{

    /**
     * The template and page control IDs. Per-item IDs are the template-based prefixes below plus
     * "_" and the item's mode object key.
     */
    public static final String listModeUiCode = "提现记录列表模板";
    public static final String listUiCode = "提现记录页-内容层-记录列表";
    public static final String listPageUiCode = "提现记录页-内容层-记录列表层";
    public static final String withdrawTitlePageUiCode = listModeUiCode + "-累计金额层";
    public static final String dataUiCode = listModeUiCode + "-内容层-提现标题层-日期";
    public static final String titleUiCode = listModeUiCode + "-内容层-提现标题层-标题";
    public static final String withdrawMoneyTextUiCode = listModeUiCode + "-金额";
    public static final String withdrawDateTextUiCode = listModeUiCode + "-日期";
    public static final String withdrawIconUiCode = listModeUiCode + "-图标";
    public static final String withdrawStateUiCode = listModeUiCode + "-内容层-状态";

    public static final String noDataUiCode = "提现记录页-内容层-缺省层";
    public static final String noMoreDataUiCode = "提现记录页-内容层-记录列表层-查看更多层";

    /**
     * 添加列表数据
     * 
     * @param withdrawRecordModel
     */
    public static void addListData(WithdrawRecordInfo withdrawRecordModel, boolean isShowTitle, String todayMoney, String date)
    {
        UIListView listViewObj = getListObj();
        // A record whose key is already listed is skipped, and its existing controls are left as
        // they were.
        if (!listViewObj.isInList(withdrawRecordModel.getObjKey()))
        {
            // The returned ItemData carries the record and the mode object key that names the
            // item's created controls.
            ItemData itemData = listViewObj.addItem(withdrawRecordModel.getObjKey(), listModeUiCode, withdrawRecordModel);
            setItemData(itemData, isShowTitle, todayMoney, date);
        }
    }

    /**
     * 添加全部数据
     * 
     * @param withdrawRecordInfoObjList
     */
    public static void addAllListData(ArrayList<WithdrawRecordInfo> withdrawRecordInfoObjList)
    {
        UIListView listViewObj = getListObj();
        // Clearing first makes the rebuilt list hold only the given records.
        listViewObj.removeAll();
        // Starts empty, so the first record always differs from it and shows a header.
        String strOldDate = "";
        for (int i = 0; i < withdrawRecordInfoObjList.size(); i++)
        {
            WithdrawRecordInfo withdrawRecordModel = withdrawRecordInfoObjList.get(i);
            // A non-numeric apply time makes Long.parseLong throw NumberFormatException. Days A,
            // A, B give headers true, false, true.
            String strNewDate = SystemTool.timeSecendToString(Long.parseLong(withdrawRecordModel.getWithdrawalApplyTime()), "yyyy年MM月dd日");

            // The money text for the header is passed empty.
            addListData(withdrawRecordModel, !strOldDate.equals(strNewDate), "", strNewDate);

            strOldDate = strNewDate;
        }
        // A single refresh after all items are added.
        listViewObj.updateList();
    }

    public static void updateList()
    {
        UIListView listViewObj = getListObj();
        listViewObj.updateList();
    }

    public static void removeList()
    {
        UIListView listViewObj = getListObj();
        listViewObj.removeAll();
    }

    
    /**
     * 是否开启查看更多
     *
     * @param isOpen
     */
    public static void isOpenMoreData(boolean isOpen)
    {
        // 查看更多层
        UIPageBaseView moreData = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(WithdrawRecordListViewManage.noMoreDataUiCode);
        // Show mode 1 when open, otherwise 3.
        moreData.setShowMode(isOpen ? 1 : 3);
    }


    /**
     * 是否开启缺省层
     * @param isOpenNoData
     */
    public static void isOpenNoData(boolean isOpenNoData)
    {
        // 缺省层
        UIBaseView noData = Factoray.getInstance().getUiObject().getControl(WithdrawRecordListViewManage.noDataUiCode);
        // The empty-state layer and the list layer always get opposite modes.
        noData.setShowMode(isOpenNoData ? 1 : 3);

        // 列表层
        UIBaseView infoAdListPage = Factoray.getInstance().getUiObject().getControl(WithdrawRecordListViewManage.listPageUiCode);
        infoAdListPage.setShowMode(!isOpenNoData ? 1 : 3);
    }

    /**
     * 是否开启自动加载
     * 
     * @param isOpenLoadMore
     */
    public static void isOpenLoadMore(boolean isOpenLoadMore)
    {
        UIPageBaseView listPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(listPageUiCode);
        // Opens or closes load-more on the list layer.
        if (isOpenLoadMore)
        {
            listPage.openLoadMore();
        }
        else
        {
            listPage.closeLoadMore();
        }
    }


    

    /**
     * 设置项内容
     * 
     * @param itemData
     */
    protected static void setItemData(ItemData itemData, boolean isShowTitle, String todayMoney, String date)
    {
        // The data stored by addItem is the WithdrawRecordInfo passed to addListData.
        WithdrawRecordInfo withdrawRecordModel = (WithdrawRecordInfo) itemData.getData();
        setWithdrawAllTitle(itemData.getModeObjKey(), isShowTitle, todayMoney, date);
        setWithdrawIcon(itemData.getModeObjKey(), withdrawRecordModel.getTaskIconUrl());
        setWithdrawTitle(itemData.getModeObjKey(), withdrawRecordModel.getCallbackTaskName());
        // The item shows minutes, while the header shows only the day.
        setWithdrawDate(itemData.getModeObjKey(), SystemTool.timeSecendToString(Long.parseLong(withdrawRecordModel.getWithdrawalApplyTime()), "yyyy-MM-dd HH:mm"));
        setWithdrawState(itemData.getModeObjKey(), withdrawRecordModel.getState());

    }

    /**
     * 设置图标
     * 
     * @param szKey
     * @param iconPath
     */
    protected static void setWithdrawIcon(String szKey, String iconPath)
    {
        String szCtrlId = withdrawIconUiCode + "_" + szKey;
        UIImageView imageObj = (UIImageView) Factoray.getInstance().getUiObject().getControl(szCtrlId);
        // An empty icon address falls back to a bundled image.
        if (SystemTool.isEmpty(iconPath))
        {
            imageObj.setImagePath("img_task_cashcardout.png");
        }
        else
        {
            imageObj.setOnlinePath(iconPath);
        }
    }

    /**
     * 设置标题
     * 
     * @param szKey
     * @param title
     */

    protected static void setWithdrawTitle(String szKey, String title)
    {
        String szCtrlId = titleUiCode + "_" + szKey;
        UITextView textObj = (UITextView) Factoray.getInstance().getUiObject().getControl(szCtrlId);
        textObj.setText(title);
    }

    /**
     * 设置日期
     * 
     * @param szKey
     * @param date
     */
    protected static void setWithdrawDate(String szKey, String date)
    {
        // This is the date control inside the title layer, distinct from the header's date
        // control.
        String szCtrlId = dataUiCode + "_" + szKey;
        UITextView textObj = (UITextView) Factoray.getInstance().getUiObject().getControl(szCtrlId);
        textObj.setText(date);
    }

    /**
     * 设置状态
     * 
     * @param szKey
     * @param state
     */

    protected static void setWithdrawState(String szKey, String state)
    {
        String szCtrlId = withdrawStateUiCode + "_" + szKey;
        UITextView textObj = (UITextView) Factoray.getInstance().getUiObject().getControl(szCtrlId);
        textObj.setText(getWithdrawStateText(state));
    }

    /**
     * 状态文字
     * 
     * @param state
     */
    public static String getWithdrawStateText(String state)
    {
        String strText = "";
        // A null state throws NullPointerException. Codes "0" to "7" map to text, e.g. "2" gives
        // the under-review text, and any other code gives an empty string.
        switch (state)
        {
            case "0":
                strText = "待申请";
                break;

            case "1":
                strText = "过期";
                break;

            case "2":
                strText = "审核中";
                break;

            case "3":
                strText = "审核失败";
                break;

            case "4":
                strText = "待打款";
                break;

            case "5":
                strText = "打款失败";
                break;

            case "6":
                strText = "打款成功";
                break;

            case "7":
                strText = "打款处理中";
                break;
        }

        return strText;
    }


    /**
     * 设置全部标题
     * 
     * @param szKey
     */
    protected static void setWithdrawAllTitle(String szKey, boolean isShowTitle, String todayMoney, String date)
    {
        String szTitlePageKey = withdrawTitlePageUiCode + "_" + szKey;
        UIBaseView titlePage = Factoray.getInstance().getUiObject().getControl(szTitlePageKey);
        // The header is shown with mode 1 or hidden with mode 3.
        titlePage.setShowMode(isShowTitle ? 1 : 3);

        String szDateKey = withdrawDateTextUiCode + "_" + szKey;
        UITextView dateTextObj = (UITextView) Factoray.getInstance().getUiObject().getControl(szDateKey);
        dateTextObj.setText(date);

        String szMoneyKey = withdrawMoneyTextUiCode + "_" + szKey;
        UITextView titleTextObj = (UITextView) Factoray.getInstance().getUiObject().getControl(szMoneyKey);
        // The header money text is always set to an empty string.
        titleTextObj.setText("");
    }


    protected static UIListView getListObj()
    {
        // The list control is looked up by fixed ID on each call.
        return (UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);
    }

}
