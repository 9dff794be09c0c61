/*
 * Drives one rewarded-video ad request from start to finish and reports the result as a message. A
 * start message stores the requester's idCard and the adCode, shows a loading indicator and opens
 * the page keyed by adCode. Later ad events (load failure, play complete, reward, close) are
 * ignored unless their ad position key equals the stored adCode. Play-complete and reward set
 * isFinish. On close, an unfinished watch shows a failure toast and closes the page, while a
 * finished one closes the page and sends GeneralWatchRewardVideoCompleteMsg with idCard before
 * clearing all state. Only one request is tracked, so a new start message replaces the previous
 * one.
 */
package com.frame.abs.business.controller.general.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 通用----广告观看器组件
 *
 */
public class GeneralRewardVideoVerifyComponent extends ComponentBase {

	/**保存请求观看广告的种子id*/
	protected String idCard = "";

	/**保存广告位参数*/
	protected String adCode = "";

	/**当前视频是否完成*/
	protected boolean isFinish = false;

	/**
	 * Offers the message to each handler in turn and stops at the first that returns true. Each
	 * handler matches a different msg code, so at most one of them acts per call.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (!isHandle) {
			isHandle = startWatchAdMsgHandle(id, msg, parameter);
		}

		if (!isHandle) {
			isHandle = advertisingErrHandle(id, msg, parameter);
		}

		if (!isHandle) {
			isHandle = videoEndHandle(id, msg, parameter);
		}

		if (!isHandle) {
			isHandle = videoRewardHandle(id, msg, parameter);
		}

		if (!isHandle) {
			isHandle = advertisingCloseHandle(id, msg, parameter);
		}

		return isHandle;
	}

	/**
	 * 开始观看广告
	 * 
	 * @param id        种子id
	 * @param msg       消息码
	 * @param parameter param中的参数带有 idCard--种子id adCode--广告位
	 * @return true执行当前方法，false不执行
	 */
	@SuppressWarnings("unchecked")
	protected boolean startWatchAdMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (msg.equals("StartGeneralWatchRewardVideoMsg")) {
			// Clears idCard, adCode and isFinish first, so nothing from an earlier request
			// survives into this one.
			initData();
			// The parameter must be a HashMap; any other type makes this cast throw before the
			// page is opened.
			HashMap<String, String> map = (HashMap<String, String>) parameter;
			idCard = map.get("idCard");
			adCode = map.get("adCode");

			// 开启视频页面
			openVideoPage();

			isHandle = true;
		}

