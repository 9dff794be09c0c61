/*
 * Fills the withdrawal record list of the bill detail page: each WithdrawRecordInfo becomes one
 * list item built from a template, and the item's controls are found as template control id plus
 * "_" plus the item's modeObjKey. addListData adds the item, then fills its body and its day
 * header; the load-more overrides send paging to the withdrawal layer.
 */
package com.frame.abs.business.view.billingDetailsPage;

import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.view.withdrawRecord.WithdrawRecordListViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

/**
 * 账单明细页-提现记录列表. The same list manager as EarnDetailListManage, driven through the
 * "提现明细" mode of WithdrawListPageBz: there earnDetailControId and earnDetailListControId name the
 * withdrawal layer and list, and earnControId names the earn detail layer, which is the one closed
 * here.
 */
public class EarnDetailTxRecodeManage extends EarnDetailListManage {

	public static String earnControId = "赚钱明细列表层";// 赚钱明细列表层（提现明细模式下关闭）

	/**
	 * 数据添加
	 */
	public void addListData(WithdrawRecordInfo withdrawRecordInfo) {
		// The list is shown before the null check, so a null record still makes it visible.
		getListObj().setShowMode(1);
		if (withdrawRecordInfo == null) {
			return;
		}

		// Keyed by the record's objKey, so a reload adds no duplicates.
		if (getListObj().isInList(withdrawRecordInfo.getObjKey())) {
			return;
		}

		// The template id comes from getModeCode, and each per-item copy is named with the
		// modeObjKey, e.g. template "tpl" and key "k1" give "tpl_k1".
		ItemData temp = getListObj().addItem(withdrawRecordInfo.getObjKey(), getModeCode(txRecordListModeControId), withdrawRecordInfo);

		setWithdrawInfo(temp, withdrawRecordInfo);
		setTitelPage(temp, withdrawRecordInfo);
	}

	protected void setWithdrawInfo(ItemData temp, WithdrawRecordInfo info) {
		setOnlineIcon(temp, info.getTaskIconUrl());
		// The callback task name wins when present, as in the earn detail list.
		if (SystemTool.isEmpty(info.getCallbackTaskName())) {
			setTitle(temp, info.getTaskName());
		} else {
			setTitle(temp, info.getCallbackTaskName());
		}

		// A withdrawal shows its amount in yuan and no gold.
		UITextView gold = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(recordListModeGoldControlId) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
		gold.setShowMode(3);
		UITextView money = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(recordListModeAmountControlId) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
		money.setShowMode(1);
		// A withdrawalMoney of "0.3" shows as "0.3元"; no formatting is applied.
		money.setText(info.getWithdrawalMoney() + "元");

		// The apply time is in seconds; an empty or non-numeric value leaves the date blank.
		String date = "";
		try {
			// Long.parseLong also throws on null, so a missing time likewise ends in the catch.
			date = SystemTool.timeSecendToString(Long.parseLong(info.getWithdrawalApplyTime()), "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
		}
		setDate(temp, date);

		setState(temp, info.getState());
	}

	/**
	 * WithdrawListPageBz puts the day's date and total on the first record of each day only.
	 */
	protected void setTitelPage(ItemData temp, WithdrawRecordInfo info) {
		// Unlike the title below, moneyPage and phaseFlags are used directly as the id prefix
		// rather than passed through getModeCode.
		UIBaseView control = Factoray.getInstance().getUiObject().getControl(moneyPage + "_" + temp.getModeObjKey());
		UITextView phase = (UITextView) Factoray.getInstance().getUiObject().getControl(phaseFlags + "_" + temp.getModeObjKey());
		// The phase marker is hidden for every withdrawal record.
		phase.setShowMode(3);

		// An empty nowAllMoney marks a record that is not the first of its day, so its header
		// stays hidden.
		if (SystemTool.isEmpty(info.getNowAllMoney())) {
			control.setShowMode(3);
		} else {
			control.setShowMode(1);
			setTitleMoney(temp, info.getNowAllMoney());
			// nowDate comes as yyyy-MM-dd already; setTitleText would read it as yyyyMMdd.
			UITextView title = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(moneyPageTitle) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
			title.setShowMode(1);
			title.setText(info.getNowDate());
		}
	}

	/**
	 * 设置打款状态
	 */
	protected void setState(ItemData temp, String state) {
		UITextView textControls = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(recordListModeStateControlId) + "_" + temp.getModeObjKey(), UIKeyDefine.TextView);
		// Codes outside 0–7, and null, leave the label empty.
		String strText = state == null ? "" : WithdrawRecordListViewManage.getWithdrawStateText(state);
		textControls.setShowMode(1);
		textControls.setText(strText);
	}

	/**
	 * 关闭赚钱明细列表（提现明细模式下的另一列表层）
	 */
	@Override
	protected void closeWithdrawDetailList() {
		UIPageBaseView uiBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(getControlCode(earnControId), UIKeyDefine.Page);
		uiBaseView.closeLoadMore();
		uiBaseView.setShowMode(3);
	}

	/**
	 * The load-more calls act on the withdrawal layer of this mode, not on the earn detail layer.
	 */
	@Override
	public void setOpenInitMore() {
		UIPageBaseView uiBaseView = getListPage();
		uiBaseView.setLoadMore(true);
		uiBaseView.openLoadMore();
	}

	@Override
	public void setCloseInitMore() {
		getListPage().closeLoadMore();
	}

	@Override
	public void hideUpMore() {
		// finishLoadMore ends the load in progress, while setCloseInitMore turns load-more off
		// altogether.
		getListPage().finishLoadMore();
	}

	protected UIPageBaseView getListPage() {
		// All three load-more overrides go through this lookup, so the layer they act on changes
		// together with this code key.
		return (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(getControlCode(earnDetailControId), UIKeyDefine.Page);
	}
}
