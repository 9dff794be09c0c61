/*
 * Shows the user's avatar, nickname, balance and id in the home page header from the
 * PersonInfoRecord and UserAccountInfo models, which are fetched once in the constructor.
 * HomePageInitMsg fills every field from the models. On home page resume, avatar and name are
 * refreshed, the balance shows 0.00 and AccountMoneyRequestMsg is sent with this component's
 * idCard. The balance is redrawn when AccountWithdrawTipsSyncCompleteMsg arrives with that idCard
 * as its parameter, so syncs requested by others do not redraw it.
 */
package com.frame.abs.business.controller.homePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.view.homePage.HomePageUserInfoViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.planet.land.business.controller.BzSystemTool;

/**
 * 首页个人信息控制组件
 *
 */
public class HomePageUserInfoComponent extends ComponentBase {
	
	// 身份标识
	public static final String idCard="HomePageUserInfoComponentIdCard";
	
	// --------------------------------------------
	
	protected PersonInfoRecord userInfoObj;
	
	protected UserAccountInfo userAccountInfoObj;
	
	// --------------------------------------------
	
	public HomePageUserInfoComponent() {
		// Both model references are kept for the component's life; each setter reads current
		// values from them when it runs.
		userInfoObj=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
		userAccountInfoObj=(UserAccountInfo)Factoray.getInstance().getModel("UserAccountInfo");
	}

	/**
	 * The first handler that returns true ends the dispatch.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;

		if(!isHandle) {
			isHandle=pageInitMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle) {
			isHandle=pageResumeMsgHandle(id, msg, parameter);
		}
		
		if(!isHandle) {
			isHandle=userMoneySyncCompleteMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}
	
	/**
	 * 页面初始化事件
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean pageInitMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		if(msg.equals("HomePageInitMsg")) {
			// 设置头像
			setUserHead();
			
			// 显示用户名
			setUserName();
			
			// 显示用户余额
			setUserMoney();
			
			// 设置用户ID
			setUserId();
			
			// 设置红点
			setRedNum();
			
			isHandle=true;
		}
		
		return isHandle;
	}
	
	/**
	 * 页面恢复(刷新用户名称，头像，余额，红点)
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean pageResumeMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		if(id.equals("首页")) {
			if(msg.equals("PAGE_RESUME")) {
				// 刷新头像
				setUserHead();
				
				// 刷新用户名
				setUserName();
				
				// 刷新余额
				sendSyncUserMoneyMsg();
				
				// 红点刷新
				setRedNum();;
				
				isHandle=true;
			}
		}
		
		return isHandle;
	}
	
	/**
	 * 刷新用户余额
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return true进行处理，false不进行处理
	 */
	protected boolean userMoneySyncCompleteMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		
		if(msg.equals("AccountWithdrawTipsSyncCompleteMsg")) {
			// A non-String parameter is skipped instead of making the cast throw.
			if(parameter instanceof String) {
				// Only a sync requested by sendSyncUserMoneyMsg, which carries this idCard,
				// redraws the balance.
				if(HomePageUserInfoComponent.idCard.equals((String)parameter)) {
					setUserMoney();
					
					isHandle=true;
				}
			}
		}
		
		return isHandle;
	}
	
	//=======================功能实现================================
	
	/**
	 * 设置用户头像
	 */
	protected void setUserHead() {
		HomePageUserInfoViewManage.setUserHead(userInfoObj.getPerson());
	}
	
	/**
	 * 设置用户名称
	 */
	protected void setUserName() {
		String nickName=userInfoObj.getNickName();
		// An empty nickname is shown as the guest label instead of a blank name.
		if(SystemTool.isEmpty(nickName)) {
			nickName="游客";
		}

		HomePageUserInfoViewManage.setUserName(nickName);
	}
	
	/**
	 * 设置用户余额
	 */
	protected void setUserMoney() {
		// The raw model value is formatted by BzSystemTool.keepTwoDecimals before it is shown.
		String money = BzSystemTool.keepTwoDecimals(userAccountInfoObj.getUserMoney());
		HomePageUserInfoViewManage.setMoney(money);
	}
	
	/**
	 * 设置用户ID
	 */
	protected void setUserId() {
		// The user id is shown with an id label prefix.
		HomePageUserInfoViewManage.setUserId("id："+userInfoObj.getUserId());
	}
	
	/**
	 * 设置红点
	 */
	protected void setRedNum() {
		// 暂无
	}
	
	/**
	 * 重置余额显示并请求同步用户余额
	 */
	protected void sendSyncUserMoneyMsg() {
		// Shows 0.00 until the sync completes; userMoneySyncCompleteMsgHandle then redraws the
		// balance when the completion's parameter equals this idCard.
		HomePageUserInfoViewManage.setMoney("0.00");
		Factoray.getInstance().getMsgObject().sendMessage("AccountMoneyRequestMsg", "", "", HomePageUserInfoComponent.idCard);
	}

}
