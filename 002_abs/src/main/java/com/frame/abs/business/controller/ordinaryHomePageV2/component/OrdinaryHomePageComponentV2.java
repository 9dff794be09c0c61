/*
 * Runs the V2 home page. The open message opens the page and then sends OrdinaryHomePageInitMsg,
 * which FamousAphorismComponent and RankComponent handle to fill the quote and rank sections. A
 * click on each tab is turned into NotePageOpenMsg, AppreciateAnalysePageOpenMsg or
 * OrdinaryMyPageOpenMsg. receiveMsg tries the handlers in order and stops at the first that
 * returns true. Each handler matches a different msg or id, so at most one acts.
 */
package com.frame.abs.business.controller.ordinaryHomePageV2.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.ordinaryHomePageV2.OrdinaryHomePageViewManageV2;
import com.frame.abs.frame.base.Factoray;

/**
 * 首页
 */
public class OrdinaryHomePageComponentV2 extends ComponentBase {

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		
		boolean isHandle = false;
		
		if(!isHandle)
		{
			isHandle = openOrdinaryHomePageMsg(id,msg,parameter);
		}
		
		if(!isHandle)
		{
			isHandle = tap2ClickMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle)
		{
			isHandle = tap3ClickMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle)
		{
			isHandle = tap4ClickMsgHandle(id, msg, parameter);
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

		// Matches on msg alone, so it also responds to the OrdinaryHomePageOpenMsg that
		// NotePageComponent's home tab sends.
		if (msg.equals("OrdinaryHomePageOpenMsg"))
		{
			OrdinaryHomePageViewManageV2.openPage();
			// The init message goes out only after openPage returns, and it carries no id or
			// parameter.
			Factoray.getInstance().getMsgObject().sendMessage("OrdinaryHomePageInitMsg", "", "", "");
			isHandle = true;
		}

		return isHandle;
	}
		
	/**
	 * 处理tap2被点击的消息
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean tap2ClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		// Each tab id is checked together with MSG_CLICK, so other events on the same control fall
		// through the chain unhandled.
		if (id.equals("抢红包商店版-首页-Tab层-笔记层") && msg.equals("MSG_CLICK")) {
			
			Factoray.getInstance().getMsgObject().sendMessage("NotePageOpenMsg", "", "", "");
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
	protected boolean tap3ClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (id.equals("抢红包商店版-首页-Tab层-诗词层") && msg.equals("MSG_CLICK")) {
			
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
	protected boolean tap4ClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (id.equals("抢红包商店版-首页-Tab层-我的层") && msg.equals("MSG_CLICK")) {
			
			Factoray.getInstance().getMsgObject().sendMessage("OrdinaryMyPageOpenMsg", "", "", "");
			isHandle = true;
		}

		return isHandle;
	}
}
