/*
 * Plays the reward animation for the watch-video activity. A start message stores the reward
 * amount and flies an animation toward the balance label on the reward popup. When that animation
 * completes, it refreshes the account, opens the gold reward page with the stored amount and asks
 * for the gold view to update. The reward page's open message then starts that page's own
 * animation.
 */
package com.frame.abs.business.controller.watchVideoGainMoney.helper.component;

import android.graphics.Point;
import android.view.View;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityTaskGetAnimTool;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.RewardGoldPageTool;
import com.frame.abs.business.controller.watchVideoGainMoney.helper.bztool.VideoActivityMoneyShowTool;
import com.frame.abs.business.view.activityRewardDetail.RewardGoldPageView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class VideoActivityAnimHandle extends ComponentBase {

	/**
	 * Holds the reward amount from the last start message and is read only when the fly animation
	 * finishes, so a second start message arriving before then replaces the amount shown.
	 */
	private String money = "";

	@Override
	public boolean receiveMsg(String key, String code, Object param) {
		boolean isHandle = false;
		if(!isHandle){
			isHandle = startAnimMsgHandle(key, code, param);
		}
		if(!isHandle){
			isHandle = goldPageOpenMsg(key,code,param);
		}
		return isHandle;
	}

	protected boolean startAnimMsgHandle(String key, String code, Object param) {
		boolean isHandle = false;
		// Matched on code alone; param must be a String or the cast throws.
		if (code.equals("StartVideoActivityCompleteAnimMsg")) {
			money = (String) param;
			playAnimationHelper();
			isHandle = true;
		}
		return isHandle;
	}
	protected boolean goldPageOpenMsg(String key, String code, Object param) {
		boolean isHandle = false;
		if(key.equals(RewardGoldPageView.REWARD_PAGE) && code.equals("PAGE_OPEN")){
			RewardGoldPageTool.openAnimation();
			isHandle = true;
		}
		return isHandle;
	}
	private void playAnimationHelper() {
		Point point = new Point();
		//余额
		UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl("看视频奖励弹窗-内容层-奖励层-余额层-title内容层-金额层-金额");
		View view = uiBaseView.getView();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		point.x = location[0];
		// The target point is the label's screen position moved up by the label's height, which
		// places it just above the label.
		point.y = location[1]-view.getHeight();
		//飘奖励到余额
		ActivityTaskGetAnimTool.create("红包飞入余额动画层", point, 1000, new ActivityTaskGetAnimTool.AnimCallBack() {
			@Override
			public void complete() {
				// Completion is posted to the activity's UI thread before pages are touched and
				// messages are sent.
				EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						VideoActivityMoneyShowTool.setActivityPopMoney();
						playGoldAnim();
						Factoray.getInstance().getMsgObject().sendMessage("UpdateUserGoldViewMsg", "", "", "");
					}
				});
			}
		});
	}

	private void playGoldAnim() {
		RewardGoldPageView.openPage();
		RewardGoldPageView.setRedReward(money);
	}
}
