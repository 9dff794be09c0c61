/*
 * Base for module factories: the constructor builds the component list, then calls register and
 * registerStateMachine, and receiveMsg offers each message to every component in the order they
 * were added.
 */
package com.frame.abs.business.controller;

import java.util.ArrayList;

/**
 * 业务处理工厂基类：持有本模块的业务组件，把每条消息交给全部组件
 */
public abstract class BusinessControlFactoryBase {

    //业务组件列表
    protected ArrayList<ComponentBase> componentObjList;

    public BusinessControlFactoryBase() {
        // 列表在注册前创建，子类的 register() 直接向其中添加组件
        componentObjList = new ArrayList<ComponentBase>();
        // Runs inside the superclass constructor, before subclass field initializers, so register
        // must create its components itself rather than read subclass fields.
        register();
        registerStateMachine();
    }

    //注册业务组件
    protected abstract void register();

    //注册状态机
    protected abstract void registerStateMachine();

    /**
     * 把消息依次交给每个组件（不因某个组件已处理而中断）
     * @return 任一组件处理了返回true
     */
    protected boolean receiveMsg(String szSender, String szReceiver, Object socData) {
        boolean isHandle = false;
        for (int i = 0; i < componentObjList.size(); i++) {
            if (componentObjList.get(i).receiveMsg(szSender, szReceiver, socData)) {
                isHandle = true;
            }
        }
        return isHandle;
    }
}
