/*
 * Handles the appreciation detail page. An open message carries an AppreciateAnalyseInfo, which is
 * stored and shown after the page opens, and a click on the title-bar back control closes the
 * page.
 */
package com.frame.abs.business.controller.appreciateAnalysePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.appreciateAnalysePage.AppreciateAnalyseInfo;
import com.frame.abs.business.view.appreciateAnalysePage.AppreciateAnalysePageDetailViewManage;

/**
 * 诗词详情页
 */
public class AppreciateAnalyseDetailPageComponent extends ComponentBase {

    /**
     * Holds the item from the most recent open message; it is replaced on every open and is not
     * cleared on close.
     */
    protected AppreciateAnalyseInfo appreciateAnalyseInfo;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( !isHandle ) {
            isHandle = pageOpenMsgHandle(id,msg,parameter);
        }
        if ( !isHandle ) {
            isHandle = backClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    // 页面打开消息
    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matched by message alone, so any sender id opens the page; the parameter must be an
        // AppreciateAnalyseInfo or the cast throws.
        if ( msg.equals("AppreciateAnalyseDetailPageOpenMsg") ) {
            appreciateAnalyseInfo = (AppreciateAnalyseInfo) parameter;
            AppreciateAnalysePageDetailViewManage.openPage();
            AppreciateAnalysePageDetailViewManage.setInfo(appreciateAnalyseInfo);
            isHandle = true;
        }
        return isHandle;
    }

    // 返回点击消息
    protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( id.equals("诗词详情页-内容层-title层-返回") && msg.equals("MSG_CLICK") ) {
            AppreciateAnalysePageDetailViewManage.closePage();
            isHandle = true;
        }
        return isHandle;
    }
}
