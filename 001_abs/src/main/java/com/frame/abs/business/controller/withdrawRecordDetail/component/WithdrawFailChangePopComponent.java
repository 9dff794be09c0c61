/*
 * Runs the popup for changing the withdrawal account after a failed withdrawal. An open message
 * resets state, stores the caller's idCard and shows the view with an optional title and button
 * text. Radio clicks set selectMode only when the user's account allows it: WeChat must be bound,
 * and Alipay needs both an account and a real name. The "去修改" buttons send bind-start messages.
 * Submit with no selection shows a toast; otherwise it closes the view and sends
 * WithdrawAccountChangeSucMsg to the stored idCard with "wechat" or "alipay". The account model is
 * fetched lazily from Factoray and then reused.
 */
package com.frame.abs.business.controller.withdrawRecordDetail.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.view.withdrawRecordDetail.WithdrawFailChangePopViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;

public class WithdrawFailChangePopComponent extends ComponentBase {

	protected PersonInfoRecord personInfoRecordObj; // 用户信息对象
	protected UserAccountInfo userAccountInfoObj; // 用户账户信息对象
	/**
	 * Receiver of WithdrawAccountChangeSucMsg; it is cleared on every open and then replaced by
	 * the caller's value, which is null when the map lacks "idCard".
	 */
	protected String idCard = ""; // 调用该弹窗的组件id
	/**
	 * Kept equal to the radio shown in the view, because every change goes through setSelectMode.
	 */
	protected int selectMode = 0; // 0-未选择，1-微信提现，2-支付宝提现

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Handlers are tried in order and the first that returns true stops the chain; false means
		// no handler matched.
		boolean isHandle = false;
		
		if (!isHandle) { // 提现失败修改弹窗展示消息处理器
			isHandle = startWithdrawFailPopMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 微信提现点击选中消息处理器
			isHandle = wechatSelectClickMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 支付宝提现点击选中消息处理器
			isHandle = alipaySelectClickMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 微信绑定修改按钮点击处理器
			isHandle = wechatToChangeClickMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 支付宝绑定修改点击处理器
			isHandle = alipayToChangeClickMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 实名绑定修改点击处理器
			isHandle = realNameToChangeClickMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 关闭弹窗点击处理器
			isHandle = closePopClickMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 提交修改提现账户点击处理器
			isHandle = uploadClickMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}
	
	/**
	 * 提现失败修改弹窗展示消息处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean startWithdrawFailPopMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// Matched on msg alone, whatever the id. The parameter must be a HashMap<String, String>,
		// or the cast throws.
		if (msg.equals("OpenWithdrawFailChangePopMsg")) { // 接收到启动弹窗消息
			// 重置并初始化数据
			initData();
			
			// 设置调用idCard
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = (HashMap<String, String>)parameter;
			idCard = map.get("idCard");
			
			// 从参数中获取title和buttonText
			String title = map.get("title");
			// A missing or empty title or buttonText leaves the view's current text, because
			// setTitle and setButtonText skip empty values.
			String buttonText = map.get("buttonText");
			
			// 打开弹窗
			openPop();
			
			// 设置title
			setTitle(title);
			
			// 设置buttonText
			setButtonText(buttonText);
			
			// 重置为未选中
			setSelectMode(0);
			
			isHandle = true;
		}
		
		return isHandle;
	}
	
	/**
	 * 微信提现点击选中消息处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean wechatSelectClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// The click comes from the unselected WeChat radio. It is consumed even when the account
		// cannot be selected.
		if (id.equals("提现失败修改弹窗-微信单选未选中") && 
				msg.equals("MSG_CLICK")) { // 收到微信提现点击消息
			
			// 微信提现点击事件处理
			wechatSelectHandle();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 支付宝提现点击选中消息处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean alipaySelectClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("提现失败修改弹窗-支付宝单选未选中") && 
				msg.equals("MSG_CLICK")) { // 收到支付宝提现点击消息
			
			// 支付宝提现点击事件处理
			alipaySelectHandle();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 微信绑定账户修改点击处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean wechatToChangeClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("提现失败修改弹窗-微信-去修改") && 
				msg.equals("MSG_CLICK")) { // 收到微信绑定修改按钮点击消息
			
			// The popup stays open and the selection is not re-checked. After binding, the user
			// must tap the radio again so that isWechatCanSelect runs against the account info.
			sendBindWechatMsg();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 支付宝绑定账户修改点击处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean alipayToChangeClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("提现失败修改弹窗-支付宝-去修改") && 
				msg.equals("MSG_CLICK")) { // 收到支付宝绑定修改按钮点击消息
			
			sendBindAlipayMsg();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 实名绑定修改点击处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean realNameToChangeClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("提现失败修改弹窗-实名认证-去修改") && 
				msg.equals("MSG_CLICK")) { // 收到实名认证修改按钮点击消息
			
			sendBindRealNameMsg();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 关闭弹窗点击处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean closePopClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// Closing here sends nothing to the caller. selectMode keeps its value until the next open
		// resets it.
		if (id.equals("提现失败修改弹窗") && 
				msg.equals("MSG_CLICK")) { // 关闭弹窗点击
			
			closePop();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 提交修改提现账户点击处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean uploadClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("提现失败修改弹窗-提交按钮") && 
				msg.equals("MSG_CLICK")) { // 提交按钮点击
			// Mode 0 covers both "never tapped" and "taps refused because the account is unbound",
			// so either case gets the toast.
			if (selectMode == 0) { // 无选择
				toastTips("请先选择提现账户");
				isHandle = true;
			} else { // 有选择
				// 关闭弹窗
				WithdrawFailChangePopViewManage.closePop();
				// 发送提现账户修改成功消息
				sendWithdrawChangeSucMsg();
				// The view is closed before the message is sent, and selectMode is left untouched
				// so sendWithdrawChangeSucMsg can still read it.
				isHandle = true;
			}
		}
		return isHandle;
	}
	
	/**
	 * 微信提现点击事件处理
	 */
	protected void wechatSelectHandle() {
		// 设置选中单选框
		if (isWechatCanSelect()) {
			// If WeChat is unbound, the previous mode stays. For example, with Alipay selected
			// (2), tapping an unbound WeChat keeps 2.
			setSelectMode(1);
		}
	}
	
