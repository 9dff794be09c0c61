/*
 * Fills the status block of the withdrawal record detail page from one WithdrawRecordInfo: the
 * state label, the review remarks and whether the change button shows. setWithdrawInfo is the
 * entry point and needs a non-null record; the three setters can also be called alone.
 */
package com.frame.abs.business.view.withdrawRecordDetail;

import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.view.withdrawRecord.WithdrawRecordListViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 提现记录详情页-状态层
 */
public class WithdrawRecordDetailStateInfoViewManage
{
	static public final String stateUiCode = "提现记录详情页-内容层-状态层-状态";
	static public final String remarksUiCode = "提现记录详情页-内容层-状态层-描述";
	static public final String toChangeButtonUiCode = "提现记录详情页-内容层-状态层-去修改按钮";

	/***
	 * @说明 赋值
	 * @param info
	 */
	static public void setWithdrawInfo(WithdrawRecordInfo info)
	{
		// The state text comes from WithdrawRecordListViewManage, so the list and the detail page
		// use the same wording.
		setState(info.getState());
		setRemarks(info.getExamineRemarks());
		// Only a failed payment ("5") can be resubmitted to another account.
		setToChangeShow("5".equals(info.getState()));
	}

	static public void setState(String state)
	{
		// Codes outside 0–7, and null, leave the label empty.
		String strText = state == null ? "" : WithdrawRecordListViewManage.getWithdrawStateText(state);
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(stateUiCode);
		uiTextView.setText(strText);
	}

	static public void setRemarks(String remarks)
	{
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(remarksUiCode);
		// Hidden when the record carries no remarks.
		uiTextView.setShowMode(SystemTool.isEmpty(remarks) ? 3 : 1);
		// A null remark is written as "", so the hidden label keeps no old text.
		uiTextView.setText(remarks == null ? "" : remarks);
	}

	static public void setToChangeShow(boolean isShow)
	{
		UIBaseView uiView = Factoray.getInstance().getUiObject().getControl(toChangeButtonUiCode);
		// 1 shows and 3 hides, as for the remarks label.
		uiView.setShowMode(isShow ? 1 : 3);
	}
}
