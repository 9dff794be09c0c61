/*
 * Shows one quote from the FamousQuoteConfig model on the home page and steps to the next quote on
 * each click of the change button. The position is kept in index across messages and is not reset
 * on init, so reopening the page shows the quote last selected.
 */
package com.frame.abs.business.controller.ordinaryHomePageV2.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.ordinaryHomePageV2.FamousQuoteConfig;
import com.frame.abs.business.model.ordinaryHomePageV2.FamousQuoteInfo;
import com.frame.abs.business.view.ordinaryHomePageV2.FamousAphorismViewManage;
import com.frame.abs.frame.base.Factoray;

/**
 * 名人名言数据请求相关
 */
public class FamousAphorismComponent extends ComponentBase {

	/**
	 * Position of the quote on show. After a click it can briefly equal the list size, until
	 * getFamousQuoteInfo wraps it.
	 */
	private int index = 0;

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if(!isHandle){
			isHandle = homePageInitMsgHandle(id,msg,parameter);
		}
		if(!isHandle){
			isHandle = changeTextClickMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}

	/**
	 * 首页页面初始化
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean homePageInitMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;
		if(msg.equals("OrdinaryHomePageInitMsg")){
			setFamousQuoteInfo();
			isHandle = true;
		}
		return isHandle;
	}

	/**
	 * 点击换一换处理显示文字消息
	 *
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean changeTextClickMsgHandle(String id, String msg, Object parameter){
		boolean isHandle = false;

		if(id.equals("抢红包商店版-首页-内容层-推荐层-换一换")
				&& msg.equals("MSG_CLICK"))
		{
			// 依次显示下一条名言
			index += 1;
			setFamousQuoteInfo();
			isHandle = true;
		}
		return isHandle;
	}

	protected void setFamousQuoteInfo(){
		FamousQuoteInfo famousQuoteInfo = getFamousQuoteInfo();
		FamousAphorismViewManage.setFamousAphorismInfo(famousQuoteInfo);
	}

	protected FamousQuoteInfo getFamousQuoteInfo(){
		FamousQuoteConfig famousQuoteConfig = (FamousQuoteConfig)Factoray.getInstance().getModel("FamousQuoteConfig");
		// Wraps lazily: with 3 quotes and index 2, a click makes index 3, this resets it to 0, and
		// the first quote shows. An empty list also resets to 0, and get(0) then throws
		// IndexOutOfBoundsException.
		if(index >= famousQuoteConfig.getFamousQuoteObjList().size()){
			index = 0;
		}
		return (FamousQuoteInfo) famousQuoteConfig.getFamousQuoteObjList().get(index);
	}
}
