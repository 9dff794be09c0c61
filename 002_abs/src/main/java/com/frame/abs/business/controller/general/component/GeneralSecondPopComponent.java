/*
 * Shows a confirmation popup on request and calls back only when the user confirms.
 * OpenGeneralSecondPopMsg supplies idCard and the description text in a HashMap. idCard is stored
 * and reused as the id of GeneralSecondPopConfirmMsg when the confirm button is clicked. Cancel
 * only closes the popup. Neither button clears idCard, so it holds the last requester until the
 * next open message.
 */
package com.frame.abs.business.controller.general.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.general.GeneralSecondPopViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

/**
 * 通用---二次确认组件
 *
 */
public class GeneralSecondPopComponent extends ComponentBase {

	/**保存请求弹窗的种子id*/
	protected String idCard="";

	/**
	 * The first handler that returns true ends the dispatch; the three handlers match different
	 * msg or control ids.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;
		
		if(!isHandle) {
			isHandle=popOpenMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle) {
			isHandle=cancelClickMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle) {
			isHandle=confirmClickMsgHandle(id, msg, parameter);
		}
		
		return isHandle;
	}

	/**
	 * Expects a HashMap with idCard and des entries. The popup is opened before its description
	 * text is set.
	 */
	@SuppressWarnings("unchecked")
	protected boolean popOpenMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		if(msg.equals("OpenGeneralSecondPopMsg")) {
			// 获取参数
			HashMap<String, String> map = (HashMap<String, String>) parameter;
			idCard = map.get("idCard");
			String des = map.get("des");

			// 开启窗口
			GeneralSecondPopViewManage.openPop();
			GeneralSecondPopViewManage.setDes(des);
			
			isHandle=true;
		}
		
		return isHandle;
	}
	
	/**
	 * 取消点击处理方法
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return true执行方法，false不执行
	 */
	protected boolean cancelClickMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		// The button is recognised by its full control id string, and only a click on it is
		// handled.
		if(id.equals("退出确认弹窗-居中层-按钮层-取消")) {
			if(msg.equals("MSG_CLICK")) {
				// 关闭弹窗
				GeneralSecondPopViewManage.closePop();
				isHandle=true;
			}
		}
		
		return isHandle;
	}
	
	/**
	 * 确认按钮点击
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return true执行方法，false不执行
	 */
	protected boolean confirmClickMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		if(id.equals("退出确认弹窗-居中层-按钮层-确定")) {
			if(msg.equals("MSG_CLICK")) {
				// 关闭弹窗
				GeneralSecondPopViewManage.closePop();
				
				// 回调点击消息
				sendButtonClickMsg();
				
				isHandle=true;
			}
		}
		
		return isHandle;
	}
	
	/**
	 * 通用---二次确认回调按钮点击消息
	 */
	protected void sendButtonClickMsg() {
		// Sends the idCard stored by the last open request; there is no message for cancel.
		Factoray.getInstance().getMsgObject().sendMessage("GeneralSecondPopConfirmMsg", idCard, "", "");
	}

}
