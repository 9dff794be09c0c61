/*
 * Opens the install-guide popup for whoever sends OpenInstallGuidePopMsg and reports an install
 * click back to that sender. The open handler saves the sender id in callerIdCard, and the install
 * handler later sends InstallGuideClickMsg with that saved id. An open must therefore come before
 * the click for the reply to be addressed. The close button only closes the popup and sends no
 * reply.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 安装引导弹窗组件：OpenInstallGuidePopMsg（id 为请求方）打开弹窗，
 * 点击安装按钮关闭弹窗并回复 InstallGuideClickMsg（id 为请求方）
 */
public class InstallGuidePopComponent extends ComponentBase {
    public static final String popUiCode = "安装引导弹窗";
    public static final String installBtnUiCode = "安装引导弹窗-内容层-安装按钮";
    public static final String closeBtnUiCode = "安装引导弹窗-关闭按钮";

    //请求方标识
    protected String callerIdCard = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = openPopMsgHandle(id, msg, parameter);
        if (!isHandle) {
            isHandle = installClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closeClickMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //打开安装引导弹窗
    protected boolean openPopMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("OpenInstallGuidePopMsg")) {
            return false;
        }
        // Overwritten on every open, so if two requesters open the popup before a click, only the
        // most recent one receives InstallGuideClickMsg.
        callerIdCard = id;
        getUiManager().openPage(popUiCode);
        return true;
    }

    //点击安装
    protected boolean installClickMsgHandle(String id, String msg, Object parameter) {
        if (!id.equals(installBtnUiCode) || !msg.equals("MSG_CLICK")) {
            return false;
        }
        getUiManager().closePage(popUiCode);
        Factoray.getInstance().getMsgObject().sendMessage("InstallGuideClickMsg", callerIdCard, "", "");
        return true;
    }

    //关闭
    protected boolean closeClickMsgHandle(String id, String msg, Object parameter) {
        if (!id.equals(closeBtnUiCode) || !msg.equals("MSG_CLICK")) {
            return false;
        }
        // Closing replies to nobody, so the requester is not told the popup was dismissed.
        getUiManager().closePage(popUiCode);
        return true;
    }

    protected UIManager getUiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
