/*
 * On WithdrawPageInitMsg, asks for an account refresh by sending AccountRefreshMsg. Also holds a
 * lazily fetched UserAccountInfo model, which setAccountMoney uses to push the balance into the
 * account view.
 */
package com.frame.abs.business.controller.withdrawPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.view.withdrawPage.WithdrawAccountViewManage;
import com.frame.abs.frame.base.Factoray;

/**
 * @ClassName: WithdrawAccountComponent
 * @Description: 提现账户
 */

public class WithdrawAccountComponent extends ComponentBase{

	/**
	 * Filled on the first getUserAccountInfoObj call and reused after that.
	 */
	protected UserAccountInfo userAccountInfoObj;

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;

		if(!isHandle) {
			isHandle = withdrawInitMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}

	protected boolean withdrawInitMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		// Matches on the message name alone; id and parameter are ignored.
		if (msg.equals("WithdrawPageInitMsg")){
			Factoray.getInstance().getMsgObject().sendMessage("AccountRefreshMsg","","","");
			isHandle=true;
		}
		return isHandle;
	}


	protected void setAccountMoney() {
		WithdrawAccountViewManage.setMoney(getUserAccountInfoObj().getUserMoney());
	}

	protected UserAccountInfo getUserAccountInfoObj() {
		if (userAccountInfoObj==null) {
			userAccountInfoObj = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
		}
		return userAccountInfoObj;
	}

}
