/*
 * Controls the poem list page. Its open message shows the page and fills the list from the shared
 * "AppreciateAnalyseConfig" model. Three tab clicks send open messages for the home, note and my
 * pages. A list item click forwards that item's AppreciateAnalyseInfo in
 * "AppreciateAnalyseDetailPageOpenMsg" to the detail component. No state is kept between messages;
 * every step reads either the model or the click parameter.
 */
package com.frame.abs.business.controller.appreciateAnalysePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.appreciateAnalysePage.AppreciateAnalyseConfig;
import com.frame.abs.business.model.appreciateAnalysePage.AppreciateAnalyseInfo;
import com.frame.abs.business.view.appreciateAnalysePage.AppreciateAnalysePageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ItemData;

/**
 * 诗词页-控制层
 */
public class AppreciateAnalysePageComponent extends ComponentBase {
    /**
     * Handlers run in order and stop at the first that returns true; each click handler needs both
     * the exact control id and the message type.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( !isHandle ) {
            isHandle = pageOpenMsgHandle(id,msg,parameter);
        }
        if ( !isHandle ) {
            isHandle = tap1ClickMsgHandle(id,msg,parameter);
        }
        if ( !isHandle ) {
            isHandle = tap2ClickMsgHandle(id,msg,parameter);
        }
        if ( !isHandle ) {
            isHandle = tap4ClickMsgHandle(id,msg,parameter);
        }
        if ( !isHandle ) {
            isHandle = listClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    // 页面打开消息
    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Matched on the message alone; the list shows whatever the model holds at that moment,
        // which the appreciation config download fills.
        if ( msg.equals("AppreciateAnalysePageOpenMsg") ) {
            // 打开页面
            AppreciateAnalysePageViewManage.openPage();
            // 获取诗词配置表
            AppreciateAnalyseConfig appreciateAnalyseConfig = (AppreciateAnalyseConfig)Factoray.getInstance().getModel("AppreciateAnalyseConfig");
            // 设置列表数据
            AppreciateAnalysePageViewManage.setList(appreciateAnalyseConfig.getAppreciateAnalyseInfoObjList());

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tap1ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Tab clicks send open messages with no parameter, leaving the target page to whichever
        // component handles that message.
        if ( id.equals("诗词页-Tab层-首页层") && msg.equals("MSG_CLICK") ) {
            Factoray.getInstance().getMsgObject().sendMessage("OrdinaryHomePageOpenMsg","","","");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tap2ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( id.equals("诗词页-Tab层-笔记层") && msg.equals("MSG_CLICK") ) {
            Factoray.getInstance().getMsgObject().sendMessage("NotePageOpenMsg","","","");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tap4ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( id.equals("诗词页-Tab层-我的层") && msg.equals("MSG_CLICK") ) {
            Factoray.getInstance().getMsgObject().sendMessage("OrdinaryMyPageOpenMsg","","","");
            isHandle = true;
        }
        return isHandle;
    }

    // 数据列表消息
    protected boolean listClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( id.equals("诗词页-内容层-诗歌列表") && msg.equals("LIST_CLICK_ITEM") ) {
            // The clicked item's data is cast to AppreciateAnalyseInfo, the type of the list built
            // from getAppreciateAnalyseInfoObjList on open; any other type throws
            // ClassCastException.
            ItemData itemData = (ItemData)parameter;
            AppreciateAnalyseInfo appreciateAnalyseInfo = (AppreciateAnalyseInfo)itemData.getData();
            // The info goes as the last message argument, which the detail component's open
            // handler casts back and displays.
            Factoray.getInstance().getMsgObject().sendMessage("AppreciateAnalyseDetailPageOpenMsg","","",appreciateAnalyseInfo);
            isHandle = true;
        }
        return isHandle;
    }
}
