/*
 * Passes order-verification results on to PlanetLandTool. When a PlanetLandOrderVerifyMsg arrives
 * from any source, its parameter is taken as the order list and handed to the tool's
 * sendOrderVerifyCompleteMsg. The tool is looked up once, in the constructor, and reused for every
 * message.
 */
package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.frame.base.Factoray;

import java.util.ArrayList;

/**
 * 星球乐园订单验证类.
 */
public class PlanetLandOrderVerifyHandle extends ComponentBase {
    /**
     * 组件ID.
     */
    protected String idCard = "PlanetLandOrderVerifyHandle";

    /**
     * 星球乐园工具类.
     */
    protected PlanetLandTool planetLandTool;

    public PlanetLandOrderVerifyHandle() {
        // The lookup happens at construction, so the tool must already be registered with Factoray
        // when this component is created.
        planetLandTool = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
    }

    /**
     * 消息接收处理.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = orderVerifyMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    /**
     * 订单验证消息.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean orderVerifyMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("PlanetLandOrderVerifyMsg")) {
            // The parameter must itself be an ArrayList, not a ControlMsgParam as in the other
            // handlers; any other type throws ClassCastException.
            ArrayList orderList = (ArrayList) parameter;
            // 发送订单验证回调消息
            planetLandTool.sendOrderVerifyCompleteMsg(orderList);
            isHandle = true;
        }
        return isHandle;
    }
}
