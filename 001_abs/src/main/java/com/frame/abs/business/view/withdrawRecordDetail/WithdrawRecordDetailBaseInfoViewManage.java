/*
 * Fills the withdrawal record detail page from a WithdrawRecordInfo: setWithdrawInfo passes each
 * field of the record to a setter that looks up its control by a fixed UI code through the
 * Factoray singleton and writes text or an image. The four time setters share one pattern, turning
 * a string of epoch seconds into a formatted date and falling back to an empty string. No state is
 * kept between calls.
 */
package com.frame.abs.business.view.withdrawRecordDetail;

import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

public class WithdrawRecordDetailBaseInfoViewManage
{
	/***
	 * @说明 任务基本信息的 ui code名字
	 */
	static public final String desUiCode = "提现记录详情页-内容层-2层-信息层-来源";
	static public final String nameUiCode = "提现记录详情页-内容层-奖励信息层-标题";
	static public final String timeUiCode = "提现记录详情页-内容层-2层-信息层-日期";
	static public final String iconImageUiCode = "提现记录详情页-内容层-2层-图标";
	static public final String withdrawMoneyUiCode = "提现记录详情页-内容层-奖励信息层-提现金额";
	static public final String orderCodeUiCode = "提现记录详情页-内容层-3层-订单号";
	static public final String applyTimeUiCode = "提现记录详情页-内容层-3层-申请日期";
	static public final String auditTimeUiCode = "提现记录详情页-内容层-3层-审核日期";
	static public final String payTimeUiCode = "提现记录详情页-内容层-3层-付款日期";
	static public final String copyButtonUiCode = "提现记录详情页-内容层-3层-订单号层-复制";

	/***
	 * @说明 赋值
	 * @param info
	 */
	static public void setWithdrawInfo(WithdrawRecordInfo info)
	{
		setMoney(info.getWithdrawalMoney());
		setIcon(info.getTaskIconUrl());
		// Both the title and the source line are filled from the callback task name.
		setName(info.getCallbackTaskName());
		setDes(info.getCallbackTaskName());
		setTime(info.getTaskCompletionTime());
		setOrderCode(info.getOrderNumber());
		setApplyTime(info.getWithdrawalApplyTime());
		seAuditTime(info.getExamineTime());
		setPayTime(info.getPaymentTime());
	}

	static public void setMoney(String money)
	{
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(withdrawMoneyUiCode);
		// Appends the yuan unit, so a value of "1.5" shows as "1.5元".
		uiTextView.setText(money + "元");
	}

	static public void setIcon(String icon)
	{
		UIImageView uiImageView = (UIImageView)Factoray.getInstance().getUiObject().getControl(iconImageUiCode);
		// An empty icon URL falls back to the bundled local image; otherwise the image is loaded
		// from the URL.
		if (SystemTool.isEmpty(icon))
			uiImageView.setImagePath("img_task_cashcardout.png");
		else
			uiImageView.setOnlinePath(icon);
	}

	static public void setName(String name)
	{
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(nameUiCode);
		uiTextView.setText(name);
	}

	static public void setDes(String desString)
	{
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(desUiCode);
		uiTextView.setText(desString);
	}

	static public void setTime(String timeString)
	{
		String time = "";
		try
		{
			// Any parse or format failure, including a null or non-numeric string, is swallowed
			// and leaves the text empty, so setWithdrawInfo still goes on to fill the remaining
			// fields.
			time = SystemTool.timeSecendToString(Long.parseLong(timeString), "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e)
		{

		}
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(timeUiCode);
		uiTextView.setText(time);
	}

	static public void setOrderCode(String orderCode)
	{
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(orderCodeUiCode);
		uiTextView.setText(orderCode);
	}

	static public void setApplyTime(String applyTime)
	{
		String time = "";
		try
		{
			// Same seconds-to-date conversion as setTime; a failure shows an empty apply date.
			time = SystemTool.timeSecendToString(Long.parseLong(applyTime), "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e)
		{

		}
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(applyTimeUiCode);
		uiTextView.setText(time);
	}

	static public void seAuditTime(String auditTime)
	{
		String time = "";
		try
		{
			// An unparsable audit time likewise shows as empty.
			time = SystemTool.timeSecendToString(Long.parseLong(auditTime), "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e)
		{

		}
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(auditTimeUiCode);
		uiTextView.setText(time);
	}

	static public void setPayTime(String payTimer)
	{
		String time = "";
		try
		{
			// Like the other date fields, an unparsable payment time leaves the label blank.
			time = SystemTool.timeSecendToString(Long.parseLong(payTimer), "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e)
		{

		}
		UITextView uiTextView = (UITextView)Factoray.getInstance().getUiObject().getControl(payTimeUiCode);
		uiTextView.setText(time);
	}

}
