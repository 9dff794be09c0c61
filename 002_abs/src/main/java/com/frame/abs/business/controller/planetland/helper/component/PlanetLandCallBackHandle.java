/*
 * Receives callbacks from the 星球乐园 SDK, which arrive as PlanetLandCallBackMsg from the source
 * PlanetLandId, and turns each one into follow-up messages or model updates. receiveMsg hands off
 * to callBackMsgHandle, which unpacks errorCode and des from the ControlMsgParam map and passes
 * them to callBackHelper. The helper offers the pair to four senders in a fixed order. Each sender
 * reacts to one distinct code (10008, 10009, 10010 or 10012), so a single callback triggers at
 * most one of them. Codes 10009 and 10010 treat des as a JSON string, while 10012 forwards it
 * unchanged.
 */
package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 星球乐园SDK回调类.
 */
public class PlanetLandCallBackHandle extends ComponentBase {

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
        return callBackMsgHandle(id, msg, parameter);
    }

    /**
     * 星球乐园回调消息处理.
     *
     * @param id        控件的ID或者其他消息源的ID
     * @param msg       消息名（字符串）
     * @param parameter 参数对象（可以为空）,如果是为了查看控件的属性参数，可以使用getViewObj()和getControlMsgObj()查出信息
     * @return 是否处理, true：已处理；false：未处理
     */
    protected boolean callBackMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Both the source id and the message name must match; any other message returns false so
        // other components can try it.
        if (id.equals("PlanetLandId") && msg.equals("PlanetLandCallBackMsg")) {
            // The try also wraps callBackHelper, so a JSON or model failure inside a sender is
            // reported with the same parameter-error tip as a bad cast or a missing errorCode,
            // where unboxing null throws.
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
                HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();

                int errorCode = (int) map.get("errorCode");
                String des = (String) map.get("des");

                callBackHelper(errorCode, des);
            } catch (Exception e) {
                showErrTips("星球乐园SDK回调类", "星球乐园SDK回调类-星球乐园回调消息处理-控件消息参数对象错误");
            }
            // The message counts as handled even after the catch ran, so it is not offered to
            // anyone else.
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 星球乐园回调帮助类.
     *
     * @param errorCode 错误代码
     * @param des       回调描述
     */
    protected void callBackHelper(int errorCode, String des) {
        // 完成任务
        sendCompleteTaskMsg(errorCode, des);
        // 快捷任务开始
        sendShortStartTaskMsg(errorCode, des);
        // 快捷任务完成
        sendShortCompleteTaskMsg(errorCode, des);
        // 推荐任务
        sendRecommendTaskMsg(errorCode, des);
    }

    /**
     * 发送推荐任务消息.
     *
     * @param errorCode 错误代码
     * @param des       回调描述
     */
    private void sendRecommendTaskMsg(int errorCode, String des) {
        // des is forwarded as is; for example, a callback with code 10012 becomes RecommendTaskMsg
        // carrying the raw des string.
        if (errorCode == 10012) {
            Factoray.getInstance().getMsgObject().sendMessage("RecommendTaskMsg", "", "", des);
        }
    }

    /**
     * 完成任务.
     *
     * @param errorCode 错误代码
     * @param des       回调描述
     */
    protected void sendCompleteTaskMsg(int errorCode, String des) {
        // For this code des is not read; the callback only triggers the order upload request and
        // marks both lists for update.
        if (errorCode == 10008) {
            // 发出上报订单请求消息
            Factoray.getInstance().getMsgObject().sendMessage("UploadOrderRequsetStartMsg", "", "", "");

            // 设置APP与游戏列表更新标志
            TaskPageUpdateRecord taskPageUpdateRecord = (TaskPageUpdateRecord) Factoray.getInstance().getModel("TaskPageUpdateRecord");
            // Both flags are set on the shared TaskPageUpdateRecord model obtained from Factoray,
            // marking the app list and the game list for update.
            taskPageUpdateRecord.setAppListUpdate(true);
            taskPageUpdateRecord.setGameListUpdate(true);
        }
    }

    /**
     * 快捷任务开始执行.
     *
     * @param errorCode 错误代码
     * @param des       json串
     */
    protected void sendShortStartTaskMsg(int errorCode, String des) {
        if (errorCode == 10009) {
            // 解析json串
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject(des);

            HashMap<String, String> map = new HashMap<>();
            // Only state and msg are copied into a new String map; any other keys in des are
            // dropped.
            map.put("state", jsonTool.getString(jsonObject, "state"));
            map.put("msg", jsonTool.getString(jsonObject, "msg"));

            Factoray.getInstance().getMsgObject().sendMessage("TaskShortcutExecuteStartMsg", "", "", map);
        }
    }

    /**
     * 快捷任务执行完成.
     *
     * @param errorCode 错误代码
     * @param des       json串
     */
    protected void sendShortCompleteTaskMsg(int errorCode, String des) {
        if (errorCode == 10010) {
            // 解析json串
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject = jsonTool.jsonToObject(des);

            HashMap<String, String> map = new HashMap<>();
            map.put("state", jsonTool.getString(jsonObject, "state"));
            map.put("msg", jsonTool.getString(jsonObject, "msg"));
            // Unlike the start message, the completion map also carries orderKey.
            map.put("orderKey", jsonTool.getString(jsonObject, "orderKey"));

            Factoray.getInstance().getMsgObject().sendMessage("TaskShortcutExecuteCompleteMsg", "", "", map);
        }
    }
}
