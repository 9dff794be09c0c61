/*
 * Red packet message created when redType is "timeRedPacket"; it adds nothing to RedMsgBase.
 */
package com.frame.abs.business.model.chatPage;

//定时红包对象
public class CountDownRedMsgInfo extends RedMsgBase {
    public CountDownRedMsgInfo(){
        super();
    }
}
