/*
 * Shows a registration prompt whose title, tip, icon and two button labels come from the opening
 * message, then reports which button was pressed back to the requester. The open handler records
 * the sender id in callerIdCard and fills the controls. The complete and not-complete handlers
 * close the popup and send their reply with that stored id. receiveMsg tries the three handlers in
 * order and stops at the first that returns true. No close-button handler exists, so the popup is
 * left only through one of the two answers.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.HashMap;

/**
 * 注册提示弹窗组件：RegisterTipsPopOpenMsg（id 为请求方，参数 {title,tips,iconUrl,completeText,unCompleteText}）打开弹窗，
 * 点击完成/未完成按钮关闭弹窗并回复 RegisterTipsPopCompleteClickMsg / RegisterTipsPopUncompleteClickMsg（id 为请求方）
 */
public class RegisterTipsPopComponent extends ComponentBase {
    public static final String popUiCode = "注册提示弹窗";
    public static final String titleUiCode = "注册提示弹窗-内容层-标题";
    public static final String tipsUiCode = "注册提示弹窗-内容层-提示";
    public static final String iconUiCode = "注册提示弹窗-内容层-图标";
    public static final String completeBtnUiCode = "注册提示弹窗-内容层-完成按钮";
    public static final String unCompleteBtnUiCode = "注册提示弹窗-内容层-未完成按钮";

    //请求方标识
    protected String callerIdCard = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = openPopMsgHandle(id, msg, parameter);
        if (!isHandle) {
            isHandle = completeClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = unCompleteClickMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //打开注册提示弹窗
    protected boolean openPopMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("RegisterTipsPopOpenMsg")) {
            return false;
        }
        // A later open replaces the stored requester, so only the most recent caller gets the
        // click reply.
        callerIdCard = id;
        // The parameter must be a HashMap; anything else throws ClassCastException here, before
        // the page opens. A missing key makes map.get return null for that control.
        HashMap<String, String> map = (HashMap<String, String>) parameter;
        getUiManager().openPage(popUiCode);
        ((UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCode)).setText(map.get("title"));
        ((UITextView) Factoray.getInstance().getUiObject().getControl(tipsUiCode)).setText(map.get("tips"));
        ((UIImageView) Factoray.getInstance().getUiObject().getControl(iconUiCode)).setOnlinePath(map.get("iconUrl"));
        ((UIButtonView) Factoray.getInstance().getUiObject().getControl(completeBtnUiCode)).setText(map.get("completeText"));
        ((UIButtonView) Factoray.getInstance().getUiObject().getControl(unCompleteBtnUiCode)).setText(map.get("unCompleteText"));
        return true;
    }

    //我已成功注册
    protected boolean completeClickMsgHandle(String id, String msg, Object parameter) {
        // Both answer handlers require the button id and MSG_CLICK together; a click on any other
        // control falls through, and receiveMsg returns false when nothing matches.
        if (!id.equals(completeBtnUiCode) || !msg.equals("MSG_CLICK")) {
            return false;
        }
        getUiManager().closePage(popUiCode);
        Factoray.getInstance().getMsgObject().sendMessage("RegisterTipsPopCompleteClickMsg", callerIdCard, "", "");
        return true;
    }

    //还没注册
    protected boolean unCompleteClickMsgHandle(String id, String msg, Object parameter) {
        if (!id.equals(unCompleteBtnUiCode) || !msg.equals("MSG_CLICK")) {
            return false;
        }
        getUiManager().closePage(popUiCode);
        Factoray.getInstance().getMsgObject().sendMessage("RegisterTipsPopUncompleteClickMsg", callerIdCard, "", "");
        return true;
    }

    protected UIManager getUiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
