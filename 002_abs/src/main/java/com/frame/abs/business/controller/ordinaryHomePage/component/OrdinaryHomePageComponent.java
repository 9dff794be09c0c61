/*
 * Handles the home page open message by opening the page and showing the user's avatar from the
 * PersonInfoRecord model. A click on that avatar becomes the message that opens OrdinaryMyPage.
 * The model is looked up once and cached in a field.
 */
package com.frame.abs.business.controller.ordinaryHomePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.view.ordinaryHomePage.OrdinaryHomePageViewManage;
import com.frame.abs.frame.base.Factoray;

/**
 * 首页
 */
public class OrdinaryHomePageComponent extends ComponentBase {
	
	/**
	 * Cached model, filled on first use by getPersonInfoRecordObj.
	 */
	protected PersonInfoRecord personInfoRecordObj;

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		
		boolean isHandle = false;
		
		if(!isHandle)
		{
			isHandle = openOrdinaryHomePageMsg(id,msg,parameter);
		}
		
		if(!isHandle)
		{
			isHandle = headClickMsgHandle(id,msg,parameter);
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
		
		// Matches on msg alone, so the open message acts whatever id it carries.
		if (msg.equals("OrdinaryHomePageOpenMsg"))
		{
			OrdinaryHomePageViewManage.openPage();
			OrdinaryHomePageViewManage.setUserHead(getPersonInfoRecordObj().getPerson());
			isHandle = true;
		}

		return isHandle;
	}
	
	/**
	 * 处理头像被点击的消息
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean headClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (id.equals("4.0首页-内容层-标题层-头像") && msg.equals("MSG_CLICK")) {
			
			// 跳转到我的页面
			Factoray.getInstance().getMsgObject().sendMessage("OrdinaryMyPageOpenMsg", "", "", "");
			isHandle = true;
		}

		return isHandle;
	}
	
	/**
	 * 获取个人信息数据对象
	 * 
	 * @return
	 */
	protected PersonInfoRecord getPersonInfoRecordObj()
	{
		// If getModel returns null, the field stays null and the lookup is retried on the next
		// call.
		if(personInfoRecordObj==null)
		{
			personInfoRecordObj = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
		}
		
		return personInfoRecordObj;
	}
}
