/*
 * Loads and shows the withdraw record list. StartInitWithdrawRecordListMsg starts a DataSyncTool
 * download of the WithdrawRecordInfoManage model, tagged with idCard. The success reply shows the
 * list when errCode is "10000" and shows an error tip otherwise. A download failure opens a
 * confirm popup whose user data is built from idCard, and the popup's confirm message starts the
 * same download again. Clicking a record sends its WithdrawRecordInfo on to the detail page.
 */
package com.frame.abs.business.controller.withdrawRecord.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfoManage;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.withdrawRecord.WithdrawRecordListViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/*
 * Title: com.frame.abs.business.controller.withdrawRecord.component
 * Description: 提现记录列表容器控制器
 */
public class WithdrawRecordListComponent extends ComponentBase{
	
	/**
	 * Used as the sync id, so download replies come back with this id. It is also the prefix of
	 * the retry popup's user data.
	 */
	public static final String idCard="WithdrawRecordListComponentIdCard";
	
	
	protected WithdrawRecordInfoManage withdrawRecordInfoManageObj;

	@Override
	public boolean receiveMsg(String id,String msg,Object parameter) {
		
		boolean isHandle=false;
		
		// Order matters: a handler returning true stops the chain.
		if(!isHandle)isHandle=listStartInitMsgHandle(id,msg,parameter);
		
		if(!isHandle)isHandle=withdrawSyncSucMsgHandle(id,msg,parameter);
		
		if(!isHandle)isHandle=withdrawSyncFailMsgHandle(id,msg,parameter);
		
		if(!isHandle)isHandle=withdrawSyncFailRetryMsgHandle(id,msg,parameter);
		
		if(!isHandle)isHandle=listItemClickMsgHandle(id,msg,parameter);
		
		return isHandle;
	}
	
		
	/**
	 * 提现记录列表启始数据请求消息
	 * 
	 */
	protected boolean listStartInitMsgHandle(String id,String msg,Object parameter) {
		
		boolean isHandle=false;
		// Matched on the message alone, so a sender with any id starts a download.
		if(msg.equals("StartInitWithdrawRecordListMsg")) {
			//下载列表数据
			sendWithdrawRecordListSyncMsg();
			isHandle=true;
		}
		
		return isHandle;
	}
	
	
	/**
	 * 提现记录数据下载成功消息
	 * 
	 */
	protected boolean withdrawSyncSucMsgHandle(String id,String msg,Object parameter) {
		
		
		boolean isHandle=false;
		// Any message with idCard as its id is claimed here, except one whose text is not
		// "DataSynchronizerDowload". That case returns false early so the failure handler below
		// can still take it.
		if(id.equals(idCard)) {
			boolean equals=msg.equals("DataSynchronizerDowload");
			try {
				if(!equals) {
					return isHandle;
				}
				// If the parameter is not a map, the exception is caught and dropped, and the
				// message still counts as handled with nothing shown.
				@SuppressWarnings("unchecked")
				HashMap<String,String> map=(HashMap<String,String>) parameter;
				// Objects.equals also copes with a missing errCode (null), which goes to the error
				// tip branch.
				if(Objects.equals(map.get("errCode"), "10000")) {
					listStartShowHandle();
				}else {
					showErrTips(idCard,map.get("errMsg"));
				}
			}catch(Exception err) {
				
			}
			
			isHandle=true;
		}
		
		
		return isHandle;
	}
	
	
	
	/**
	 * 获取数据失败消息
	 * 
	 */
	protected boolean withdrawSyncFailMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		if(id.equals(idCard)&&msg.equals("DataSynchronizerDowloadFail")) {
			//显示消息框
			String customMsg=idCard+"_reuqest_error";
			// customMsg becomes the popup's user data, and withdrawSyncFailRetryMsgHandle matches
			// the confirm message built from it.
			TipsManage tipsManage=(TipsManage) Factoray.getInstance().getBussiness("TipsManage");
			tipsManage.setTipsInfo("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01");
			tipsManage.setSureText("\u786e\u5b9a");
			tipsManage.setUserData(customMsg);
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
			isHandle=true;
		}
		
