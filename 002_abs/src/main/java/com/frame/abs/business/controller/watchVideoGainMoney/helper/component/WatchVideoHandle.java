/*
 * Drives one rewarded video ad for the watch-video activity through its lifecycle messages. A
 * button message opens the ad page under videoCode with a loading indicator when online, or shows
 * a retry popup otherwise. Ad events are handled only when their position name equals videoCode: a
 * reward sets isFinish, and a later close sends the completion message only if isFinish is set. A
 * show failure resets isFinish, closes the ad page and shows a toast.
 */
package com.frame.abs.business.controller.watchVideoGainMoney.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class WatchVideoHandle extends ComponentBase {
	/**
	 * Serves both as the ad position name matched in incoming events and as the page id that is
	 * opened and closed.
	 */
	public final static String videoCode = "看视频广告08";
	/**
	 * Set by AD_REWARD and cleared when a new video opens or loading fails; it gates the
	 * completion message on AD_CLOSE.
	 */
	protected boolean isFinish = false;

	@Override
	public boolean receiveMsg(String key, String code, Object param) {
		boolean isHandle = false;
		if ( !isHandle ) {
			isHandle = watchVideoMsgHandle(key, code, param);
		}
		if ( !isHandle ) {
			isHandle = advertisingShowHandle(key, code, param);
		}
		if ( !isHandle ) {
			isHandle = videoRewardHandle(key, code, param);
		}
		if ( !isHandle ) {
			isHandle = videoEndHandle(key, code, param);
		}
		if ( !isHandle ) {
			isHandle = advertisingCloseHandle(key, code, param);
		}
		if ( !isHandle ) {
			isHandle = advertisingErrHandle(key, code, param);
		}
		return isHandle;
	}
	/**看视频按钮点击*/
	protected boolean watchVideoMsgHandle(String key, String code, Object param) {
		boolean isHandle = false;
		if ( code.equals("WatchVideoActivityWatchVideoMsg") ) {
			if ( SystemTool.isOnline() ) {
				openVideoWhich();
			} else {
				openErrPop();
			}
			isHandle = true;
		}
		return isHandle;
	}
	/**看视频广告加载显示AD_SHOW_SUC*/
	protected boolean advertisingShowHandle(String key, String code, Object param) {
		boolean isHandle = false;
		if ( code.equals("AD_SHOW_SUC") ) {
			// If param is not an AdBaseTool, the exception only closes the loading indicator and
			// the message is reported as unhandled; the other ad handlers below repeat this
			// pattern.
			try {
				AdBaseTool adBase = (AdBaseTool) param;
				String idAd = adBase.getAdPositinName();
				if ( idAd.equals(videoCode) ) {
					loaddingClose();
					isHandle = true;
				}
			} catch (Exception e) {
				loaddingClose();
			}
		}
		return isHandle;
	}
	/**看视频广告奖励AD_REWARD*/
	protected boolean videoRewardHandle(String key, String code, Object param) {
		boolean isHandle = false;
		if ( code.equals("AD_REWARD") ) {
			try {
				AdBaseTool adBase = (AdBaseTool) param;
				String idAd = adBase.getAdPositinName();
				if ( idAd.equals(videoCode) ) {
					isFinish = true;
					loaddingClose();
					isHandle = true;
				}
			} catch (Exception e) {
				loaddingClose();
			}
		}
		return isHandle;
	}
	/**看视频广告完成*/
	protected boolean videoEndHandle(String key, String code, Object param) {
		boolean isHandle = false;
		if ( code.equals("AD_VEDIO_PLAY_COMPLETE") ) {
			try {
				AdBaseTool adBase = (AdBaseTool) param;
				String idAd = adBase.getAdPositinName();
				if ( idAd.equals(videoCode) ) {
					loaddingClose();
					isHandle = true;
				}
			} catch (Exception e) {
				loaddingClose();
			}
		}
		return isHandle;
	}
	/**看视频广告关闭*/
	protected boolean advertisingCloseHandle(String key, String code, Object param) {
		boolean isHandle = false;
		if ( code.equals("AD_CLOSE") ) {
			try {
				AdBaseTool adBase = (AdBaseTool) param;
				String idAd = adBase.getAdPositinName();
				// A close with no earlier reward for this position is left unhandled: this handler
				// sends no completion message and does not close the loading indicator.
				if ( idAd.equals(videoCode) && isFinish) {
					sendFinishMsg();
					loaddingClose();
					isHandle = true;
				}
			} catch (Exception e) {
				loaddingClose();
			}
		}
		return isHandle;
	}
	/**发送看完视频成功消息*/
	private void sendFinishMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("WatchVideoActivityWatchVideoCompleteMsg","","","");
	}
	/**看视频广告加载失败*/
	protected boolean advertisingErrHandle(String key, String code, Object param) {
		boolean isHandle = false;
		if ( code.equals("AD_FAIL_SHOW_MANY") ) {
			try {
				// Unlike the other ad events, this one carries a ControlMsgParam whose object key
				// holds the position name.
				ControlMsgParam msgParam = (ControlMsgParam) param;
				String idAd = msgParam.getObjKey();
				if ( idAd.equals(videoCode) ) {
					loadErrHandle(idAd);
					loaddingClose();
					isHandle = true;
				}
			} catch (Exception e) {
				loaddingClose();
			}
		}
		return isHandle;
	}
	/**广告加载失败处理*/
	protected void  loadErrHandle(String idAd){
		isFinish = false;
		//关闭视频页
		closeVideoPage(idAd);
		//广告加载失败
		advertisingErrTips();
	}
	/**广告加载失败提示*/
	protected void  advertisingErrTips(){
		//广告加载失败
		toastTips("加载内容失败，请稍后重试！");
	}
	/**关闭视频页*/
	protected void closeVideoPage(String idAd){
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(idAd);
	}
	/**展示视频*/
	private void openVideoWhich(){
		// Cleared first so that a reward from an earlier viewing cannot let the next close count
		// as finished.
		isFinish = false;
		openVideoPage(videoCode);
	}
	/**网络异常提示*/
	protected void openErrPop(){
		String customMsg = "MonitorApplicationId1_reuqest_error";//标记弹窗
		TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
		String content ="网络异常，请点击重试！";
		tipsManage.setTipsInfo(content);//弹窗内容
		tipsManage.setSureText( "重试");//按钮文案
		// Tags the popup with this string; the popup fields are cleared right after showing so
		// they do not carry into the next tip.
		tipsManage.setUserData(customMsg);//自定义弹窗标记msg
		tipsManage.showSureTipsPage();
		tipsManage.clearPopupInfo();
	}
	protected void openVideoPage(String idAd){
		loaddingShow("加载中...");
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.openPageNotRemove(idAd);
	}
}
