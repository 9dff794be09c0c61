/*
 * Turns a task-finished reward notice into a card-progress popup. monitorEndMsgHandle accepts
 * MonitorApplicationFinishTaskAward from MonitorApplicationId and reads rewardGold from the
 * ControlMsgParam map. monitorEndMsgHelper then opens the popup only for a positive amount.
 * openPop does not touch the view itself; it sends CardProgressPopOpenMsg with popType 0 and the
 * converted money, and CardProgressPopHandle consumes that message.
 */
package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 星球乐园任务完成处理类.
 */
public class PlanetLandTaskCompleteHandle extends ComponentBase {
    /**
     * 组件ID.
     */
    protected String idCard = "PlanetLandTaskCompleteHandle";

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
            isHandle = monitorEndMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    /**
     * 监听任务完成回调.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean monitorEndMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("MonitorApplicationId") && msg.equals("MonitorApplicationFinishTaskAward")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
            String rewardGold = (String) ((HashMap<String, Object>) controlMsgParam.getParam()).get("rewardGold");
            // 任务完成处理
            monitorEndMsgHelper(rewardGold);

            // The message is reported as handled whenever it matches, including a zero or empty
            // reward that opens nothing.
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 监听任务完成处理帮助类.
     *
     * @param rewardGold 奖励金币数量
     */
    protected void monitorEndMsgHelper(String rewardGold) {
        // 当rewardGold>0打开卡包进度弹窗
        if (!SystemTool.isEmpty(rewardGold) && Long.parseLong(rewardGold) > 0) {
            // The empty check runs first, so parseLong never sees an empty string. For example,
            // "120" passes and is converted by BzSystemTool.goldCoinsToMoeny before display, "0"
            // or "-5" are ignored, and a non-numeric value throws NumberFormatException here.
            openPop(BzSystemTool.goldCoinsToMoeny(rewardGold));
        }
    }

    /**
     * 打开卡包进度弹窗.
     *
     * @param rewardGold 奖励金额
     */
    protected void openPop(String rewardGold) {
        // 打开提示弹窗
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> map = new HashMap<>();
        // popType 0 makes the popup's 立即查看 button open detail page 0 in CardProgressPopHandle.
        map.put("popType", 0);
        map.put("money", rewardGold);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("CardProgressPopOpenMsg", "", "", controlMsgParam);
    }
}
