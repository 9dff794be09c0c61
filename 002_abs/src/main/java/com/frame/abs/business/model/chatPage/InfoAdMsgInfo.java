/*
 * Message object created for msgType "msgFlow"; it carries only the fields ChatMsgBase reads.
 */
package com.frame.abs.business.model.chatPage;

//广告消息对象
public class InfoAdMsgInfo extends ChatMsgBase {
    public InfoAdMsgInfo(){
        super();
    }
}
