/*
 * Shows the can-withdraw popup when a CanWithdrawPopMsg arrives and handles its two buttons:
 * go-withdraw closes the popup and sends WithdrawPageOpenMsg, and close only closes it. receiveMsg
 * tries the open, withdraw and close handlers in that order and stops at the first that claims the
 * message. When all three return false, other components can still see the message. The popup
 * keeps no state between messages.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 可提现弹窗组件：CanWithdrawPopMsg（参数为当前余额）打开提现提示弹窗，
 * 去提现按钮打开提现页，关闭按钮关闭弹窗
 */
public class CanWithdrawPopComponent extends ComponentBase {
    public static final String popUiCode = "提现提示弹窗";
    public static final String moneyUiCode = "提现提示弹窗-内容层-金额";
    public static final String withdrawBtnUiCode = "提现提示弹窗-内容层-去提现按钮";
    public static final String closeBtnUiCode = "提现提示弹窗-关闭按钮";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = openPopMsgHandle(id, msg, parameter);
        if (!isHandle) {
            isHandle = withdrawClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closeClickMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //打开可提现弹窗
    protected boolean openPopMsgHandle(String id, String msg, Object parameter) {
        // The open message is matched on msg alone, so a sender with any id opens the popup.
        if (!msg.equals("CanWithdrawPopMsg")) {
            return false;
        }
        getUiManager().openPage(popUiCode);
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode);
        // The amount text is built by string concatenation, so a parameter of "12.5" shows as
        // "12.5元" and a null parameter shows as "null元".
        uiTextView.setText(parameter + "元");
        return true;
    }

    //去提现
    protected boolean withdrawClickMsgHandle(String id, String msg, Object parameter) {
        if (!id.equals(withdrawBtnUiCode) || !msg.equals("MSG_CLICK")) {
            return false;
        }
        getUiManager().closePage(popUiCode);
        Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageOpenMsg", "", "", "");
        return true;
    }

    //关闭
    protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
        if (!id.equals(closeBtnUiCode) || !msg.equals("MSG_CLICK")) {
            return false;
        }
        getUiManager().closePage(popUiCode);
        return true;
    }

    protected UIManager getUiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
