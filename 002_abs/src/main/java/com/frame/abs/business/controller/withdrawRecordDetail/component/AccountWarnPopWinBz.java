/*
 * Drives the account warning popup. An open message picks the success or failure layout from its
 * parameter map, fills in the gold value and an optional icon, and hands the incoming message
 * parameter to the view manager. A click on either detail button forwards the clicked view's
 * control object as a new message and closes the popup, while the close button just closes it. All
 * view work goes through the one view manager instance the component holds.
 */
package com.frame.abs.business.controller.withdrawRecordDetail.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.AccountWarnPopWinManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.Map;

public class AccountWarnPopWinBz extends ComponentBase{

	protected AccountWarnPopWinManage popWinManage = new AccountWarnPopWinManage();
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {

		// Handlers are tried in turn and the first to return true stops the chain, so the close
		// handler runs only when the detail handler did not match.
		boolean ret = openPopWinDeal(id, msg, parameter);
		if(!ret){
			ret = showDetailClickDeal(id, msg, parameter);
			ret = ret?ret:closeClickDeal(id, msg, parameter);
		}
		
	
		return ret ;
	}
	
	public boolean openPopWinDeal(String id, String msg, Object parameter) {
		boolean handled = false;
		if (msg.equals("PopwinOpenEntryWarn")) {
			// A null parameter leaves the message unhandled, so it falls through to the click
			// handlers, which ignore it because its message name is not MSG_CLICK.
			if (parameter != null) {
				ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
				@SuppressWarnings("unchecked")
				Map<String, Object> param = (Map<String, Object>) controlMsgParam.getParam();
				String popType = (String) param.get("popType");
				String imageUrl = (String) param.get("imageUrl");
				String gold = (String) param.get("gold");
			

				// A popType other than the two constants opens neither layout, yet the icon and
				// message parameter are still set and the message counts as handled.
				if(popType.equals(PopType.suc)){
					popWinManage.openPopWinSuc();
					popWinManage.setGold(gold);
				}else{
					if(popType.equals(PopType.fail)){
						popWinManage.openPopWinFail();
						popWinManage.setGold(gold);
					}
				}
				if (!SystemTool.isEmpty(imageUrl)) {
					popWinManage.setIcon(imageUrl);
				}
				popWinManage.setContrlMsg(controlMsgParam);
				handled = true;
			}
		}
		return handled;
	}
	
	public static class PopType{
		public static String suc = "suc";
		public static String fail = "fail";
	}
	
	public boolean showDetailClickDeal(String id, String msg, Object parameter) {
		boolean handled = false;
		if (msg.equals("MSG_CLICK")
				&&(id.equals(AccountWarnPopWinManage.ACCOUNT_WARN_POPWIN_DETAL_BUTTON_FAIL)
						||id.equals(AccountWarnPopWinManage.ACCOUNT_WARN_POPWIN_DETAL_BUTTON_SUC))) {
			// The parameter of a click is taken to be the clicked view; its control object becomes
			// the payload of the detail message, sent under the key AccountWarnPopWinHandle.
			UIBaseView baseView = (UIBaseView)parameter;
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setObjKey("AccountWarnPopWinHandle");
			controlMsgParam.setParam(baseView.getControlMsgObj());
			Factoray.getInstance().getMsgObject().sendMessage("PopwinEntryWarnDetail", "", "", controlMsgParam);
			popWinManage.closePage();
			handled = true;
		}
		return handled;
	}
	
	public boolean closeClickDeal(String id, String msg, Object parameter) {
		boolean handled = false;
		if (msg.equals("MSG_CLICK")
				&&(id.equals(AccountWarnPopWinManage.ACCOUNT_WARN_POPWIN_CLOSE_BUTTON))) {
			popWinManage.closePage();
			handled = true;
		}
		return handled;
	}
}
