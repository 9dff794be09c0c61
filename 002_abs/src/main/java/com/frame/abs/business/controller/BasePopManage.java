/*
 * Registers no components and no state machines, so the inherited receiveMsg loops over an empty
 * list and always returns false.
 */
package com.frame.abs.business.controller;

/**
 * 弹窗管理：目前没有组件，所有消息都交给后面的业务工厂
 */
public class BasePopManage extends BusinessControlFactoryBase {

    @Override
    protected void register() {

    }

    @Override
    protected void registerStateMachine() {

    }
}
