/*
 * Starts the home page's pop monitors one after another. On the start message it resets the round
 * and, unless audit mode is on, builds an ordered list of monitor keys from the pop configs
 * flagged for the home page, then starts the first monitor. Each reply from a monitor that did not
 * open its pop starts the next one, and count records how many have been started. The key list and
 * count are fields that persist across rounds, but only count is reset at each start.
 */
package com.frame.abs.business.controller.preRequest.homePagePop;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.popconfig.ActivityPopGroup;
import com.frame.abs.business.model.popconfig.BasePopConfig;
import com.frame.abs.business.model.popconfig.GainTenMoneyPop;
import com.frame.abs.business.model.popconfig.LocalAntiCheating;
import com.frame.abs.business.model.popconfig.NewPeopleWithdrawPop;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.popconfig.PullActive;
import com.frame.abs.business.model.popconfig.SignInDetection;
import com.frame.abs.business.model.popconfig.WatchVideoMoneyPop;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

public class HomePageRequestHandle extends ComponentBase
{

	/**
	 * Receive keys of the home page monitors. Each must equal the key given to its monitor in
	 * HomePagePreRequestBzHandle, or its start message is addressed to no component.
	 */
	public static class HomeMonitorFlag
	{

		public static final String Home_MonitorGainWithdrawPopHandle = "Home_MonitorGainWithdrawPopHandle";// 赚钱提现pop
		public static final String Home_MonitorNewPeopleWithdrawHandle = "Home_MonitorNewPeopleWithdrawHandle";// 提现pop
		public static final String Home_LocalAntiCheatingDetectionHandle = "Home_LocalAntiCheatingDetectionHandle";
		public static final String Home_MonitorWatchVideoActivityPopHandle = "Home_MonitorWatchVideoActivityPopHandle";// 看视频赚钱pop
		public static final String Home_MonitorActivityPopGroupHandle = "Home_MonitorActivityPopGroupHandle";// 活动pop
		public static final String Home_MonitorSignInPopHandlee = "Home_MonitorSignInPopHandlee";// 签到pop
		public static final String Home_MonitorLaHuoPopHandle = "Home_MonitorLaHuoPopHandle";// 拉活pop

	}

	/**
	 * Number of monitors started in the current round. It is also the index of the next key to
	 * start, and count - 1 is the index of the monitor whose reply is awaited.
	 */
	private int count = 0;
	/**
	 * Ordered monitor keys. The list is filled only while it is empty, so it is built on the first
	 * start and reused afterwards.
	 */
	protected ArrayList<String> monitor = new ArrayList<String>();

	/**
	 * Returns whether either handler claimed the message; a reply is checked before a start.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (!isHandle)
		{
			isHandle = popNoOpenMsgHandle(id, msg, parameter);
		}

		if (!isHandle)
		{
			isHandle = startMonitorMsgHandle(id, msg, parameter);
		}

		return isHandle;
	}

	protected boolean startMonitorMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (msg.equals("HomePageRequsetStartMsg"))
		{
			UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
			// In audit mode the start message is still consumed, but no monitor is started.
			if (unlockConfig.isAuditMode())
			{
				isHandle = true;
			} else
			{
				initData();
				// With no recommended pops the list is empty and nothing is sent.
				if (count < monitor.size())
				{
					sendMoitorMsg(monitor.get(count));
				}
				isHandle = true;
			}
		}

		return isHandle;
	}

	protected boolean popNoOpenMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		if (msg.equals("MonitorPopNoOpenMsgHandle"))
		{
			UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
			// While any other view is current, the reply is not claimed here.
			if (!uiManager.getCurrentView().equals("首页"))
			{
				isHandle = false;
			} else
			{
				// Only replies from this page's own monitors are consumed, and only the reply of
				// the monitor started last advances the chain. With monitor [A,B,C], start sends A
				// (count 1), A's reply sends B, B's reply sends C, and C's reply is consumed with
				// nothing sent; a second reply of A (its retry re-check after the resume restart
				// already ran it again) sends nothing.
				if (monitor.contains(id))
				{
					if (count < monitor.size() && monitor.indexOf(id) == count - 1)
					{
						sendMoitorMsg(monitor.get(count));
					}

					isHandle = true;
				}
			}
		}

		return isHandle;
	}

	protected void initData()
	{
		// Only count is reset. A key list kept from an earlier round is not rebuilt, so later
		// changes to PopFactoryConfig are not picked up.
		count = 0;
		register();
	}

	private void register()
	{
		if (monitor.isEmpty())
		{
			PopFactoryConfig popFactoryConfig = (PopFactoryConfig) Factoray.getInstance().getModel("PopFactoryConfig");

			for (int i = 0; i < popFactoryConfig.getBasePopConfigArrayList().size(); i++)
			{
				BasePopConfig basePopConfig = popFactoryConfig.getBasePopConfigArrayList().get(i);

				// Keys follow the order of the config list, and that order sets the order in which
				// monitors are started.
				if (basePopConfig.isHomePageRecommend())
				{
					String flags = getFlags(basePopConfig);
					// Config types with no home page key give an empty string and are skipped.
					if (!SystemTool.isEmpty(flags))
					{
						monitor.add(flags);
					}
				}

			}

		}
	}

	/**
	 * Maps a config's class to its home monitor key, using the first instanceof test that matches,
	 * or returns an empty string if none matches.
	 */
	private String getFlags(BasePopConfig basePopConfig)
	{
		return basePopConfig instanceof GainTenMoneyPop ? HomeMonitorFlag.Home_MonitorGainWithdrawPopHandle
				: basePopConfig instanceof PullActive ? HomeMonitorFlag.Home_MonitorLaHuoPopHandle
						: basePopConfig instanceof WatchVideoMoneyPop ? HomeMonitorFlag.Home_MonitorWatchVideoActivityPopHandle
								: basePopConfig instanceof ActivityPopGroup ? HomeMonitorFlag.Home_MonitorActivityPopGroupHandle
										: basePopConfig instanceof LocalAntiCheating ? HomeMonitorFlag.Home_LocalAntiCheatingDetectionHandle
												: basePopConfig instanceof SignInDetection ? HomeMonitorFlag.Home_MonitorSignInPopHandlee
														: basePopConfig instanceof NewPeopleWithdrawPop ? HomeMonitorFlag.Home_MonitorNewPeopleWithdrawHandle
														: "";
	}

	/**
	 * Sends MonitorApplicationStart with the key as the receive target, then advances count. After
	 * the key at index i is started, count is i + 1, which is how the reply check knows which
	 * monitor is awaited.
	 */
	protected void sendMoitorMsg(String receiveId)
	{

		ControlMsgParam controlMsgParam = new ControlMsgParam();
		controlMsgParam.setReciveObjKey(receiveId);
		Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart", "", "", controlMsgParam);

		count++;
	}

}
