/*
 * Shows and closes the popup that confirms a withdrawal application succeeded.
 * WithdrawApplyComponent sends OpenWithdrawApplySucPopMsg after a successful upload, and the
 * popup's "我知道了" button closes it.
 */
package com.frame.abs.business.controller.withdrawPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.withdrawPage.WithdrawApplySucPopViewManage;

/**
 * @ClassName: WithdrawApplySucPopComponent
 * @Description: 申请提现成功弹窗
 */

public class WithdrawApplySucPopComponent extends ComponentBase{

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;

		if(!isHandle) {
			isHandle = openPopMsgHandle(id,msg,parameter);
		}

		if(!isHandle) {
			isHandle = closeClickMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}

	protected boolean openPopMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		// Matches on the message name only; id and parameter are ignored.
		if (msg.equals("OpenWithdrawApplySucPopMsg")){
			WithdrawApplySucPopViewManage.openPop();
			isHandle=true;
		}
		return isHandle;
	}


	protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		// Only a click on that exact control closes the popup; other clicks fall through
		// unhandled.
		if (id.equals("提现申请成功弹窗-内容层-我知道了") && msg.equals("MSG_CLICK")){
			WithdrawApplySucPopViewManage.closePop();

			isHandle=true;
		}
		return isHandle;
	}

}
