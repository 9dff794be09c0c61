/*
 * Opens a red-packet reward by alternating between a video popup and an activity popup. The choice
 * is driven by the open mode stored on the shared ActivityGroupRecord model. "RedAwardGetMsg"
 * shows a loading message, flips the mode, and then sends the popup chosen by the old mode. When
 * the user declines one popup, the other is offered once. After that, loading closes and the task
 * page opens. Handlers are tried in order, and the first that claims a message ends the search.
 */
package com.frame.abs.business.controller.redAward.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.ActivityGroupRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class RedAwardComponent extends ComponentBase {
	public static final String idCard = "RedAwardComponent";
	protected ActivityGroupRecord activityGroupRecord;
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (!isHandle) {
			isHandle = redAwardGetMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = noOpenActivityPopMsgHandle(id, msg, parameter);
		}
		if (!isHandle) {
			isHandle = noOpenVideoPopMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}

	protected boolean noOpenActivityPopMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("ActivityPopNoOpenMsg")) {
			ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
			// The activity popup's decline carries a ControlMsgParam whose objKey must equal
			// idCard. The video decline instead compares the raw parameter with idCard.
			if ((SystemTool.isEmpty(controlMsgParam.getObjKey()) == false)
					&& controlMsgParam.getObjKey().equals(idCard)) {
				// Mode 1 means openPop flipped the mode from 0 and showed the activity popup
				// first, so the video popup is offered next. Mode 0 means the activity popup was
				// the second offer, so the task page opens.
				if (activityGroupRecord.getOpenMode() == 1) {
					sendOpenVideoMsg();
				} else {
					loaddingClose();
					sendOpenTaskPage();
				}
				isHandle = true;
			} else {
				isHandle = false;
			}
		}
		return isHandle;
	}

	protected boolean noOpenVideoPopMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("WatchVideoPopNoOpenMsg")) {
			if (parameter.equals(idCard) == false) {
				isHandle = false;
			} else {
				// Mode 0 means the video popup was shown first (the mode went from 1 to 0), so the
				// activity popup follows. Otherwise the video popup was the second offer.
				if (activityGroupRecord.getOpenMode() == 0) {
					sendOpenActivityMsg();
				} else {
					loaddingClose();
					sendOpenTaskPage();
				}
				isHandle = true;
			}
		}
		return isHandle;
	}

	protected boolean redAwardGetMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if (msg.equals("RedAwardGetMsg")) {
			// The record is set only here, so both decline handlers need a prior RedAwardGetMsg.
			if (activityGroupRecord == null) {
				activityGroupRecord = (ActivityGroupRecord) Factoray.getInstance().getModel("ActivityGroupRecord");
			}
			loaddingShow("正在打开红包...");
			openPop();
			isHandle = true;
		}
		return isHandle;
	}

	private void openPop() {
		int mode = activityGroupRecord.getOpenMode();
		// Flipping before sending makes the next reward start with the other popup. Example: mode
		// 1 is stored as 0 and the video popup is sent; a later decline then sees 0 and offers the
		// activity popup.
		activityGroupRecord.setOpenMode(mode == 0 ? 1 : 0);
		if (mode == 1) {
			sendOpenVideoMsg();
		} else {
			sendOpenActivityMsg();
		}
	}

	private void sendOpenTaskPage() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("pageTypeCode", "");
		TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
		tool.openTaskPage(map);
	}

	private void sendOpenVideoMsg() {
		HashMap<String, String> map = new HashMap<>();
		map.put("idCard", idCard);
		map.put("type", "myHome");
		Factoray.getInstance().getMsgObject().sendMessage("WatchVideoPopOpenMsg", "", "", map);
	}

	private void sendOpenActivityMsg() {
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		controlMsgParam.setObjKey(idCard);
		HashMap<String, String> map = new HashMap<>();
		map.put("type", "myHome");
		controlMsgParam.setParam(map);
		Factoray.getInstance().getMsgObject().sendMessage("ActivityPageSyncMsg", "", "", controlMsgParam);
	}
	
}