	/**
	 * 支付宝提现点击事件处理
	 */
	protected void alipaySelectHandle() {
		// 设置选中单选框
		if (isAlipayCanSelect()) {
			setSelectMode(2);
		}
	}
	
	/**
	 * 设置选中的提现方式
	 * @param mode
	 */
	protected void setSelectMode(int mode) {
		// The field and the view are updated together so the submit check matches what the user
		// sees.
		this.selectMode = mode;
		// 设置单选框
		WithdrawFailChangePopViewManage.setSelectMode(mode);
	}
	
	/**
	 * 打开弹窗
	 */
	protected void openPop() {
		WithdrawFailChangePopViewManage.openPop();
	}
	
	/**
	 * 设置title
	 * @param title
	 */
	protected void setTitle(String title) {
		if (SystemTool.isEmpty(title) == false) {
			WithdrawFailChangePopViewManage.setTitle(title);
		}
	}
	
	/**
	 * 设置buttonText
	 * @param text
	 */
	protected void setButtonText(String text) {
		if (SystemTool.isEmpty(text) == false) {
			WithdrawFailChangePopViewManage.setButtonText(text);
		}
	}
	
	/**
	 * 关闭弹窗
	 */
	protected void closePop() {
		WithdrawFailChangePopViewManage.closePop();
	}
	
	/**
	 * 初始化业务属性值
	 */
	protected void initData() {
		// Only the selection and caller are reset; the cached account model is kept across
		// openings.
		this.selectMode = 0;
		this.idCard = "";
	}
	
	/**
	 * 发送提现账户修改成功消息
	 */
	protected void sendWithdrawChangeSucMsg() {
		String account = "";
		// Maps 1 to "wechat" and 2 to "alipay". Any other value would send an empty string, but
		// uploadClickMsgHandle calls this only after ruling out 0.
		switch (this.selectMode) {
		case 1:
			account = "wechat";
			break;
		case 2:
			account = "alipay";
			break;
		default:
			break;
		}
		// 发送消息给调用该弹窗的组件idCard
		Factoray.getInstance().getMsgObject().sendMessage("WithdrawAccountChangeSucMsg", this.idCard, "", account);
	}
	
	/**
	 * 获取用户信息对象
	 * @return
	 */
	protected PersonInfoRecord getPersonInfoRecordObj() {
		if (this.personInfoRecordObj == null) {
			this.personInfoRecordObj = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
		}
		return this.personInfoRecordObj;
	}
	
	/**
	 * 判断用户是否可以选择微信提现
	 * @return
	 */
	protected boolean isWechatCanSelect() {
		// 判断是否绑定微信
		return getUserAccountInfoObj().isBindWechat();
	}

	/**
	 * 判断用户是否可以选择支付宝提现
	 * @return
	 */
	protected boolean isAlipayCanSelect() {
		// Both the Alipay account and the real name must be non-empty; the getter returns the same
		// cached model for both reads.
		return !SystemTool.isEmpty(getUserAccountInfoObj().getAlipayAccount()) &&
				!SystemTool.isEmpty(getUserAccountInfoObj().getAlipayRealName());
	}
	
	/**
	 * 获取用户账户信息对象
	 * @return
	 */
	protected UserAccountInfo getUserAccountInfoObj(){
		// Looked up by the key "UserAccountInfo" on first use, then reused for every later check.
		if (this.userAccountInfoObj == null) {
			this.userAccountInfoObj = (UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo");
		}
		return this.userAccountInfoObj;
	}
	
	/**
	 * 微信绑定按钮点击发送绑定微信消息
	 */
	protected void sendBindWechatMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartBindWechatMsg", "", "", "");
	}
	
	/**
	 * 支付宝绑定按钮点击发送绑定支付宝消息
	 */
	protected void sendBindAlipayMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartBindAlipayMsg", "", "", "");
	}
	
	/**
	 * 实名绑定按钮点击发送绑定实名消息
	 */
	protected void sendBindRealNameMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartBindRealNameMsg", "", "", "");
	}
	
}
