/*
 * Drives one reward-video watch inside the chat page. RedMsgStartWatchMsg records the video page
 * code and opens that page, and ad events are matched against the recorded code. When the ad
 * closes, the isFinish flag decides the outcome: RedMsgWatchCompleteMsg if the watch finished,
 * otherwise a failure toast followed by MsgResumeShowMsg. Either a play-complete event or a reward
 * event sets isFinish. ChatPageOpenMsg clears the code and the flag, and each handler returns true
 * only when it acted, so receiveMsg stops at the first match.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class RedWatchVideoComponent extends ComponentBase {

	/**
	 * Code of the video page currently being watched; ad events whose position name or object key
	 * differs from it are left unhandled.
	 */
	protected String videoUiCode="";
	/**
	 * True once the current video has reported completion or reward; it is read only when the ad
	 * closes.
	 */
	protected boolean isFinish=false;
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(!isHandle) {
			isHandle=startWatchVideoMsgHandle(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=pageOpenMsgHandle(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=advertisingErrHandle(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=videoEndHandle(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=videoRewardHandle(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=advertisingCloseHandle(id,msg,parameter);
		}
		return isHandle;
	}

	protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("ChatPageOpenMsg")) {
			initData();
			isHandle=true;
		}
		return isHandle;
	}
	
	
	//广告展示失败
	protected boolean advertisingErrHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("AD_FAIL_SHOW_MANY")) {
			try {
				// A parameter of another type, or a null key, ends in the catch below, which shows
				// a toast and still returns false.
				ControlMsgParam controlMsgParam=(ControlMsgParam)parameter;
				String key=controlMsgParam.getObjKey();
				if(key.equals(videoUiCode)) {
					loaddingClose();
					loadErrHandle();
					isHandle=true;
				}
			}catch(Exception e) {
				TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
				tipsManage.setTipsInfo("广告加载失败参数对象错误");
				tipsManage.showToastTipsPage();
				tipsManage.clearPopupInfo();
			}
		}
		return isHandle;
	}
	
	//广告播放结束
	protected boolean videoEndHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("AD_VEDIO_PLAY_COMPLETE")) {
			try {
				AdBaseTool adBaseTool=(AdBaseTool)parameter;
				String key=adBaseTool.getAdPositinName();
				if(key.equals(videoUiCode)) {
					setNowVideoFinish();
					isHandle=true;
				}
			}catch(Exception e) {
				TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
				tipsManage.setTipsInfo("【疯狂抢红包】视频播放完成参数对象错误");
				tipsManage.showToastTipsPage();
				tipsManage.clearPopupInfo();
			}
		}
		return isHandle;
	}
	
	
	//广告奖励回调
	protected boolean videoRewardHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("AD_REWARD")) {
			try {
				AdBaseTool adBaseTool=(AdBaseTool)parameter;
				String key=adBaseTool.getAdPositinName();
				if(key.equals(videoUiCode)) {
					// The reward event sets the same flag as play completion, so either event
					// alone counts as a finished watch.
					setNowVideoFinish();
					isHandle=true;
				}
			}catch(Exception e) {
				TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
				tipsManage.setTipsInfo("【疯狂抢红包】视频播放奖励参数对象错误");
				tipsManage.showToastTipsPage();
				tipsManage.clearPopupInfo();
			}
		}
		return isHandle;
	}
	
	
	protected boolean advertisingCloseHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("AD_CLOSE")) {
			try {
				AdBaseTool adBaseTool=(AdBaseTool)parameter;
				String key=adBaseTool.getAdPositinName();
				if(key.equals(videoUiCode)) {
					// Order matters. When the watch is unfinished, the first call resets isFinish
					// and the code, so the second call does nothing. If the calls were reversed,
					// watchHeadlineHandle would reset isFinish after a finished watch, and the
					// failure path would then run as well.
					watchNoHeadlineHandle();
					watchHeadlineHandle();
					isHandle=true;
				}
			}catch(Exception e) {
				TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
				tipsManage.setTipsInfo("广告关闭参数对象错误");
				tipsManage.showToastTipsPage();
				tipsManage.clearPopupInfo();
			}
		}
		return isHandle;
	}
	
	
	protected boolean startWatchVideoMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("RedMsgStartWatchMsg")) {
			// This cast is not inside a try, so a non-String parameter throws out of receiveMsg.
			videoUiCode=(String)parameter;
			openVideoPage();
			isHandle=true;
		}
		return isHandle;
	}
	
	protected void initData() {
		videoUiCode="";
		isFinish=false;
	}
	
	protected void openVideoPage() {
		// The loading indicator stays up until closeVideoPage or the ad-failure handler closes it.
		loaddingShow("加载中...");
		// Cleared here so that a flag left over from an earlier video cannot count for this one.
		isFinish=false;
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.openPageNotRemove(videoUiCode);
	}
	
	protected void setNowVideoFinish() {
		isFinish=true;
	}
	
	protected void loadErrHandle() {
		// Failure path: closes the video page, shows a toast and sends MsgResumeShowMsg.
		isFinish=false;
		closeVideoPage();
		advertisingErrTips();
		sendMsgStartShowMsg();
	}
	
	protected void watchNoHeadlineHandle() {
		if(!isFinish) {
			setNowVideoNoFinish();
			noFinishWatchAdvertisingTips();
			// Runs before initData because closeVideoPage reads videoUiCode to know which page to
			// close.
			closeVideoPage();
			initData();
			sendMsgStartShowMsg();
		}
	}
	
	protected void noFinishWatchAdvertisingTips() {
		TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
		tipsManage.setTipsInfo("广告加载失败，请稍后重试！");
		tipsManage.showToastTipsPage();
		tipsManage.clearPopupInfo();
	}
	
	protected void setNowVideoNoFinish() {
		isFinish=false;
	}
	
	protected void watchHeadlineHandle() {
		if(isFinish) {
			closeVideoPage();
			setNowVideoNoFinish();
			// This message is the only success signal; initData then clears the recorded code, so
			// later events for that page no longer match.
			sendWatchCompleteMsg();
			initData();
		}
	}
	
	
	protected void advertisingErrTips() {
		TipsManage Tips=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
		Tips.setTipsInfo("加载内容失败，请稍后重试！");
		Tips.setCountDown(3);
		Tips.showToastTipsPage();
	}
	

	/**
	 * Also closes the loading indicator, so every path that ends the watch removes it.
	 */
	protected void closeVideoPage() {
		loaddingClose();
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(videoUiCode);
	}
	
	protected void sendWatchCompleteMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("RedMsgWatchCompleteMsg", "", "", "");
	}
	
	/**
	 * Sent on the failure and unfinished paths, never after a finished watch.
	 */
	protected void sendMsgStartShowMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("MsgResumeShowMsg", "", "", "");
	}
}
