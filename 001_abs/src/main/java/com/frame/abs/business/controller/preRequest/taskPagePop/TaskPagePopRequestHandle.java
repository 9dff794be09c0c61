/*
 * Starts the task page's pop monitors in sequence, keyed to the task page. A start message resets
 * the round and resets ActivityGroupRecord's open mode to 0. It then builds the key list once,
 * from the configs flagged for the task page, and starts the first monitor. Each not-opened reply
 * seen while the task page view is current starts the next one. In audit mode no monitor is
 * started.
 */
package com.frame.abs.business.controller.preRequest.taskPagePop;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.ActivityGroupRecord;
import com.frame.abs.business.model.popconfig.ActivityPopGroup;
import com.frame.abs.business.model.popconfig.BasePopConfig;
import com.frame.abs.business.model.popconfig.GainTenMoneyPop;
import com.frame.abs.business.model.popconfig.LocalAntiCheating;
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

public class TaskPagePopRequestHandle extends ComponentBase
{

	/**
	 * Receive keys of the task page monitors. Each must equal the key given to its monitor in
	 * TaskPagePopPreRequestBzHandle.
	 */
	public static class TaskMonitorFlag
	{

		public static final String Task_Page_MonitorGainWithdrawPopHandle = "Task_Page_MonitorGainWithdrawPopHandle";
		public static final String Task_Page_LocalAntiCheatingDetectionHandle = "Task_Page_LocalAntiCheatingDetectionHandle";
		public static final String Task_Page_MonitorWatchVideoActivityPopHandle = "Task_Page_MonitorWatchVideoActivityPopHandle";
		public static final String Task_Page_MonitorActivityPopGroupHandle = "Task_Page_MonitorActivityPopGroupHandle";
		public static final String Task_Page_MonitorSignInPopHandle = "Task_Page_MonitorSignInPopHandle";
		public static final String Task_Page_MonitorLaHuoPopHandle = "Task_Page_MonitorLaHuoPopHandle";

	}

	/**
	 * Number of monitors started this round. It is also the index of the next key, and count - 1
	 * is the index of the monitor whose reply is awaited.
	 */
	private int count = 0;
	/**
	 * Ordered keys, filled only while the list is empty and kept across rounds.
	 */
	protected ArrayList<String> monitor = new ArrayList<String>();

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
		// Only the task page start message begins a round. In audit mode it is consumed with
		// nothing started.
		if (msg.equals("TaskPagePopRequsetStartMsg"))
		{
			UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
			if (unlockConfig.isAuditMode())
			{
				isHandle = true;
			} else
			{
				initData();

				// If the key list is empty, nothing is sent, but the message is still consumed.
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
			// Replies that arrive while another view is current are not claimed here.
			if (!uiManager.getCurrentView().equals("5.2任务页"))
			{
				isHandle = false;
			} else
			{
				// Only a reply from the most recently started monitor of this page advances the
				// chain; replies from its other monitors are consumed. With monitor
				// [A,B,C], start sends A (count 1), A's reply sends B, B's reply sends C, and C's
				// reply is consumed with nothing sent.
				if (monitor.contains(id))
				{
					// The count > 0 test keeps count - 1 a valid index if a reply arrives before
					// any monitor has been started.
					if (count > 0 && count < monitor.size() && monitor.get(count - 1).equals(id))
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
		// count restarts at 0 each round while the key list is reused, so config changes made
		// after the first build are ignored.
		count = 0;
		register();
		ActivityGroupRecord record = (ActivityGroupRecord) Factoray.getInstance().getModel("ActivityGroupRecord");
		// The open mode is reset before any monitor of the round is started.
		record.setOpenMode(0);
	}

	private void register()
	{
		if (monitor.isEmpty())
		{
			PopFactoryConfig popFactoryConfig = (PopFactoryConfig) Factoray.getInstance().getModel("PopFactoryConfig");

			for (int i = 0; i < popFactoryConfig.getBasePopConfigArrayList().size(); i++)
			{
				BasePopConfig basePopConfig = popFactoryConfig.getBasePopConfigArrayList().get(i);

				// List order follows the config list and fixes the order in which monitors are
				// started.
				if (basePopConfig.isTaskPageRecommend())
				{
					String flags = getFlags(basePopConfig);
					if (!SystemTool.isEmpty(flags))
					{
						monitor.add(flags);
					}
				}

			}

		}
	}

	/**
	 * The first instanceof test that matches decides the key. Types that match none of the tests
	 * give an empty string and are skipped by register.
	 */
	private String getFlags(BasePopConfig basePopConfig)
	{
		return basePopConfig instanceof PullActive ? TaskMonitorFlag.Task_Page_MonitorLaHuoPopHandle
				: basePopConfig instanceof GainTenMoneyPop ? TaskMonitorFlag.Task_Page_MonitorGainWithdrawPopHandle
						: basePopConfig instanceof WatchVideoMoneyPop ? TaskMonitorFlag.Task_Page_MonitorWatchVideoActivityPopHandle
								: basePopConfig instanceof ActivityPopGroup ? TaskMonitorFlag.Task_Page_MonitorActivityPopGroupHandle
										: basePopConfig instanceof LocalAntiCheating ? TaskMonitorFlag.Task_Page_LocalAntiCheatingDetectionHandle
												: basePopConfig instanceof SignInDetection ? TaskMonitorFlag.Task_Page_MonitorSignInPopHandle : "";
	}

	/**
	 * Sends MonitorApplicationStart addressed to the key, then increments count, so the reply
	 * check looks for the key at index count - 1.
	 */
	protected void sendMoitorMsg(String receiveId)
	{

		ControlMsgParam controlMsgParam = new ControlMsgParam();
		controlMsgParam.setReciveObjKey(receiveId);
		Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart", "", "", controlMsgParam);

		count++;
	}

}
