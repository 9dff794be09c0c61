/*
 * Handles two messages in turn. A finished-withdrawal message from MonitorApplicationId becomes a
 * PopwinOpenEntryWarn request carrying the success popup type, an empty image URL and the amount
 * followed by 元. A PopwinEntryWarnDetail whose ControlMsgParam objKey equals popObjKey becomes a
 * request to open the withdrawal records page. Neither handler keeps any state.
 */
package com.frame.abs.business.controller.withdrawRecordDetail.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现状态处理：a withdrawal found paid by the withdraw monitor (MonitorApplicationFinishWithdraw) opens the
 * arrival popup (到账提示弹窗) with its amount; the "查看详情" buttons of the arrival popup (到账提示弹窗, AccountWarnPopWinBz) report
 * PopwinEntryWarnDetail under the objKey AccountWarnPopWinHandle. The popup carries no record, so
 * the details shown are the withdrawal records page, where each withdrawal's state is listed.
 */
public class WithdrawStateHandle extends ComponentBase {

	/**
	 * Filter for detail clicks; detail messages carrying any other objKey are left for other
	 * components.
	 */
	public static final String popObjKey = "AccountWarnPopWinHandle";

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (!isHandle) {
			isHandle = withdrawFinishMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = showDetailMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}

	protected boolean withdrawFinishMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("MonitorApplicationId") && msg.equals("MonitorApplicationFinishWithdraw")) {
			// The monitor's parameter must be a ControlMsgParam wrapping a Map; a missing
			// withdrawalMoney key turns into the text "null元".
			Map<?, ?> finish = (Map<?, ?>) ((ControlMsgParam) parameter).getParam();
			HashMap<String, Object> param = new HashMap<String, Object>();
			param.put("popType", AccountWarnPopWinBz.PopType.suc);
			param.put("imageUrl", "");
			// Example: a withdrawalMoney of 0.3 becomes "0.3元" through string concatenation.
			param.put("gold", finish.get("withdrawalMoney") + "元");
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setParam(param);
			Factoray.getInstance().getMsgObject().sendMessage("PopwinOpenEntryWarn", "", "", controlMsgParam);
			isHandle = true;
		}
		return isHandle;
	}

	protected boolean showDetailMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// The instanceof check makes a parameter of another type fall through as unhandled instead
		// of throwing on the cast.
		if (msg.equals("PopwinEntryWarnDetail") && parameter instanceof ControlMsgParam
				&& popObjKey.equals(((ControlMsgParam) parameter).getObjKey())) {
			Factoray.getInstance().getMsgObject().sendMessage("OpenWithdrawRecordPageMsg", "", "", "");
			isHandle = true;
		}
		return isHandle;
	}
}
