/*
 * Turns home page lifecycle events and header button clicks into page openings and outgoing
 * messages. On HomePageOpenMsg it opens the home view, broadcasts HomePageInitMsg, hides the
 * sign-in button and sends HomePageRequsetStartMsg. Each PAGE_RESUME from the home page sends that
 * last message again. Settings, withdraw and sign-in clicks become open-page messages, while the
 * customer-service float button opens WeChat customer service with account values from the
 * AppBaseConfig model. It keeps no state of its own.
 */
package com.frame.abs.business.controller.homePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.view.homePage.HomePageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

/**
 * 首页控制组件
 * 包括：POP（弹窗队列处理），客服悬浮按钮
 *
 */
public class HomePageComponent extends ComponentBase {

	/**
	 * The first handler that returns true ends the dispatch; the open handler matches on msg
	 * alone, the others on control id plus msg.
	 */
	@Override
	public boolean receiveMsg(String id,String msg,Object parameter) {
		boolean isHandle=false;
	
		if(!isHandle) {
			isHandle=pageOpenMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle) {
			isHandle=pageResumeMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle) {
			isHandle=settingClickMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle) {
			isHandle=withdrawClickMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle) {
			isHandle=customerClickMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle) {
			isHandle=signInClickMsgHandle(id, msg, parameter);
		}
		
		return isHandle;
	}
	
	/**
	 * 首页页面加载处理方法
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return true表示页面进行处理，false正常执行原有业务
	 */
	protected boolean pageOpenMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		if(msg.equals("HomePageOpenMsg")) {
			// 首页初始化操作
			homePageOpenHelper();
			
			isHandle=true;
		}
		
		return isHandle;
	}
	
	/**
	 * 页面恢复
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean pageResumeMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		// Both the page id and the PAGE_RESUME code must match, so resumes of other pages are
		// ignored.
		if(id.equals("首页")) {
			if(msg.equals("PAGE_RESUME")) {
				// 打开弹窗队列流
				sendOpenPopFactoryMsg();

				isHandle = true;
			}
		}

		return isHandle;
	}

	/**
	 * 设置按钮点击处理方法
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return true表示处理，否则不处理
	 */
	protected boolean settingClickMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		if(id.equals("首页-个人信息层-设置")) {
			if(msg.equals("MSG_CLICK")) {
				// 回调设置界面
				sendOpenSettingPageMsg();
				
				isHandle=true;
			}
		}
		
		return isHandle;
	}
	
	/**
	 * 提现点击处理方法
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return 
	 */
	protected boolean withdrawClickMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		if(id.equals("首页-内容层-余额层-提现按钮")) {
			if(msg.equals("MSG_CLICK")) {
				// 提现界面
				sendOpenWithdrawPageMsg();
				
				isHandle=true;
			}
		}
		
		return isHandle;
	}
	
	/**
	 * 首页客服悬浮按钮点击事件
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean customerClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if(id.equals("首页-客服悬浮")) {
			if(msg.equals("MSG_CLICK")) {
				// 唤起客服微信
				AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
				WeiXinApi pWeiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
				pWeiXinApi.openKefu(appBaseConfig.getWxEnterpriseAccount(), appBaseConfig.getWxCustomerService());

				isHandle = true;
			}
		}

		return isHandle;
	}

	/**
	 * 签到点击事件
	 * 
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean signInClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if(id.equals("首页-内容层-标题层-签到")) {
			if(msg.equals("MSG_CLICK")) {
				// 唤起签到界面
				Factoray.getInstance().getMsgObject().sendMessage("OpenSigninPageMsg", "", "", "");

				isHandle = true;
			}
		}

		return isHandle;
	}
	
	//===============================业务逻辑的具体实现===================================
	
	/**
	 * 页面加载具体实现
	 */
	protected void homePageOpenHelper() {
		// 开启首页
		openHomePage();
		
		// 首页初始化操作
		sendHomePageInitMsg();
		
		// 设置签到按钮显示状态
		setSignInButtonShow();
		
		// 打开弹窗队列流
		sendOpenPopFactoryMsg();
	}
	
	/**
	 * 打开队列弹窗
	 */
	protected void sendOpenPopFactoryMsg() {
		// Sent once at page open and again on every home page resume, so the popup queue is
		// started each time the page comes back.
		Factoray.getInstance().getMsgObject().sendMessage("HomePageRequsetStartMsg", "", "", "");;
	}
	
	/**
	 * 打开首页
	 */
	protected void openHomePage() {
		// The view must exist before HomePageInitMsg is sent, because its receivers fill controls
		// on this page.
		HomePageViewManage.openPage();
	}
	
	/**
	 * 设置签到按钮显示状态
	 */
	protected void setSignInButtonShow() {
		// Passes false on every open, so the header sign-in button is always hidden; sign-in stays
		// reachable through the list item.
		HomePageViewManage.setSignInButtonShow(false);
	}
	
	/**
	 * 打开设置界面
	 */
	protected void sendOpenSettingPageMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("SettingPageOpenMsg", "", "", "");
	}
	
	/**
	 * 打开提现界面
	 */
	protected void sendOpenWithdrawPageMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageOpenMsg", "", "", "");
	}
	
	/**
	 * 首页初始化操作
	 */
	protected void sendHomePageInitMsg() {
		// HomePageListComponent and HomePageUserInfoComponent react to this message by filling the
		// group list and the user header.
		Factoray.getInstance().getMsgObject().sendMessage("HomePageInitMsg", "", "", "");
	}

}
