package com.frame.abs.frame.base;

import com.frame.abs.ui.base.FactoryUI;

/**
 * 业务对象基类
 * 由Factoray.getBussiness按key创建并缓存，创建后调用一次init()
 */
public class BussinessObjectBase {

    /**
     * 初始化，对象创建后由工厂调用一次
     */
    public void init() {
    }

    /**
     * 接收消息总线转发的消息
     * @param szSender 消息id
     * @param szReceiver 消息名
     * @param socData 消息参数
     */
    protected void receiveMsg(String szSender, String szReceiver, Object socData) {
    }

    /**
     * 设置UI工厂，在init()之前由工厂调用；视图业务类（BusinessViewBase）重载后保存该对象
     * @param uiFactory UI工厂
     */
    public void setUiFactoryObj(FactoryUI uiFactory) {
    }
}
