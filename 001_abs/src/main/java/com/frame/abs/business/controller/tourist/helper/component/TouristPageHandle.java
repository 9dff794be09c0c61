/*
 * Handles the tourist page-open request: on TouristPageOpenMsg it opens a page through the UI
 * manager and, when the parameter is Boolean true, also sends a message asking for the tourist
 * sign-in popup.
 */
package com.frame.abs.business.controller.tourist.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 游客模式的页面元素的触发
 */
public class TouristPageHandle extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = pageOpenHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean pageOpenHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Only the message text is checked and the id is ignored, so any sender of
        // TouristPageOpenMsg triggers this.
        if (msg.equals("TouristPageOpenMsg")) {
            UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            uiManager.openPage("\u9996\u9875-\u526f\u672c");
            //判断是否弹出签到界面
            if (parameter != null && parameter instanceof Boolean) {
                boolean isOpenSignIn = (Boolean) parameter;
                if (isOpenSignIn) {
                    Factoray.getInstance().getMsgObject().sendMessage("OpenTouristSigninPopMsg", "", "", "");
                }
            }
            isHandle = true;
        }
        return isHandle;
    }
}
