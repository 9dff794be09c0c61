/*
 * Drives the note page: receiveMsg offers each (id, msg, parameter) to a chain of handlers and
 * stops at the first that returns true. An open or ActivityRestoreMsg message reloads the memo
 * list from RadishMemoInterface into the list view. Tab clicks send the open message of another
 * page. The add button and list item clicks pass the current activity to RadishMemoInterface to
 * create or edit a memo. msg must be non-null because the first handler calls msg.equals, and id
 * must be non-null for any message that reaches the click handlers.
 */
package com.frame.abs.business.controller.notePage.component;

import com.abb.radishMemo.RadishMemoInterface;
import com.abb.radishMemo.entity.Event;
import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.notePage.NotePageViewManage;
import com.frame.abs.business.view.ordinaryHomePage.OrdinaryHomePageNoteViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.List;

/**
 * 笔记页面控制
 */
public class NotePageComponent extends ComponentBase {

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter)
	{
		// Each handler matches a different msg or id pair, so at most one of them acts on a given
		// message.
		boolean isHandle = false;
		
		if(!isHandle)
		{
			isHandle = notePageOpenMsgHandle(id, msg, parameter);
		}
		
		if (!isHandle)
		{
			isHandle = activityResumeMsgHandle(id, msg, parameter);
		}

		if (!isHandle)
		{
			isHandle = tap1ClickMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle)
		{
			isHandle = tap3ClickMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle)
		{
			isHandle = tap4ClickMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle)
		{
			isHandle = addClickMsgHandle(id, msg, parameter);
		}

		if (!isHandle)
		{
			isHandle = listItemClickMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}
	
	/**
	 * 打开笔记页面消息
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean notePageOpenMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		
		if(msg.equals("NotePageOpenMsg"))
		{
			NotePageViewManage.openPage();
			initList();
			isHandle = true;
		}
		
		return isHandle;
	}
	
	/**
	 * activity恢复的消息处理，用于笔记操作返回的数据刷新
	 * 
	 * @param id
	 * @param msg
	 * @param parameter	
	 * @return
	 */
	protected boolean activityResumeMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		
		// Returns false even after refreshing, so receiveMsg goes on through the rest of the chain
		// and reports the message as not handled.
		if (msg.equals("ActivityRestoreMsg"))
		{
			initList();
		}

		return isHandle;
	}
	
	/**
	 * 处理tap1被点击的消息
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean tap1ClickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if (id.equals("笔记页-Tab层-首页层") && msg.equals("MSG_CLICK"))
		{
			// The id and parameters are sent empty; the home page components match
			// OrdinaryHomePageOpenMsg on msg alone.
			Factoray.getInstance().getMsgObject().sendMessage("OrdinaryHomePageOpenMsg", "", "", "");
			isHandle = true;
		}

		return isHandle;
	}
	
	/**
	 * 处理tap3被点击的消息
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean tap3ClickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if (id.equals("笔记页-Tab层-诗词层") && msg.equals("MSG_CLICK"))
		{
			Factoray.getInstance().getMsgObject().sendMessage("AppreciateAnalysePageOpenMsg", "", "", "");
			isHandle = true;
		}

		return isHandle;
	}
	
	/**
	 * 处理tap4被点击的消息
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean tap4ClickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if (id.equals("笔记页-Tab层-我的层") && msg.equals("MSG_CLICK"))
		{
			Factoray.getInstance().getMsgObject().sendMessage("OrdinaryMyPageOpenMsg", "", "", "");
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
			// The list is not refreshed here; initList reloads it only when ActivityRestoreMsg
			// arrives.
			RadishMemoInterface.getInstance().addMemo(EnvironmentTool.getInstance().getActivity());
			isHandle = true;
		}
		
		return isHandle;
	}
	
	/**
	 * 笔记列表项点击消息处理
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean listItemClickMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;

		if (id.equals("4.0首页-内容层-便签列表") && msg.equals("LIST_CLICK_ITEM"))
		{
			// parameter must be an ItemData whose data is an Event; any other type throws
			// ClassCastException, and a null parameter throws NullPointerException at getData.
			ItemData itemData = (ItemData) parameter;
			Event event = (Event) itemData.getData();
			RadishMemoInterface.getInstance().editMemo(EnvironmentTool.getInstance().getActivity(), event);
			isHandle = true;
		}

		return isHandle;
	}

	/**
	 *  List列表初始化
	 */
	protected void initList(){
		// The context is set on every load, so getMemoList always runs after setContext with the
		// current activity.
		RadishMemoInterface.getInstance().setContext(EnvironmentTool.getInstance().getActivity());
		List<Event> dataObjList;
		dataObjList = RadishMemoInterface.getInstance().getMemoList();
		// An empty list is set too, so deleting the last memo empties the view.
		if(dataObjList != null){
			// The rows go to OrdinaryHomePageNoteViewManage, the list view that
			// OrdinaryHomePageNoteComponent also fills; a null result leaves its previous rows in
			// place.
			OrdinaryHomePageNoteViewManage.setList(dataObjList);
		}
	}
}