		return isHandle;
	}

	/**
	 * 广告加载失败处理方法
	 * 
	 * @param id        种子id
	 * @param msg       消息码
	 * @param parameter 加载失败的广告位参数对象
	 * @return true执行当前方法，false不执行
	 */
	protected boolean advertisingErrHandle(String id, String msg, Object parameter) {
		boolean result = false;

		boolean isHandle = false;

		if (msg.equals("AD_FAIL_SHOW_MANY")) {
			// With no stored adCode, no request is active (or the last one already completed), so
			// the failure is not claimed here.
			if (SystemTool.isEmpty(adCode)) {
				return result;
			}

			try {
				// A wrong parameter type or a null key throws inside the try, which shows an error
				// toast instead of failing the dispatch.
				ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
				String key=controlMsgParam.getObjKey();
				if (key.equals(adCode)) {
					// isFinish is forced to false so that watchNoHeadlineHandle takes its failure
					// branch: it toasts and closes the page.
					loaddingClose();
					isFinish = false;

					// 提示广告加载失败，且关闭视频页面
					watchNoHeadlineHandle();
					isHandle = true;
				}
			} catch (Exception e) {
				// The handler still returns false here; the remaining handlers do not match this
				// msg code, so the message ends up unhandled.
				TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
				tipsManage.setTipsInfo("广告加载失败参数对象错误");
				tipsManage.showToastTipsPage();
				tipsManage.clearPopupInfo();
			}
		}

		result = isHandle;
		return result;
	}

	/**
	 * 视频播放完成处理方法
	 * 
	 * @param id        种子id
	 * @param msg       消息码
	 * @param parameter 播放完成视频的广告工具对象
	 * @return true执行当前方法，false不执行
	 */
	protected boolean videoEndHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (msg.equals("AD_VEDIO_PLAY_COMPLETE")) {
			if (SystemTool.isEmpty(adCode)) {
				isHandle = false;
			} else {
				try {
					AdBaseTool adBaseTool = (AdBaseTool) parameter;
					String key=adBaseTool.getAdPositinName();
					// Only the ad position that this component opened counts; events from other ad
					// positions pass through untouched.
					if (key.equals(adCode)) {
						// 设置当前视频播放完成
						setNowVideoFinish();

						isHandle = true;
					}
				} catch (Exception e) {
					TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
					tipsManage.setTipsInfo("【疯狂抢红包】视频播放完成参数对象错误");
					tipsManage.showToastTipsPage();
					tipsManage.clearPopupInfo();
				}
			}
		}

		return isHandle;
	}

	/**
	 * 视频奖励处理方法
	 * 
	 * @param id        种子id
	 * @param msg       消息码
	 * @param parameter 给予奖励的广告工具对象
	 * @return true执行当前方法，false不执行
	 */
	protected boolean videoRewardHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (msg.equals("AD_REWARD")) {
			if (SystemTool.isEmpty(adCode)) {
				isHandle = false;
			} else {
				try {
					AdBaseTool adBaseTool = (AdBaseTool) parameter;
					String key=adBaseTool.getAdPositinName();
					// Reward has the same effect as play-complete, and setting the flag twice is
					// harmless, so either event or both marks the watch finished.
					if (key.equals(adCode)) {
						// 设置当前视频播放完成
						setNowVideoFinish();

						isHandle = true;
					}
				} catch (Exception e) {
					TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
					tipsManage.setTipsInfo("【疯狂抢红包】视频播放奖励参数对象错误");
					tipsManage.showToastTipsPage();
					tipsManage.clearPopupInfo();
				}
			}
		}

		return isHandle;
	}

	/**
	 * 广告关闭处理方法
	 * 
	 * @param id        种子id
	 * @param msg       消息码
	 * @param parameter 关闭的广告工具对象
	 * @return true执行当前方法，false不执行
	 */
	protected boolean advertisingCloseHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;

		if (msg.equals("AD_CLOSE")) {
			if (SystemTool.isEmpty(adCode)) {
				isHandle = false;
			} else {
				try {
					AdBaseTool adBaseTool = (AdBaseTool) parameter;
					String key=adBaseTool.getAdPositinName();
					// Exactly one of the next two calls acts. If isFinish is false, the first
					// shows the failure and leaves it false, so the second does nothing. If it is
					// true, the first skips and the second completes the watch.
					if (key.equals(adCode)) {
						// 判断广告关闭后，是否提示广告加载失败
						watchNoHeadlineHandle();

						// 判断广告完成后，需要进行什么操作
						watchHeadlineHandle();

						isHandle = true;
					}
				} catch (Exception e) {
					TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
					tipsManage.setTipsInfo("广告关闭参数对象错误");
					tipsManage.showToastTipsPage();
					tipsManage.clearPopupInfo();
				}
			}
		}

		return isHandle;
	}

	/**
	 * 判断广告完成后，需要进行的操作(观看广告完成事件处理)
	 */
	protected void watchHeadlineHandle() {
		// The page must close before sendWatchCompleteMsg runs, because closing uses adCode and
		// that call clears it through initData.
		if (isFinish) {
			// 关闭页面
			closeVideoPage();

			// 重置当前视频完成状态
			setNowVideoNoFinish();

			// 发送观看完成消息
			sendWatchCompleteMsg();
		}
	}

	/**
	 * 判断广告未完成时，提示广告加载失败(观看反馈处理)
	 */
	protected void watchNoHeadlineHandle() {
		if (!isFinish) {
			// 重置状态，提示并关闭页面
			setNowVideoNoFinish();
			noFinishWatchAdvertisingTips();
			// closeVideoPage uses the stored adCode, which is still set at this point.
			closeVideoPage();
		}
	}

	/**
	 * 异常反馈方法
	 */
	protected void noFinishWatchAdvertisingTips() {
		toastTips("广告加载失败，请稍后重试！");
	}

	/**
	 * 设置当前视频已完成
	 */
	protected void setNowVideoFinish() {
		isFinish = true;
	}

	/**
	 * 设置当前视频未完成
	 */
	protected void setNowVideoNoFinish() {
		isFinish = false;
	}

	/**
	 * 初始化数据，方法重开、关闭时候使用
	 */
	protected void initData() {
		adCode = "";
		idCard = "";
		isFinish = false;
	}

	/**
	 * 开启三方广告加载页面
	 */
	protected void openVideoPage() {
		// 显示加载中
		loaddingShow("加载中...");

		// Resets the flag when the page opens, so a stale true can never complete a new watch.
		isFinish = false;

		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		// adCode serves both as the UI page key opened here and as the ad position name that
		// incoming events are compared against.
		uiManager.openPageNotRemove(adCode);

	}

	/**
	 * 关闭视频页面方法
	 */
	protected void closeVideoPage() {
		// 关闭加载中
		loaddingClose();

		// 关闭页面
		UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(adCode);
	}

	// -------------广告请求的具体实现--------------------

	/**
	 * 发送观看完成消息并清空数据
	 */
	protected void sendWatchCompleteMsg() {
		// idCard goes out as the message id, so the requester can recognise its own completion.
		Factoray.getInstance().getMsgObject().sendMessage("GeneralWatchRewardVideoCompleteMsg", idCard, "", "");
		// Runs after the send so that idCard is still set when the message is built. Clearing
		// adCode afterwards makes later ad events fall through.
		initData();
	}

}
