/*
 * Manages the earnings half of the billing details page. It switches the earnings layer on and the
 * withdrawal layer off, toggles the no-data and no-more-data layers, drives the pull-up load-more
 * control, and turns GoldFlow records into rows of the earnings list. addListData skips null and
 * already listed records, creates each row from the bill template and fills it through
 * setListData. Row controls are found by the template control id plus an underscore and the row's
 * mode object key, and show mode 1 displays a control while mode 3 hides it.
 */
package com.frame.abs.business.view.billingDetailsPage;

import com.frame.abs.business.model.billingDetailsPage.GoldFlow;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EarnDetailListManage extends BusinessViewBase{

	/**
	 * These button and prompt controls of the empty layer are fetched by their raw ids, while the
	 * layer itself is looked up through getControlCode.
	 */
	public static final String recordListNoDataButtonControlId = "账单明细页-空白层-提示按钮";// 提示按钮文本
	public static final String recordListNoDataTextControlId = "账单明细页-空白层-提示文本";// 提示文字文本
	public static String earnDetailControId = "账单明细页-赚钱明细列表层";// 赚钱明细列表层
	public static String earnTxControId =  "账单明细页-提现记录列表层";// 提现记录列表层

	public static String earnDetailListControId = "账单明细页-赚钱明细列表";// 赚钱明细列表
	public static String earnDetailListControId1 = "账单明细页-提现记录列表";// 提现记录列表
	public static String txRecordNoDataControId = "账单明细页-空白层";// 无数据空白层
	public static String txRecordNoMoreDataControId = "赚钱明细页-没有更多";// 赚钱明细无更多数据层
	public static String txRecordNoMoreDataControId1 = "账单明细页-没有更多";// 账单明细无更多数据层
	/**
	 * Row template: each row's controls use the template ids below, with an underscore and the
	 * row's mode object key appended.
	 */
	public static String txRecordListModeControId = "账单明细模板";// 账单明细模板
	public static String recordListModeTimePageControlId = "账单明细模板-日期及累计金额层";// 日期及累计金额层
	public static String recordListModeTimeControlId = "账单明细模板-列表内容层";// 列表内容层
	public static String recordListModeToTalAmountControlId = "账单明细模板-列表内容层";// 列表内容层
	public static String recordListModeDetailControlId = "账单明细模板-列表内容层";// 列表内容层
	public static String recordListModeLogoControlId = "账单明细模板-图标";// 图标
	public static String recordListModeTitleControlId = "账单明细模板-标题";// 标题文本
	public static String recordListModeDateControlId = "账单明细模板-日期";// 日期文本
	public static String recordListModeGoldControlId = "账单明细模板-金币";// 金币文本
	public static String recordListModeAmountControlId = "账单明细模板-提现金额";// 提现金额文本
	public static String recordListModeStateControlId = "账单明细模板-打款状态";// 打款状态文本
	public static String recordListNoDataControlId = "账单明细页-空白层";// 无数据空白层
	public static String moneyPage = "账单明细模板-日期及累计金额层";// 日期加金额条目
	public static String moneyPageTitle = "账单明细模板-标题日期";// 日期
	public static String moneyPageTitleMoney = "账单明细模板-累计提现金额";// 累计提现金额
	public static String  phaseFlags  = "账单明细模板-标签";// 标签
	/**
	 * 设置显示无数据
	 *
	 * @param codeString
	 *            提示文字
	 * @param lable
	 *            按钮文字
	 */
	public void showNoData(String codeString, String lable) {

		// Shows the empty layer, then writes lable to the button and codeString to the prompt
		// text.
		Factoray.getInstance().getUiObject().getControl(getControlCode(recordListNoDataControlId)).setShowMode(1);

		UITextView buTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(recordListNoDataButtonControlId);
		buTextView.setText(lable);

		UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(recordListNoDataTextControlId);
		textView.setText(codeString);

	}

	/**
	 * 隐藏无数据层
	 */
	public void hideNoData() {
		Factoray.getInstance().getUiObject().getControl(getControlCode(recordListNoDataControlId)).setShowMode(3);
	}

	/**
	 * 显示无更多数据层
	 */
	public void showNoMoreData() {
		Factoray.getInstance().getUiObject().getControl(getControlCode(txRecordNoMoreDataControId)).setShowMode(1);
	}

	/**
	 * 隐藏无更多数据层
	 */
	public void hideNoMoreData() {
		Factoray.getInstance().getUiObject().getControl(getControlCode(txRecordNoMoreDataControId)).setShowMode(3);
	}

	/**
	 * 上拉控件打开
	 */
	public void setOpenInitMore() {
		// Turns load-more on for the earnings layer before opening it. setCloseInitMore only
		// closes it, and hideUpMore only calls finishLoadMore; neither changes this flag.
		UIPageBaseView uiBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(earnDetailControId, UIKeyDefine.Page);
		uiBaseView.setLoadMore(true);
		uiBaseView.openLoadMore();
	}

	/**
	 * 上拉控件关闭
	 */
	public void setCloseInitMore() {
		UIPageBaseView uiBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(earnDetailControId, UIKeyDefine.Page);
		uiBaseView.closeLoadMore();
	}

	/**
	 * 隐藏上拉按钮
	 */
	public void hideUpMore() {
		UIPageBaseView pageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(earnDetailControId, UIKeyDefine.Page);
		pageBaseView.finishLoadMore();
	}

	/**
	 * 获取列表对象
	 *
	 * @return 列表对象
	 */
	protected UIListView getListObj() {
		// Looked up again on every call, so each list method acts on whatever control currently
		// holds that id.
		return (UIListView) Factoray.getInstance().getUiObject().getControl(getControlCode(earnDetailListControId));
	}

	/**
	 * 数据清空
	 */
	public void clearList() {
		getListObj().removeAll();
	}

	/**
	 * 数据添加
	 */
	public void addListData(GoldFlow goldFlow) {
		// The list is made visible before the null check, so even a null record leaves the list
		// shown.
		getListObj().setShowMode(1);
		if (goldFlow == null) {
			return;
		}

		// The record's object key is also the item key, so a record already in the list is not
		// added twice.
		if (getListObj().isInList(goldFlow.getObjKey())) {
			return;
		}

		ItemData temp = getListObj().addItem(goldFlow.getObjKey(), getModeCode(txRecordListModeControId), goldFlow);

		// Must follow addItem, because setListData reaches the row's controls through the mode
		// object key of the returned item.
		setListData(temp, goldFlow);
	}

	/**
	 * 初始化链表
	 */
	public void initList() {
		// 关闭提现记录列表
		closeWithdrawDetailList();

		// 显示赚钱明细层
		openEarnDetailList();

		// 关闭无数据空白层
		hideNoData();

		// 关闭无更多数据层
		hideNoMoreData();
	}

	/**
	 * 刷新链表
	 */
	public void refreshList() {
		getListObj().updateList();
	}

	/**
	 * 数据设置
	 */
	protected void setListData(ItemData temp, GoldFlow goldFlow) {
		// 设置条目信息
		setWithdrawInfo(temp, goldFlow);
		
		// The date-and-total header and the phase label are filled after the row body.
		setTitelPage(temp, goldFlow);
	}


	protected void setWithdrawInfo(ItemData temp, GoldFlow goldFlow ) {
		//图标设置
		String icon = goldFlow.getTaskIconUrl();
		// The icon is shown and loaded from the record's task icon URL as given.
		setOnlineIcon(temp, icon);

		//标题设置
		if ((SystemTool.isEmpty(goldFlow.getCallbackTaskName()))) {
			this.setTitle(temp, goldFlow.getTaskName());
		}else{
			this.setTitle(temp, goldFlow.getCallbackTaskName());
		}

		//金币设置
		setGold(temp, goldFlow.getGoldNumber());

		//金额设置
		setMoney(temp, BzSystemTool.goldCoinsToMoeny(goldFlow.getGoldNumber()));

		//日期设置
		setDate(temp, goldFlow.getSettlementTime());

		//隐藏打款状态
		setHideState(temp);
	}

	/**
	 * 日期titel设置
	 */
	protected void setTitelPage(ItemData temp, GoldFlow goldFlow  ){
		// This row's header block (date plus running total) and its phase label.
		UIBaseView control = Factoray.getInstance().getUiObject().getControl(moneyPage + "_" + temp.getModeObjKey());
		UITextView phase = (UITextView) Factoray.getInstance().getUiObject().getControl(phaseFlags + "_" + temp.getModeObjKey());

		//判断为累计金额是否显示
		if(SystemTool.isEmpty(goldFlow.getNowAllMoney())){
			control.setShowMode(3);
		}else {
			control.setShowMode(1);
			//累计提现金额
			setTitleMoney(temp, goldFlow.getNowAllMoney());
			//时间设置 设置日期累计金额条目时间
			setTitleText(temp, goldFlow.getRunDate());
		}
		// The phase label does not depend on the header: it is shown with its text when present
		// and hidden otherwise.
		if(SystemTool.isEmpty(goldFlow.getPhaseFlags())){
			phase.setShowMode(3);
		}else {
			phase.setShowMode(1);
			phase.setText(goldFlow.getPhaseFlags());
		}

	}

	/**
	 * 累计金额设置
	 */
	protected void setTitleMoney(ItemData temp, String money){
		UITextView controlTime = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(moneyPageTitleMoney) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
		controlTime.setShowMode(1);
		// A total of 12.5 shows as 共12.5元; the string is inserted unchanged.
		controlTime.setText("共" + money + "元");
	}

	/**
	 * 隐藏打款状态
	 */
	protected void setHideState(ItemData temp) {
		UITextView textControls = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(recordListModeStateControlId) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);

		// The payout state is hidden in every earnings row.
		textControls.setShowMode(3);
	}

	/**
	 * 设置日期标题，yyyyMMdd 转为 yyyy-MM-dd，解析失败则原样显示
	 */
	protected void setTitleText(ItemData temp, String title){
		UITextView textControls = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(moneyPageTitle) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
		textControls.setShowMode(1);
		// The run date is parsed as yyyyMMdd and its epoch milliseconds are reformatted as
		// yyyy-MM-dd by SystemTool.unitTimeToString. Text that fails to parse is shown unchanged.
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
		try {
			Date parse = simpleDate.parse(title);
			textControls.setText(SystemTool.unitTimeToString(parse.getTime(), "yyyy-MM-dd"));
		} catch (ParseException e) {
			textControls.setText(title);
		}
	}
	/**
	 * 设置LOGOicon
	 */
	protected void setOnlineIcon(ItemData temp ,String url){
		UIImageView iconControl = (UIImageView)Factoray.getInstance().getUiObject().getControl(getModeCode(recordListModeLogoControlId) + "_" + temp.getModeObjKey(), UIKeyDefine.ImageView);
		iconControl.setShowMode(1);
		iconControl.setOnlinePath(url);
	}

	/**
	 * 设置标题文本
	 *
	 * @param temp
	 *            列表对象
	 * @param title
	 *            标题文本
	 */
	protected void setTitle(ItemData temp, String title) {
		UITextView textControls = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(recordListModeTitleControlId) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
		textControls.setShowMode(1);
		textControls.setText(title);
	}

	/**
	 * 设置金币
	 */
	protected void setGold(ItemData temp, String gold){
		UITextView textControls = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(recordListModeGoldControlId) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
		textControls.setShowMode(1);
		// Zero and positive counts get a plus sign, so 50 shows as +50金币 and -20 as -20金币. A
		// string that is not an integer makes parseLong throw NumberFormatException.
		if(Long.parseLong(gold) >= 0){
			textControls.setText("+" + gold + "金币");
		}else{
			textControls.setText(gold + "金币");

		}
	}

	/**
	 * 设置金额
	 *
	 * @param temp
	 *            列表对象
	 * @param mone
	 *            金额
	 */
	protected void setMoney(ItemData temp, String mone) {
		UITextView textControls = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(recordListModeAmountControlId) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
		textControls.setShowMode(1);
		// Uses the same sign rule as setGold but with a float parse, so 0.3 shows as +0.3元.
		if(Float.parseFloat(mone) >= 0){
			textControls.setText("+" + mone + "元");
		}else{
			textControls.setText(mone + "元");

		}
	}

	/**
	 * 设置日期文本
	 *
	 * @param temp
	 *            列表对象
	 * @param dateTitle
	 *            日期文本
	 */
	protected void setDate(ItemData temp, String dateTitle) {
		UITextView textControls = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(recordListModeDateControlId) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
		textControls.setShowMode(1);
		// The settlement time is shown as given, without the reformatting that setTitleText
		// applies.
		textControls.setText(dateTitle);
	}

	/**
	 * 关闭提现记录列表
	 */
	protected void closeWithdrawDetailList() {
		UIPageBaseView uiBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(getControlCode(earnTxControId), UIKeyDefine.Page);

		// Closes load-more on the withdrawal layer and then hides that layer, leaving the earnings
		// layer that initList opens next as the visible one.
		uiBaseView.closeLoadMore();
		uiBaseView.setShowMode(3);

	}

	/**
	 * 显示赚钱明细
	 */
	protected void openEarnDetailList() {
		UIPageBaseView uiBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(getControlCode(earnDetailControId), UIKeyDefine.Page);

		uiBaseView.setShowMode(1);

	}
}
