package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.CardProgressPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 卡包进度弹窗处理类.
 */
public class CardProgressPopHandle extends ComponentBase {
    /**
     * 弹窗类型.
     */
    private int popType = 0;
    /**
     * 卡包金额.
     */
    private String money = "";

    /**
     * 消息接收处理.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Handlers are tried in turn, and the first one that returns true ends the chain. Each
        // handler matches a different message name or control ID.
        boolean isHandle = openPopMsgHandle(id, msg, parameter);
        if (!isHandle) {
            isHandle = clickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = closePop(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 打开弹窗消息处理.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean openPopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Only the message name is checked, not the sender. The parameter must be a
        // ControlMsgParam wrapping a HashMap with an Integer "popType" and a String "money". If
        // popType is missing, the int unboxing throws NullPointerException.
        if (msg.equals("CardProgressPopOpenMsg")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
            HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();
            /*
              弹窗类型.
             */
            this.popType = (int) map.get("popType");
            /*
                卡包金额.
             */
            this.money = (String) map.get("money");
            openPop(this.popType, money);
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 点击消息处理.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean clickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("卡包进度提示弹窗-立即查看") && msg.equals("MSG_CLICK")) {
            closePop();
            // popType is the value from the most recent open message. 0 opens detail page 0, and
            // any other value opens page 1. The pop is closed before the jump.
            if (this.popType == 0) {
                openDetailPage(0);
            } else {
                openDetailPage(1);
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 关闭弹窗消息处理.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean closePop(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("卡包进度提示弹窗-关闭按钮") && msg.equals("MSG_CLICK")) {
            closePop();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 打开弹窗.
     *
     * @param popType 弹窗类型.
     * @param money   卡包金额.
     */
    protected void openPop(int popType, String money) {
        CardProgressPopManage.openPop(popType, money);
    }

    /**
     * 关闭弹窗.
     */
    protected void closePop() {
        CardProgressPopManage.closePop();
    }

    /**
     * 跳转到指定详情页.
     *
     * @param code 详情页类型.
     */
    protected void openDetailPage(int code) {
        // code travels as the message parameter, not as the sender or receiver ID.
        Factoray.getInstance().getMsgObject().sendMessage("OpenMyPageEarnDetal", "", "", code);
    }
}
