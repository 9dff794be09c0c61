/*
 * Sets up the home page's pre-request chain by registering one coordinator and seven pop monitor
 * components. Each monitor is built with a HomeMonitorFlag key. The coordinator starts a monitor
 * by sending a start message addressed to that key, so the key used here and the one chosen in
 * HomePageRequestHandle.getFlags must be equal. Three of the monitors also get the page name
 * "pageHome".
 */
package com.frame.abs.business.controller.preRequest.homePagePop;

import com.frame.abs.business.controller.newPeople.component.NewPeopleVideoActivityPopHandle;
import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.LocalAntiCheatingDetectionHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorActivityPopGroupHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorGainWithdrawPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorLaHuoPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorSignInPopHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorWatchVideoActivityPopHandle;

public class HomePagePreRequestBzHandle extends PreRequestBzHandleBase
{

	@Override
	protected void register()
	{

		// The coordinator is registered first. It reacts to the home page start message and to
		// monitor replies, and starts the other components one at a time.
		componentObjList.add(new HomePageRequestHandle());
		
		componentObjList.add(new LocalAntiCheatingDetectionHandle(
				HomePageRequestHandle.HomeMonitorFlag.Home_LocalAntiCheatingDetectionHandle, 1, 1000, 0));

		componentObjList
				.add(new MonitorLaHuoPopHandle(HomePageRequestHandle.HomeMonitorFlag.Home_MonitorLaHuoPopHandle, 1, 1000, 0));

		componentObjList
				.add(new MonitorGainWithdrawPopHandle("pageHome", HomePageRequestHandle.HomeMonitorFlag.Home_MonitorGainWithdrawPopHandle, 1, 1000, 0));
		
		componentObjList.add(new MonitorWatchVideoActivityPopHandle("pageHome",
				HomePageRequestHandle.HomeMonitorFlag.Home_MonitorWatchVideoActivityPopHandle, 1, 1000, 0));

		componentObjList
				.add(new MonitorActivityPopGroupHandle("pageHome", HomePageRequestHandle.HomeMonitorFlag.Home_MonitorActivityPopGroupHandle, 1, 1000, 0));

		componentObjList
				.add(new MonitorSignInPopHandle(HomePageRequestHandle.HomeMonitorFlag.Home_MonitorSignInPopHandlee, 1, 1000, 0));

		// This monitor is keyed with Home_MonitorNewPeopleWithdrawHandle, which is the key the
		// coordinator picks for a NewPeopleWithdrawPop config.
		componentObjList.add(new NewPeopleVideoActivityPopHandle(HomePageRequestHandle.HomeMonitorFlag.Home_MonitorNewPeopleWithdrawHandle, 1, 1000, 0));

	}

	/**
	 * This page registers no state machine.
	 */
	@Override
	protected void registerStateMachine()
	{

	}

}
