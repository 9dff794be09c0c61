/*
 * Handles only NewPeopleTaskTipsMsg; String.valueOf turns the parameter into the tip text, so a
 * null parameter is shown as the text "null".
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.ComponentBase;

/**
 * 新手任务倒计时提示：NewPeopleTaskTipsMsg（参数为提示文本）以倒计时提示弹窗显示
 */
public class NewPeoPleTaskTipsHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        if (!msg.equals("NewPeopleTaskTipsMsg")) {
            return false;
        }
        toastTips(String.valueOf(parameter));
        return true;
    }
}
