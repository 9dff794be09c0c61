/*
 * Loads and edits the memo list shown on the home page. Both the home page open message and
 * ActivityRestoreMsg set RadishMemoInterface's context to the current activity and then reload the
 * list through initList. The add button starts a new memo, and a list item click opens that item's
 * Event for editing. Both of these go through RadishMemoInterface with the current activity.
 */
package com.frame.abs.business.controller.ordinaryHomePage.component;

import com.abb.radishMemo.RadishMemoInterface;
import com.abb.radishMemo.entity.Event;
import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.ordinaryHomePage.OrdinaryHomePageNoteViewManage;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.List;

/**
 * 便签条
 * 
 */
public class OrdinaryHomePageNoteComponent extends ComponentBase {
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if(!isHandle)
		{
			isHandle = openOrdinaryHomePageMsg(id,msg,parameter);
		}
		if(!isHandle)
		{
			isHandle = activityResumeMsgHandle(id, msg, parameter);
		}
		if(!isHandle)
		{
			isHandle = addClickMsgHandle(id, msg, parameter);
		}
		if(!isHandle)
		{
			isHandle = listItemClickMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}

	/**
	 * Returns false after reloading, so receiveMsg still offers ActivityRestoreMsg to the
	 * remaining handlers, and none of them match it.
	 */
	protected boolean activityResumeMsgHandle(String id, String msg, Object parameter)
	{

		boolean isHandle = false;
		if(msg.equals("ActivityRestoreMsg")){
			RadishMemoInterface.getInstance().setContext(EnvironmentTool.getInstance().getActivity());
			initList();
		}
		return isHandle;
	}
	/**
	 * 打开首页请求
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean openOrdinaryHomePageMsg(String id, String msg, Object parameter) {

		boolean isHandle = false;

		// Matches on msg alone, whatever id the message carries.
		if (msg.equals("OrdinaryHomePageOpenMsg"))
		{
			//最开始调用RadishMemoInterface 使用setContext获取Activity
			RadishMemoInterface.getInstance().setContext(EnvironmentTool.getInstance().getActivity());
			initList();
			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 笔记添加点击消息的处理
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean addClickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if(id.equals("4.0首页-添加便签按钮")&& msg.equals("MSG_CLICK"))
		{
			// No reload happens here; the new memo shows up once ActivityRestoreMsg triggers
			// initList.
			RadishMemoInterface.getInstance().addMemo(EnvironmentTool.getInstance().getActivity());
			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 处理便签列表的消息
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean listItemClickMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;

		if(id.equals("4.0首页-内容层-便签列表")&& msg.equals("LIST_CLICK_ITEM"))
		{
			// parameter must be an ItemData whose data is an Event; any other type throws
			// ClassCastException.
			ItemData itemData = (ItemData)parameter;
			Event event=(Event)itemData.getData();
			RadishMemoInterface.getInstance().editMemo(EnvironmentTool.getInstance().getActivity(),event);
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 *  List列表初始化
	 */
	protected void initList(){

		// Precondition: setContext has already been called, and both callers do so first. An empty
		// result is still passed to setList so the old rows are cleared.
		List<Event> dataObjList;
		dataObjList = RadishMemoInterface.getInstance().getMemoList();
		// When getMemoList returns null, setList is skipped and the view keeps whatever rows it
		// had.
		if(dataObjList != null){
			OrdinaryHomePageNoteViewManage.setList(dataObjList);
		}
	}
}