		return isHandle;
	}
	
	
	
	/**
	 * 重试获取数据消息
	 * 
	 */
	protected boolean withdrawSyncFailRetryMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		// The expected text is idCard plus "_reuqest_error" plus a fixed suffix, the same string
		// as customMsg in the failure handler. Changing either side breaks the retry.
		if(id.equals("\u786e\u5b9a\u63d0\u793a\u5f39\u7a97\u6a21\u677f")&&msg.equals(idCard+"_reuqest_error_\u786e\u5b9a\u6d88\u606f")) {
			
			//重试请求数据消息
			sendWithdrawRecordListSyncMsg();
			isHandle=true;
		}
		return isHandle;
	}
	
	

	/**
	 * 列表项点击事件消息
	 * 
	 */
	protected boolean listItemClickMsgHandle(String id,String msg,Object parameter) {
		
		boolean isHandle=false;
		
		if(id.equals("\u63d0\u73b0\u8bb0\u5f55\u9875-\u5185\u5bb9\u5c42-\u8bb0\u5f55\u5217\u8868")&&msg.equals("LIST_CLICK_ITEM")) {
			// The list click must carry an ItemData whose data is a WithdrawRecordInfo, or a
			// ClassCastException is thrown.
			ItemData itemData=(ItemData) parameter;
			WithdrawRecordInfo withdrawRecordInfo=(WithdrawRecordInfo) itemData.getData();
			//发送提现记录详情页显示消息
			sendWithdrawRecordDetailMsg(withdrawRecordInfo);
			isHandle=true;
		}
		
		return isHandle;
		
	}
	
	
	/**
	 * 列表启始数据显示处理
	 */
	protected void listStartShowHandle() {
		//关闭加载更多
		closeInitMore();

		//获取提现记录列表数据
		ArrayList<WithdrawRecordInfo> withdrawRecordInfoObjList=getWinthdrawRecordInfoObjList();
		
		//无数据时打开无数据页面，否则关闭
		WithdrawRecordListViewManage.isOpenNoData(withdrawRecordInfoObjList.isEmpty());
		
		//若服务器提现记录不为空则加载数据
		if(withdrawRecordInfoObjList.isEmpty()==false) {
			// Records are added only when the list is not empty. The empty view is switched on or
			// off just before this, based on the same check.
			WithdrawRecordListViewManage.addAllListData(withdrawRecordInfoObjList);
		}
		
	}

	
	
	//发送请求提现记录列表数据同步消息
	protected void sendWithdrawRecordListSyncMsg() {
		// init() comes first in the chain, then the id, model key and type are set before
		// startSync() runs the download.
		DataSyncTool dataSyncTool=(DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
		dataSyncTool.init()
		.setSyncIdCard(idCard)
		.setModelKey("WithdrawRecordInfoManage")
		.setSyncType("download")
		.startSync();
		
		
	}
	
	
	//关闭加载更多
	protected void closeInitMore() {
		// The load-more view is hidden before the first data is shown.
		WithdrawRecordListViewManage.isOpenLoadMore(false);
	}
	
	
	
	
	
	
	
	//===================get/set

	//提现记录列表数据管理器

	protected WithdrawRecordInfoManage getWithdrawRecordInfoManageObj() {
		
		// The model is looked up once and cached, and the record list getter goes through this.
		if(withdrawRecordInfoManageObj==null) {
			withdrawRecordInfoManageObj=(WithdrawRecordInfoManage) Factoray.getInstance().getModel("WithdrawRecordInfoManage");
		}
		
		return withdrawRecordInfoManageObj;
	}

	//提现记录列表数据
	protected ArrayList<WithdrawRecordInfo> getWinthdrawRecordInfoObjList() {
		return getWithdrawRecordInfoManageObj().getWithdrawRecordInfoObjList();
	}


	//发送提现记录详情页初始化消息
	protected void sendWithdrawRecordDetailMsg(WithdrawRecordInfo withdrawRecordInfo) {
		Factoray.getInstance().getMsgObject().sendMessage("OpenWithdrawRecordDetailPageMsg", "", "", withdrawRecordInfo);
	}
	
	
	
	
	
	
	
}
