/*
 * Handles the chat page's send button. It reads the message input box and rejects empty text with
 * a toast. Otherwise it adds the text as a user message through ChatPageMsgViewManage, clears the
 * box and hides the keyboard.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.chatPage.ChatPageMsgViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIEditTextView;

public class UserSendMsgComponent extends ComponentBase {

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(!isHandle) {
			isHandle=sendClickMsgHandle(id,msg,parameter);
		}
		return isHandle;
	}

	protected boolean sendClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(id.equals("群详情页-评论层-发送按钮")&&msg.equals("MSG_CLICK")) {
			String text=getUserInputText();
			// Empty input is still reported as handled, so the click is consumed with only the
			// prompt toast and the box is left as it was.
			if(SystemTool.isEmpty(text)) {
				toastTips("请输入内容");
				isHandle=true;
			}else {
				// The text was read once above, so clearing the box afterwards does not affect the
				// message that was added.
				ChatPageMsgViewManage.addUserSendMsg(text);
				clearInput();
				closeInputEdit();
				isHandle=true;
			}
		}
		return isHandle;
	}
	
	protected String getUserInputText() {
		UIEditTextView uiEditTextView=(UIEditTextView)Factoray.getInstance().getUiObject().getControl("群详情页-评论层-消息输入框");
		return uiEditTextView.getText();
	}
	
	protected void clearInput() {
		UIEditTextView uiEditTextView=(UIEditTextView)Factoray.getInstance().getUiObject().getControl("群详情页-评论层-消息输入框");
		uiEditTextView.setText("");
	}
	
	/**
	 * Static, so it can be called without a component instance. It clears the box's focus first,
	 * then asks the input method service to hide the soft keyboard for the box's window, passing
	 * no flags.
	 */
	public static void closeInputEdit() {
		UIEditTextView uiEditTextView=(UIEditTextView)Factoray.getInstance().getUiObject().getControl("群详情页-评论层-消息输入框");
		EditText editText=(EditText)uiEditTextView.getView();
		editText.clearFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
