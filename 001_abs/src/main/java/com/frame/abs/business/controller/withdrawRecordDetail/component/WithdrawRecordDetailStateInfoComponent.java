/*
 * Shows the status section of a withdrawal record detail page and drives the resubmit flow for a
 * failed withdrawal. The open and init messages store the WithdrawRecordInfo and render it. "去修改"
 * opens the change popup with this component's idCard. The popup's reply stores the chosen
 * platform and opens account verification. Passing verification starts a DataSyncTool download
 * against WithdrawalManager/WithdrawalFailOrder. A result with errCode "10000" sets the record's
 * state to "4" and re-renders it. A network failure shows a tip whose confirm button sends the
 * request again.
 */
package com.frame.abs.business.controller.withdrawRecordDetail.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.withdrawRecordDetail.WithdrawRecordDetailStateInfoViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

/**
 * 提现记录详情页-状态层信息-业务类
 *
 */
public class WithdrawRecordDetailStateInfoComponent extends ComponentBase {

	/**
	 * Address used for replies: the popup, the verification popup and the sync tool all answer to
	 * this id, and the handlers below check for it.
	 */
	public static final String idCard = "WithdrawRecordDetailStateInfoComponent";
	// 提现记录详情对象
	protected WithdrawRecordInfo withdrawRecordInfoObj;
	// 本次重试上传结果订单请求方式
	protected String retryUploadWay = "";
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// The first handler that returns true ends the chain.
		boolean isHandle = false;
			
		if (!isHandle) { // 页面打开处理器
			isHandle = pageOpenMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 提现记录详情页-初始化状态层信息消息处理器
			isHandle = withdrawRecordDetailStateInfoMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 去修改点击处理器
			isHandle = toChangeClickMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 提现失败弹窗重新提交消息处理器
			isHandle = withdrawFailPopRetryMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 验证弹窗成功消息处理器
			isHandle = accountVerifySucMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 同步成功消息处理器
			isHandle = syncSucMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 同步失败消息处理器
			isHandle = syncFailMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle) { // 同步失败重试消息处理器
			isHandle = syncFailRetryMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}
	
	
	/**
	 * 同步成功消息处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals(idCard) && 
			msg.equals("DataSynchronizerDowload")) {
			
			@SuppressWarnings("unchecked")
			HashMap<String, String> map = (HashMap<String, String>)parameter;
			// Objects.equals treats a missing errCode as failure instead of throwing. On success,
			// the stored record object itself is changed to state "4" and shown again.
			if (Objects.equals(map.get("errCode"), "10000")) { // 请求结果成功
				
				// 修改详情页展示的提现记录状态
				withdrawRecordInfoObj.setState("4");
				
				// 重新展示当前提现详情内容
				WithdrawRecordDetailStateInfoViewManage.setWithdrawInfo(withdrawRecordInfoObj);
				
			} else { // 请求结果失败
				// 提示错误信息
				showErrTips(idCard, map.get("errMsg"));
			}
			
			isHandle = true;
		}
		return isHandle;
	}
	
	
	/**
	 * 同步失败消息处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals(idCard) && 
			msg.equals("DataSynchronizerDowloadFail")) {
			
			// syncFailRetryMsgHandle listens for this same string followed by "_确定消息", so the two
			// must change together, spelling included.
			String customMsg = idCard + "_reuqest_error";
			
			TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			tipsManage.setTipsInfo("网络异常，请重试！"); // 展示提示信息
			tipsManage.setSureText("确定"); // 设置确定按钮文字
			tipsManage.setUserData(customMsg); // 设置自定义消息，确定按钮点击后发送该消息
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 同步失败重试消息处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// Resends using the current record and retryUploadWay, so both must still hold the values
		// from the failed attempt.
		if (id.equals("确定提示弹窗模板") && 
			msg.equals(idCard + "_reuqest_error_确定消息")) { // 该组件的错误弹窗确定按钮点击
			
			// 重发结果上传订单消息
			sendResultUploadOrderMsg();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 页面打开处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("OpenWithdrawRecordDetailPageMsg")) { // 启动页面消息
			// Any sender can replace the shown record. retryUploadWay is not reset here; it keeps
			// its last value until the next WithdrawAccountChangeSucMsg.
			withdrawRecordInfoObj = (WithdrawRecordInfo)parameter;
			// 设置页面展示的提现记录
			WithdrawRecordDetailStateInfoViewManage.setWithdrawInfo(withdrawRecordInfoObj);
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 提现记录详情页-初始化状态层信息消息处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean withdrawRecordDetailStateInfoMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("WithdrawRecordDetailStateInfoInitMsg")) { // 接收到启动消息
			// Same effect as the page-open message, but triggered by a separate init message.
			withdrawRecordInfoObj = (WithdrawRecordInfo)parameter;
			WithdrawRecordDetailStateInfoViewManage.setWithdrawInfo(withdrawRecordInfoObj); //  设置展示的提现记录
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 去修改点击处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean toChangeClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals("提现记录详情页-内容层-状态层-去修改按钮") && 
			msg.equals("MSG_CLICK")) { // 去修改点击
			
			// 发送打开提现失败修改弹窗消息
			sendOpenWithdrawFailPopMsg();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 提现失败弹窗重新提交消息处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean withdrawFailPopRetryMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals(idCard) && 
				msg.equals("WithdrawAccountChangeSucMsg")) { // 接收提现失败弹窗重新提交的消息
			
			// 记录重试上传订单所用提现请求方式
			retryUploadWay = (String)parameter;
			
			// 发送账户修改验证码弹窗展示消息
			sendOpenAccountVerifyPopMsg();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 验证弹窗成功消息处理器
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean accountVerifySucMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (id.equals(idCard) && 
				msg.equals("AccountVerifySucMsg")) { // 接收验证码通过的消息
			
			// 发送上传结果订单的消息
			sendResultUploadOrderMsg();
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 发送打开提现失败修改弹窗消息
	 */
	protected void sendOpenWithdrawFailPopMsg() {
		// 封装parameter，放入该组件的idCard
		HashMap<String,String> map = new HashMap<String,String>();
		// The popup's title and button both read "重新提交", and its success reply comes back
		// addressed to this idCard.
		map.put("idCard", idCard);
		map.put("title", "重新提交");
		map.put("buttonText", "重新提交");
		Factoray.getInstance().getMsgObject().sendMessage("OpenWithdrawFailChangePopMsg", "", "", map);
	}
	
