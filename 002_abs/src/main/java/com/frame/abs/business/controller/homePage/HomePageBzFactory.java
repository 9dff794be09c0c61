/*
 * Registers the four home page components with the base factory: the page, the user info header,
 * the group list and the new-user video reward. It sets up no state machine.
 */
package com.frame.abs.business.controller.homePage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.homePage.component.HomePageComponent;
import com.frame.abs.business.controller.homePage.component.HomePageListComponent;
import com.frame.abs.business.controller.homePage.component.HomePageUserInfoComponent;
import com.frame.abs.business.controller.homePage.component.NewPeopleVideoActivityGetRewardComponent;

/**
 * 首页控制器工厂
 *
 */
public class HomePageBzFactory extends BusinessControlFactoryBase {

	/**
	 * Left empty: this controller uses no state machine.
	 */
	@Override
	protected void registerStateMachine() {
		
	}

	/**
	 * Each component is created once here, so its constructor runs at registration time.
	 */
	@Override
	protected void register() {
		// 首页组件
		componentObjList.add(new HomePageComponent());

		// 首页个人信息组件
		componentObjList.add(new HomePageUserInfoComponent());

		// 首页列表控制组件
		componentObjList.add(new HomePageListComponent());

		//新用户视频组件
		componentObjList.add(new NewPeopleVideoActivityGetRewardComponent());
	}

}
