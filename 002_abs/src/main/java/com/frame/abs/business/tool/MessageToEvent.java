/*
 * Builds an event key from a control ID and a message ID, storing both parts in instance fields
 * before joining them.
 */
package com.frame.abs.business.tool;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 根据控件消息生成对应事件名称Key工具
 */
public class MessageToEvent extends ToolsObjectBase {
    public static final String objKey = "MessageToEvent";
    private String controlID;
    private String messageId;
    private String eventKey;

    /**
     * 消息加控件ID生成事件名称获取方法
     *
     * @param controlId 控件ID
     * @param messageId 消息ID
     * @return 事件Key
     */
    public String getEventKey(String controlId, String messageId) {
        controlID = controlId;
        this.messageId = messageId;
        createEventKey();
        return eventKey;
    }


    /**
     * 根据目前程序规则生成消息KEY值
     */
    private void createEventKey() {
        // The message ID comes first: message click on control btn1 yields click_btn1.
        eventKey = messageId + "_" + controlID;
    }

}
