/*
 * Fills the home group list from the GroupListInfo model and turns item clicks into navigation.
 * HomePageInitMsg fills the list directly. On each home page resume the list is downloaded again
 * through DataSyncTool only if it has no group of type task, and the download completion, tagged
 * with this component's idCard, refills it. Clicking an item hides its message hint, then opens
 * sign-in, the task page or the group's chat page by group type. The model is looked up once and
 * cached in groupListInfoObj.
 */
package com.frame.abs.business.controller.homePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.homePage.GroupInfo;
import com.frame.abs.business.model.homePage.GroupListInfo;
import com.frame.abs.business.tool.chatPage.ChatPageOpenTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.homePage.HomePageListViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页列表控制组件
 *
 */
public class HomePageListComponent extends ComponentBase {

	// 身份标识
	public static final String idCard = "HomePageListComponentIdCard";

	// ----------------------------------------------------

	protected GroupListInfo groupListInfoObj;

	// ----------------------------------------------------

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// The first handler that returns true ends the dispatch.
		boolean isHandle = false;

		if (!isHandle) {
			isHandle = pageInitMsgHandle(id, msg, parameter);
		}

		if (!isHandle) {
			isHandle = listClickMsgHandle(id, msg, parameter);
		}

		if (!isHandle) {
			isHandle = pageResumeMsgHandle(id, msg, parameter);
		}

		if (!isHandle) {
			isHandle = downloadSucMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}

	/**
	 * 页面恢复(按需更新列表)
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean pageResumeMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (id.equals("首页")) {
			if (msg.equals("PAGE_RESUME")) {
				// For example, a list of sign and chat groups starts a download, while a list that
				// includes a task group does not.
				if (isNeedUpdateList()) {
					// 列表更新
					sendMsgStartDownload();
				}

				// Reports the resume as handled even when no download was needed.
				isHandle = true;
			}
		}

		return isHandle;
	}

	/**
	 * 列表数据下载完成
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean downloadSucMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		// Only the completion of the sync started in sendMsgStartDownload carries this idCard;
		// completions of other syncs are ignored.
		if (id.equals(idCard)) {
			if (msg.equals("DataSynchronizerDowload")) {
				// 刷新列表
				setList();

				isHandle = true;
			}
		}

		return isHandle;
	}

	/**
	 * 页面初始化处理方法，设置列表
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 */
	protected boolean pageInitMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (msg.equals("HomePageInitMsg")) {
			setList();

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 列表点击控制方法
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 */
	protected boolean listClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (id.equals("首页-内容层-列表")) {
			if (msg.equals("LIST_CLICK_ITEM")) {
				// The parameter must be ItemData whose data is a GroupInfo; anything else makes a
				// cast throw.
				ItemData itemData = (ItemData) parameter;
				GroupInfo groupInfo = (GroupInfo) itemData.getData();
				clickHandle(groupInfo);

				isHandle = true;
			}
		}

		return isHandle;
	}

	/**
	 * 点击事件处理方法
	 */
	protected void clickHandle(GroupInfo groupInfo) {
		// 消息提醒隐藏
		clearMsgTips(groupInfo);

		// 业务处理
		switch (groupInfo.getGroupType()) {
		case "sign":
			// 签到
			sendOpenSignInPageMsg();
			break;
		case "task":
			// 任务中心
			sendOpenTaskPageMsg();
			break;
		// Any type other than sign or task, including an unknown one, is treated as a chat group
		// and opened by group number.
		default:
			// 打开聊天室
			sendGroupMsg(groupInfo.getGroupNumber());
			break;

		}
	}

	// ------------------------------

	/**
	 * 列表数据设置
	 */
	protected void setList() {
		// 设置群的列表数据
		HomePageListViewManage.setGroupList(getGroupListInfoObj().getChatGroupConfigObjList());
	}

	/**
	 * 隐藏群的消息提醒
	 * 
	 * @param groupInfo 群对象
	 */
	protected void clearMsgTips(GroupInfo groupInfo) {
		HomePageListViewManage.setHideMsgTips(groupInfo);
	}

	/**
	 * 获取群列表容器对象
	 */
	protected GroupListInfo getGroupListInfoObj() {
		// Fetched on first use and cached, so later calls read the same model object that the
		// download updates.
		if (groupListInfoObj == null) {
			groupListInfoObj = (GroupListInfo) Factoray.getInstance().getModel("GroupListInfo");
		}
		return groupListInfoObj;
	}

	/**
	 * 打开群回调具体实现方法
	 */
	protected void sendGroupMsg(String groupNumber) {
		ChatPageOpenTool.openChatPage(groupNumber);
	}

	/**
	 * 打开签到消息回调方法
	 */
	protected void sendOpenSignInPageMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("OpenSigninPageMsg", "", "", "");
	}

	/**
	 * 判断群列表是否需要更新(列表中没有任务群时需要更新)
	 * 
	 * @return true：需要更新；false；不需要更新
	 */
	protected boolean isNeedUpdateList() {
		// Starts at true, so an empty list also counts as needing an update.
		boolean result = true;

		// 读取群列表
		ArrayList<GroupInfo> list = getGroupListInfoObj().getChatGroupConfigObjList();
		for (GroupInfo groupInfo : list) {
			if (groupInfo.getGroupType().equals("task")) {
				result = false;
				break;
			}
		}

		return result;
	}

	/**
	 * 开始下载更新列表数据
	 */
	protected void sendMsgStartDownload() {
		DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
		// Registers this component's idCard as the sync id, which downloadSucMsgHandle matches on
		// when the download completes.
		dataSyncTool.init().setSyncIdCard(idCard).setModelKey("GroupListInfo").setSyncType("download").startSync();
	}
	
	/**
	 * 打开任务管理界面
	 */
	protected void sendOpenTaskPageMsg() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// An empty pageTypeCode is passed to the task page tool.
		map.put("pageTypeCode", "");

		// 通过工具打开任务界面
		TaskPageOpenTool pTaskPageOpenTool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
		pTaskPageOpenTool.openTaskPage(map);
	}

}
