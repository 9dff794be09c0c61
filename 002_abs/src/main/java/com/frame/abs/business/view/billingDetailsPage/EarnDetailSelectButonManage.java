/*
 * Switches the bill detail page between its two tabs by showing or hiding controls resolved
 * through getControlCode in the current mode.
 */
package com.frame.abs.business.view.billingDetailsPage;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 账单明细页 tab 切换。The static ids are registry keys only: the component registers each one
 * against a control id of the page (EarnDetailPageBz.initControlCode). Show mode 1 shows a control
 * and 3 hides it.
 */
public class EarnDetailSelectButonManage extends BusinessViewBase {

	public static String earnDetailButtonControId = "赚钱明细按钮";// 赚钱明细标题层
	public static String earnDetailButtonSelectControId = "赚钱明细按钮选中";// 赚钱明细下划线
	public static String earnDetailControId = "赚钱明细";// 赚钱明细标题层
	public static String earnTxControId = "提现记录";// 提现记录标题层
	public static String txRecordButtonControId = "提现记录按钮";// 提现记录标题层
	public static String txRecordButtonSelectControId = "提现记录按钮选中";// 提现记录下划线
	public static String goldUiCode = "金牌数据";// 汇总层-金牌数据
	public static String silverUiCode = "银牌数据";// 汇总层-银牌数据
	public static String bronzeUiCode = "铜牌数据";// 汇总层-铜牌数据
	public static String taskTypeUiCode = "汇总层";// 赚钱明细汇总层

	/**
	 * 设置选中的tab
	 *
	 * @param tab
	 *            0 赚钱明细，1 提现记录；其他值两个都不选中
	 */
	public void setDetailSelect(int tab) {
		// The underline marks the selected tab; the earn summary belongs to the earn detail tab.
		setShow(earnDetailButtonSelectControId, tab == 0);
		// Tab 0 shows the earn underline and summary and hides the withdrawal underline; tab 1
		// shows only the withdrawal underline; any other value hides all three.
		setShow(taskTypeUiCode, tab == 0);
		setShow(txRecordButtonSelectControId, tab == 1);
	}

	protected void setShow(String codeKey, boolean isShow) {
		// The code key goes through the current mode's table, so setUseModeKey must name the mode
		// these keys were registered under.
		UIBaseView uiView = Factoray.getInstance().getUiObject().getControl(getControlCode(codeKey));
		uiView.setShowMode(isShow ? 1 : 3);
	}
}
