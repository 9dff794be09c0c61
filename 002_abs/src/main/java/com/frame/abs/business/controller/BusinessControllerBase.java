/*
 * Base controller whose receiveMsg ignores every message; it only acts through a subclass
 * override.
 */
package com.frame.abs.business.controller;

import com.frame.abs.frame.base.BussinessObjectBase;

/**
 * 业务控制器基类：消息总线把业务消息交给它（ServiceBroadcastProcess 继承它并分发给各业务工厂）
 */
public class BusinessControllerBase extends BussinessObjectBase {

    public BusinessControllerBase() {
        super();
    }

    /**
     * 接收消息（子类重载）
     * @param szSender   消息标识id
     * @param szReceiver 消息关键字
     * @param socData    消息数据
     */
    @Override
    protected void receiveMsg(String szSender, String szReceiver, Object socData) {

    }
}
