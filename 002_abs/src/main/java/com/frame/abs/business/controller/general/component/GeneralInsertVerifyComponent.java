/*
 * Verifies an interstitial ad watch. StartGeneralWatchInsertAdMsg stores idCard and adCode from a
 * string map, shows a loading indicator and loads the page named by adCode. Ad events are then
 * matched against adCode: a show-success event only closes the indicator, while a display failure
 * or a close both close it and send GeneralWatchInsertAdCompleteMsg with the stored idCard, then
 * clear both fields. While adCode is empty, each ad handler returns false, so ad events pass
 * through unhandled between verifications.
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
 * 插屏广告观看验证
 */

public class GeneralInsertVerifyComponent extends ComponentBase {
	
	/**
	 * Passed back as the completion message's second argument.
	 */
	protected String idCard="";
	protected String adCode="";

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(!isHandle) {
			isHandle=startInsertVerifyMsg(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=advertisingErrHandle(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=advertisingShowHandle(id,msg,parameter);
		}
		if(!isHandle) {
			isHandle=advertisingCloseHandle(id,msg,parameter);
		}
		return isHandle;
	}
	
	protected boolean startInsertVerifyMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("StartGeneralWatchInsertAdMsg")) {
			HashMap<String,String> map=(HashMap<String,String>)parameter;
			idCard=map.get("idCard");
			adCode=map.get("adCode");
			openInsertPage();
			isHandle=true;
		}
		return isHandle;
	}
	
	//广告展示失败
	protected boolean advertisingErrHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("AD_FAIL_SHOW_MANY")) {
			if(SystemTool.isEmpty(adCode)) {
				isHandle=false;
			}else {
				try {
					// A wrong parameter type or a null key ends in the catch, which shows a toast
					// and returns false.
					ControlMsgParam controlMsgParam=(ControlMsgParam)parameter;
					String key=controlMsgParam.getObjKey();
					if(key.equals(adCode)) {
						loaddingClose();
						// Failure sends the same completion message as a close, with the same
						// arguments, so the message alone does not tell the two apart.
						sendInsertCompleteMsg();
						isHandle=true;
					}
				}catch(Exception e) {
					TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
					tipsManage.setTipsInfo("广告加载失败参数对象错误");
					tipsManage.showToastTipsPage();
					tipsManage.clearPopupInfo();
				}
			}
		}
		return isHandle;
	}
	
	//广告展示成功
	protected boolean advertisingShowHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("AD_SHOW_SUC")) {
			if(SystemTool.isEmpty(adCode)) {
				isHandle=false;
			}else {
				try {
					AdBaseTool adBaseTool=(AdBaseTool)parameter;
					String key=adBaseTool.getAdPositinName();
					if(key.equals(adCode)) {
						// Does not end the verification: adCode stays set, so the later close
						// event can still match.
						loaddingClose();
						isHandle=true;
					}
				}catch(Exception e) {
					TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
					tipsManage.setTipsInfo("广告展示参数对象错误");
					tipsManage.showToastTipsPage();
					tipsManage.clearPopupInfo();
				}
			}
		}
		return isHandle;
	}
	
	protected boolean advertisingCloseHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(msg.equals("AD_CLOSE")) {
			if(SystemTool.isEmpty(adCode)) {
				isHandle=false;
			}else {
				try {
					AdBaseTool adBaseTool=(AdBaseTool)parameter;
					String key=adBaseTool.getAdPositinName();
					if(key.equals(adCode)) {
						loaddingClose();
						sendInsertCompleteMsg();
						isHandle=true;
					}
				}catch(Exception e) {
					TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
					tipsManage.setTipsInfo("广告关闭参数对象错误");
					tipsManage.showToastTipsPage();
					tipsManage.clearPopupInfo();
				}
			}
		}
		return isHandle;
	}
	
	protected void openInsertPage() {
		loaddingShow("加载中...");
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.loadPage(adCode);
		
	}
	
	protected void initData() {
		adCode="";
		idCard="";
	}
	
	protected void sendInsertCompleteMsg() {
		// Sent before initData, since initData clears the idCard this message carries.
		Factoray.getInstance().getMsgObject().sendMessage("GeneralWatchInsertAdCompleteMsg", idCard, "", "");
		initData();
	}
}
