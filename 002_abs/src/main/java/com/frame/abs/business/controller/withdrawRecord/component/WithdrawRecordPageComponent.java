/*
 * Handles the withdraw record page: it opens the page, closes it on the back click, and on both
 * opening and resume sends StartInitWithdrawRecordListMsg. WithdrawRecordListComponent reacts to
 * that message by downloading the records, so the list is fetched again each time the page opens
 * or comes back to the front.
 */
package com.frame.abs.business.controller.withdrawRecord.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.withdrawRecord.WithdrawRecordPageViewManage;
import com.frame.abs.frame.base.Factoray;

/*
 * Title: com.frame.abs.business.controller.withdrawRecord.component
 * Description: 提现记录页面控制器
 */
public class WithdrawRecordPageComponent extends ComponentBase{
	

	@Override
	public boolean receiveMsg(String id,String msg,Object parameter) {
		
		boolean isHandle=false;
		//处理打开提现记录页面消息
		if(!isHandle)isHandle=openPageMsgHandle(id,msg,parameter);
		//处理返回点击消息
		if(!isHandle)isHandle=backClickMsgHandle(id,msg,parameter);
		//处理页面恢复处理消息
		if(!isHandle)isHandle=pageResumeMsgHandle(id,msg,parameter);
		
		return isHandle;
	}



	protected boolean openPageMsgHandle(String id,String msg,Object parameter) {
		
		boolean isHandle=false;
		//打开提现记录消息
		if(msg.equals("OpenWithdrawRecordPageMsg")) {
			//打开提现记录页面
			WithdrawRecordPageViewManage.openPage();
			//发送请求提现记录列表数据消息
			sendWithdrawRecordInitMsg();
			isHandle=true;
		}
		
		return isHandle;
		
	}
	
	
	
	protected boolean backClickMsgHandle(String id,String msg,Object parameter) {
		
		boolean isHandle=false;
		
		//返回点击
		if(id.equals("\u63d0\u73b0\u8bb0\u5f55\u9875-\u6807\u9898\u5c42-\u8fd4\u56de")&&msg.equals("MSG_CLICK")) {
			
			//关闭页面
			WithdrawRecordPageViewManage.closePage();
			isHandle=true;
		}
		
		return isHandle;
		
	}
	
	protected boolean pageResumeMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		// Matches the page's own id with PAGE_RESUME, so returning from the detail page starts a
		// new download.
		if(id.equals("\u63d0\u73b0\u8bb0\u5f55\u9875")&&msg.equals("PAGE_RESUME")) {
			//发送请求提现记录列表数据消息
			sendWithdrawRecordInitMsg();
			isHandle=true;
		}
		return isHandle;
	}


	//发送请求提现记录列表数据消息
	protected void sendWithdrawRecordInitMsg() {
		
		// Ids and parameter are empty strings. The list component matches this message on its text
		// alone.
		Factoray.getInstance().getMsgObject().sendMessage("StartInitWithdrawRecordListMsg","","","");
	}

	
	
	
}
