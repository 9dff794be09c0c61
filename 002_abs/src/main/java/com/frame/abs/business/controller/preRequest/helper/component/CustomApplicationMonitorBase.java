/*
 * Runs a per-key polling loop that subclasses fill in. A MonitorApplicationStart addressed to
 * receiveObjKey resets state and restarts a timer. Each tick checks isCustomStop and then
 * isTimeToolHandle before calling timeToolHandle. Sync replies matched on idCard clear isNetWork
 * and drive networkSucHandle. isNetWork is the flag shared by the tick callback and the reply
 * handlers, and under the default rule it keeps at most one request in flight. The popup helpers
 * let subclasses check the pop interval, request a popup under this key and report one that did
 * not open.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.popconfig.BasePopConfig;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 监控组件基类
 * 收到发给 receiveObjKey 的 MonitorApplicationStart 后启动定时器：首次延迟 delayTime 毫秒，
 * 之后每 muchGetNum 毫秒一次，最多 allNum 次。每次若 isTimeToolHandle() 则执行 timeToolHandle()
 * （子类以 idCard 发起数据同步并置 isNetWork=true）；同步返回后 isNetWork=false 并调用 networkSucHandle()，
 * isCustomStop() 为真时停止监控。
 */
public class CustomApplicationMonitorBase extends ComponentBase {

    //接收启动消息的标识
    protected String receiveObjKey;

    //数据同步通信标识
    protected String idCard;

    //是否正在网络请求
    protected boolean isNetWork = false;

    //总执行次数
    protected int allNum;

    //执行间隔（毫秒）
    protected int muchGetNum;

    //首次延迟（毫秒）
    protected int delayTime;

    public CustomApplicationMonitorBase(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        this.receiveObjKey = receiveObjKey;
        // idCard starts equal to receiveObjKey, so sync replies are matched on the same key that
        // addresses the start message.
        this.idCard = receiveObjKey;
        this.allNum = allNum;
        this.muchGetNum = muchGetNum;
        this.delayTime = delayTime;
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = startMsgHandle(id, msg, parameter);
        if (!isHandle) {
            isHandle = networkSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkFailMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //启动消息处理
    protected boolean startMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("MonitorApplicationStart") || !(parameter instanceof ControlMsgParam)) {
            return false;
        }
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
        // A start message for another key returns false, so receiveMsg falls through and the
        // monitor owning that key can claim it.
        if (!receiveObjKey.equals(controlMsgParam.getReciveObjKey())) {
            return false;
        }
        // initData runs before the timer starts, so a restart does not inherit an in-flight flag
        // from the previous run.
        initData();
        startTimer();
        return true;
    }

