package com.frame.abs.business.controller.withdrawRecordDetail.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.AccountWarnPopWinManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.Map;

/**
 * 异常进入账户预警弹窗-业务类
 */
public class AccountWarnPopWinBz extends ComponentBase {
	// 弹窗管理对象
	protected AccountWarnPopWinManage popWinManage = new AccountWarnPopWinManage();
	
	/**
	 * The popup-open, show-detail and close handlers are tried here, in that order. Each runs
	 * only when the ones before it decline.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret;
		
		ret = openPopWinDeal(id, msg, parameter); // 弹窗打开处理
		if (!ret) { // 未处理
			ret = showDetailClickDeal(id, msg, parameter); // 查看详情按钮点击处理
			ret = ret ? ret : closeClickDeal(id, msg, parameter); // 关闭按钮点击处理
		} // else 已处理
		
		return ret;
	}
	
	/**
	 * 弹窗打开处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean openPopWinDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		
		// Needs a ControlMsgParam whose param is a Map. A missing "popType" key throws at the
		// comparison below.
		if (msg.equals("PopwinOpenEntryWarn") && parameter != null) {
			ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
			Map<String, Object> param = (Map<String, Object>)controlMsgParam.getParam(); // 获取控件参数
			
			String popType = (String)param.get("popType"); // 弹窗类型
			String imageUrl = (String)param.get("imageUrl"); // 头像
			String gold = (String)param.get("gold");
			
			// A popType other than suc or fail opens no popup, but the icon and control message
			// are still set.
			if (popType.equals(PopType.suc)) { // 成功弹窗
				popWinManage.openPopWinSuc();
				popWinManage.setGold(gold); // 设置奖励
			} else if (popType.equals(PopType.fail)) { // 失败弹窗
				popWinManage.openPopWinFail();
				popWinManage.setGold(gold); // 设置奖励
			}

			popWinManage.setIcon(imageUrl); // 设置头像
			popWinManage.setContrlMsg(controlMsgParam); // 设置控件消息参数
			
			ret = true;
		} // else 无需处理
		return ret;
	}
	
	/**
	 * 查看详情按钮点击处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean showDetailClickDeal(String id, String msg, Object parameter) {
		boolean ret;
		if (msg.equals("MSG_CLICK") && 
			(id.equals(AccountWarnPopWinManage.ACCOUNT_WARN_POPWIN_DETAL_BUTTON_FAIL) || 
			 id.equals(AccountWarnPopWinManage.ACCOUNT_WARN_POPWIN_DETAL_BUTTON_SUC))) { // 查看详情按钮点击

			// For detail-button clicks the parameter must be the clicked UIBaseView.
			UIBaseView baseView = (UIBaseView)parameter;
			ControlMsgParam param = new ControlMsgParam();
			param.setObjKey("AccountWarnPopWinHandle");
			param.setParam(baseView.getControlMsgObj());
			Factoray.getInstance().getMsgObject().sendMessage("PopwinEntryWarnDetail", "", "", param);
			
			// 关闭弹窗
			popWinManage.closePage();
			ret = true;
			
		} else {
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * 关闭按钮点击处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean closeClickDeal(String id, String msg, Object parameter) {
		boolean ret;
		if (msg.equals("MSG_CLICK") && 
			id.equals(AccountWarnPopWinManage.ACCOUNT_WARN_POPWIN_CLOSE_BUTTON)) { // 关闭按钮点击		
			// 关闭弹窗
			popWinManage.closePage();
			ret = true;
			
		} else {
			ret = false;
		}
		
		return ret;
	}
	
	/**
	 * These values must match the "popType" string carried by PopwinOpenEntryWarn, since they are
	 * compared with equals.
	 */
	public static class PopType {
		public static String suc = "suc";
		public static String fail = "fail";
	}
	
}
