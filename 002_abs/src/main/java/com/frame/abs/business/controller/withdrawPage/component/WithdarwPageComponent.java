/*
 * Opens and closes the withdraw page and relays its title-bar clicks. On WithdrawPageOpenMsg it
 * shows the page and an interstitial ad, then asks for the account balance, tagging the request
 * with idCard. When AccountWithdrawTipsSyncCompleteMsg returns carrying that same idCard, it
 * broadcasts WithdrawPageInitMsg, which the other withdraw-page components use to reset and
 * refresh. A return-button click closes the page, and a records click sends OpenMyPageEarnDetal.
 */
package com.frame.abs.business.controller.withdrawPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.withdrawPage.WithdrawPageViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

/**
 * @ClassName: WithdarwPageComponent
 * @Description: 提现页
 */

public class WithdarwPageComponent  extends ComponentBase{

	/**
	 * Tag placed in the balance request so this component can pick out its own sync-complete
	 * reply.
	 */
	public static final String idCard="WithdarwPageComponent";

	/**
	 * Handlers run in turn until one returns true, so each message is handled at most once here;
	 * the return value reports whether any handler took it.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;

		if(!isHandle) {
			isHandle = pageOpenMsgHandle(id,msg,parameter);
		}

		if(!isHandle) {
			isHandle = backClickMsgHandle(id,msg,parameter);
		}

		if(!isHandle) {
			isHandle = withdrawDetailClickMsgHandle(id,msg,parameter);
		}

		if(!isHandle) {
			isHandle = accountSyncSucMsg(id,msg,parameter);
		}
		return isHandle;
	}

	protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (msg.equals("WithdrawPageOpenMsg")){
			// The page is opened before the balance request is sent, so the page already exists
			// when the reply arrives.
			openPage();
			sendWithdrawInitMsg();
			isHandle=true;
		}
		return isHandle;
	}

	protected boolean accountSyncSucMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;
		// Both the message name and a HashMap parameter are required; any other parameter type
		// leaves the message unhandled.
		if (msg.equals("AccountWithdrawTipsSyncCompleteMsg")&&(parameter instanceof HashMap)){
			try {
				HashMap<String,Object> map = (HashMap<String,Object>)parameter;
				// Replies tagged for other requesters fall through unhandled. A failed cast inside
				// the try is swallowed, and the method then returns false.
				if (WithdarwPageComponent.idCard.equals(map.get("idCard"))){
					Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageInitMsg", "", "", "");
					isHandle=true;
				}
			}catch (Exception e){}
		}
		return isHandle;
	}


	protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (id.equals("提现页-标题层-返回") && msg.equals("MSG_CLICK")){
			closePage();
			isHandle=true;
		}
		return isHandle;
	}


	protected boolean withdrawDetailClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if (id.equals("提现页-标题层-提现明细") && msg.equals("MSG_CLICK")){
			sendOpenWithdrawDetailPageMsg();
			isHandle=true;
		}
		return isHandle;
	}


	protected void closePage() {
		WithdrawPageViewManage.closePage();
	}

	protected void openPage() {
		WithdrawPageViewManage.openPage();
		WithdrawPageViewManage.openInterstitialAd();
	}

	protected void sendOpenWithdrawDetailPageMsg() {
		// The integer 1 is passed as the parameter of OpenMyPageEarnDetal.
		Factoray.getInstance().getMsgObject().sendMessage("OpenMyPageEarnDetal", "", "", 1);
	}

	protected void sendWithdrawInitMsg() {
		// The map carries only idCard, which accountSyncSucMsg later checks in the reply.
		HashMap<String,Object> map = new HashMap<>();
		map.put("idCard", WithdarwPageComponent.idCard);
		Factoray.getInstance().getMsgObject().sendMessage("AccountMoneyRequestMsg", "", "", map);
	}

}
