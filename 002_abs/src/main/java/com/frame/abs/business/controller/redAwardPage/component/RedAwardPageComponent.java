/*
 * Opens the red-packet result page and loads a screen ad on "OpenRedAwardRecordPageMsg". A click
 * on the page's back button closes the page and sends "StartPlayRedAwardAnimMsg". The
 * GroupAdGetTool is fetched once in the constructor and supplies the ad page code on each open.
 */
package com.frame.abs.business.controller.redAwardPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.tool.chatPage.GroupAdGetTool;
import com.frame.abs.business.view.redAwardPage.RedAwardPageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class RedAwardPageComponent extends ComponentBase {

	protected GroupAdGetTool groupAdGetToolObj;

	public RedAwardPageComponent() {
		groupAdGetToolObj=(GroupAdGetTool)Factoray.getInstance().getTool("GroupAdGetTool");
	}
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (!isHandle) {
			isHandle = openRedAwardRecordPageMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = backButtonClickMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}

	protected boolean openRedAwardRecordPageMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("OpenRedAwardRecordPageMsg")) {
			// The result page is opened first, and the ad page is loaded after it.
			RedAwardPageViewManage.openPage();
			openScreenAd();
			isHandle = true;
		}
		return isHandle;
	}

	protected boolean backButtonClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// The control id is checked before the message type, so any other message from this
		// button, or a click elsewhere, returns false.
		if (id.equals("红包结果页-上层-标题层-返回按钮")) {
			if (msg.equals("MSG_CLICK")) {
				RedAwardPageViewManage.closePage();
				sendStartPlayAnimMsg();
				isHandle = true;
			}
		}
		return isHandle;
	}

	protected void sendStartPlayAnimMsg() {
		Factoray.getInstance().getMsgObject().sendMessage("StartPlayRedAwardAnimMsg", "", "", "");
	}
	
	protected void openScreenAd() {
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		// The ad page code is read from the tool on every open, not cached.
		uiManager.loadPage(groupAdGetToolObj.getScreenAdCode());
	}
}