    //网络请求成功消息处理
    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        if (!id.equals(idCard) || !msg.equals("DataSynchronizerDowload")) {
            return false;
        }
        // The flag is cleared before networkSucHandle, so later ticks see no request in flight.
        // isCustomStop is checked right after, so the timer stops at once instead of at the next
        // tick.
        isNetWork = false;
        networkSucHandle();
        if (isCustomStop()) {
            stopTimer();
        }
        return true;
    }

    //网络请求失败消息处理
    protected boolean networkFailMsgHandle(String id, String msg, Object parameter) {
        if (!id.equals(idCard) || !msg.equals("DataSynchronizerDowloadFail")) {
            return false;
        }
        // A failure only clears the flag; the timer keeps running and the next tick may send the
        // request again.
        isNetWork = false;
        return true;
    }

    //初始化数据（每次启动时调用）
    protected void initData() {
        isNetWork = false;
    }

    protected void startTimer() {
        TimerTool timerTool = getTimerTool();
        // Closing the existing timer first means a repeated start replaces the running schedule
        // rather than adding a second one.
        timerTool.closeTimer();
        timerTool.setDelyTime(delayTime);
        timerTool.setSpaceTime(muchGetNum);
        // Per the class comment, delayTime 1000, muchGetNum 5000 and allNum 3 give at most three
        // ticks, at about 1 s, 6 s and 11 s after the start.
        timerTool.setRunCount(allNum);
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String key, int count) {
                // The stop check comes first, so a condition met between ticks stops the timer
                // without sending one more request.
                if (isCustomStop()) {
                    stopTimer();
                    return;
                }
                if (isTimeToolHandle()) {
                    timeToolHandle();
                }
            }
        });
        timerTool.openTimer();
    }

    protected void stopTimer() {
        getTimerTool().closeTimer();
    }

    protected TimerTool getTimerTool() {
        // The tool key joins FrameKeyDefine.TimerTool, an underscore and receiveObjKey, so
        // monitors with different keys address different tool keys.
        return (TimerTool) Factoray.getInstance().getTool(FrameKeyDefine.TimerTool + "_" + receiveObjKey);
    }

    //是否满足自定义停止条件（子类重载）
    public boolean isCustomStop() {
        return false;
    }

    //定时到达时是否执行处理（子类重载，默认无请求进行中时执行）
    public boolean isTimeToolHandle() {
        return !isNetWork;
    }

    //定时处理（子类重载）
    public void timeToolHandle() {

    }

    //网络请求成功后的处理（子类重载）
    public void networkSucHandle() {

    }

    /**
     * 弹窗监听：间隔允许时返回true；否则回复 MonitorPopNoOpenMsgHandle 并返回false
     */
    protected boolean checkPopInterval(Class<? extends BasePopConfig> popConfigClass) {
        // When the interval blocks, the no-open reply is already sent here, so callers just return
        // on false.
        if (!getPopIntervalRecord().isCanShow(popConfigClass)) {
            sendNoOpenMsg();
            return false;
        }
        return true;
    }

    protected PopIntervalRecord getPopIntervalRecord() {
        return (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");
    }

    //弹窗未打开的回复（noOpenMsg，参数为本监听标识）：回复 MonitorPopNoOpenMsgHandle
    protected boolean popNoOpenMsgHandle(String noOpenMsg, String msg, Object parameter) {
        if (!isPopNoOpenReply(noOpenMsg, msg, parameter)) {
            return false;
        }
        sendNoOpenMsg();
        return true;
    }

    //是否为给本监听的弹窗未打开回复（noOpenMsg，参数为本监听标识）
    protected boolean isPopNoOpenReply(String noOpenMsg, String msg, Object parameter) {
        // Requires the reply parameter to equal receiveObjKey; a null parameter never matches.
        return msg.equals(noOpenMsg) && receiveObjKey.equals(parameter);
    }

    //是否为给本监听的宝藏弹窗未打开回复（ActivityPopNoOpenMsg，参数 ControlMsgParam 的 objKey 为本监听标识）
    protected boolean isActivityPopNoOpenReply(String msg, Object parameter) {
        return msg.equals("ActivityPopNoOpenMsg") && parameter instanceof ControlMsgParam
                && receiveObjKey.equals(((ControlMsgParam) parameter).getObjKey());
    }

    //请求打开宝藏限时福利弹窗（pageType 为弹窗来源页面，作为宝藏弹窗同步的 type）
    protected void sendOpenActivityPopMsg(String pageType) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // The objKey set here is what isActivityPopNoOpenReply compares, which lets a no-open
        // reply find this monitor.
        controlMsgParam.setObjKey(receiveObjKey);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", pageType);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPageSyncMsg", "", "", controlMsgParam);
    }

    //请求打开看视频赚钱弹窗（pageType 为弹窗来源页面）
    protected void sendOpenVideoPopMsg(String pageType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", receiveObjKey);
        map.put("type", pageType);
        Factoray.getInstance().getMsgObject().sendMessage("WatchVideoPopOpenMsg", "", "", map);
    }

    //弹窗未打开：回复 MonitorPopNoOpenMsgHandle
    protected void sendNoOpenMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle", receiveObjKey, "", "");
    }
}