	/**
	 * 发送账户修改验证码弹窗展示消息
	 */
	protected void sendOpenAccountVerifyPopMsg() {
		// 封装parameter，放入该组件的idCard
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("idCard", idCard);
		// Tells the verification popup this is the resubmit case and which account type is being
		// verified.
		map.put("sceneKey", "resubmit"); // 重新提交场景
		map.put("typeKey", retryUploadWay); // 提现账户类型
		Factoray.getInstance().getMsgObject().sendMessage("OpenAccountVerifyPopMsg", "", "", map);
	}
	
	/**
	 * 重发结果上传订单消息
	 */
	protected void sendResultUploadOrderMsg() {
		// Precondition: withdrawRecordInfoObj must have been set by an open or init message first.
		// setSyncIdCard(idCard) matches the id checks in syncSucMsgHandle and syncFailMsgHandle,
		// and the URL comes from getRequestDoMain2.
		String requestDoMain = ((SoftInfo)Factoray.getInstance().getTool("SoftInfo")).getRequestDoMain2(); // 获取请求地址
		DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
		dataSyncTool.init().setSyncIdCard(idCard).addParameter("withdrawalKey", withdrawRecordInfoObj.getObjKey()) // 提现记录key
				.addParameter("paymentPlatform", retryUploadWay) // 支付类型
				.setSyncInfo("WithdrawalManager", "WithdrawalFailOrder") // 上传提现失败重试订单接口
				.setSyncType("download") // 下载数据
				.setCustomSyncUrl(requestDoMain) // 自定义url
				.startSync(); // 启动数据同步
	}
	
}
