/*
 * Closes the slider popup after a verification succeeds, but only for the verification raised on
 * behalf of ActivityTaskCheckTool. A VERIFICATION_SUC message from 激励视频安全验证页 is accepted only when
 * the sending view's ControlMsgParam has the objKey ActivityTaskCheckTool.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.popup.SliderPopupView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class ActivityTaskCheckHandle extends ComponentBase {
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
        return phoneSafeCheckPassHandle(id, msg, parameter);
    }

    /**
     * 安全验证通过处理.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    private boolean phoneSafeCheckPassHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("激励视频安全验证页") && msg.equals("VERIFICATION_SUC")) {
            // 比对触发方的ID
            if (!isSource(parameter)) {
                isHandle = false;
            } else {
                // 关闭弹窗
                closePopup();
                isHandle = true;
            }
        }
        return isHandle;
    }

    /**
     * 关闭滑块Pop.
     */
    protected void closePopup() {
        // SliderPopupView is obtained through getTool rather than created here, so the popup that
        // gets closed is the registered instance.
        SliderPopupView viewObj = (SliderPopupView) Factoray.getInstance().getTool("SliderPopupView");
        viewObj.closePop();
    }

    /**
     * 消息来源确认.
     *
     * @param o 消息参数
     * @return true：是；false：否
     */
    protected boolean isSource(Object o) {
        UIBaseView uiBaseView = (UIBaseView) o;
        ControlMsgParam controlMsgParam = uiBaseView.getControlMsgObj();
        // The parameter must be a UIBaseView, and the check answers false instead of failing when
        // the view has no ControlMsgParam. For example, an objKey of ActivityTaskCheckTool yields
        // true, and any other key yields false.
        return null != controlMsgParam && controlMsgParam.getObjKey().equals("ActivityTaskCheckTool");
    }
}
