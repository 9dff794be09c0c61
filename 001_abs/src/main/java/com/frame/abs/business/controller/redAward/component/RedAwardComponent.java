/*
 * Handles the red-packet claim by opening either an activity popup or a watch-video popup, and
 * alternates between the two on each claim using the open mode kept in the shared
 * ActivityGroupRecord model. receiveMsg offers each message to three handlers in turn. The claim
 * handler loads the record and starts the first popup. The two failure handlers, keyed by this
 * component's idCard, fall back to the other popup; if that popup also fails, they close the
 * loading indicator and open the task page. The failure handlers rely on the record loaded by an
 * earlier claim message.
 */
package com.frame.abs.business.controller.redAward.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.ActivityGroupRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class RedAwardComponent extends ComponentBase {
    /**
     * Tag sent with outgoing popup requests and compared in both failure handlers, so only
     * failures of popups this component asked for are handled here.
     */
    public static final String idCard = "RedAwardComponent" ;

    /**
     * 活动组记录，保存打开模式
     */
    protected ActivityGroupRecord activityGroupRecord ;
    /**
     * Stops at the first handler that returns true; a message matching none of them returns false.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false ;//消息是否被处理 true = 处理，false=没处理
        if (!isHandle) {
            isHandle = redAwardGetMsgHandle(id,msg,parameter) ;
        }
        if (!isHandle) {
            isHandle = noOpenActivityPopMsgHandle(id,msg,parameter) ;
        }
        if (!isHandle) {
            isHandle = noOpenVideoPopMsgHandle(id,msg,parameter) ;
        }
        return isHandle ;
    }

    /**
     * 活动弹窗无法打开时的消息
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean noOpenActivityPopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if (msg.equals("ActivityPopNoOpenMsg")) {
            ControlMsgParam controlMsgParam = (ControlMsgParam) parameter ;
            // An empty or different objKey means the failed activity popup belongs to another
            // component, so the message is left unhandled.
            if (SystemTool.isEmpty(controlMsgParam.getObjKey()) || !controlMsgParam.getObjKey().equals(RedAwardComponent.idCard)) {
                isHandle = false ;
            } else {
                //模式1时改为打开视频弹窗，否则打开任务页
                if (activityGroupRecord.getOpenMode()==1) {
                    // Mode 1 here means openPop flipped it from 0, so the activity was the first
                    // try and the video popup is the fallback; otherwise both popups have failed
                    // and the task page is shown.
                    sendOpenVideoMsg() ;
                } else {
                    loaddingClose();
                    sendOpenTaskPage();
                }
                isHandle = true ;
            }
        }
        return isHandle ;
    }

    /**
     * 看视频弹窗无法打开时的消息
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     * @return
     */
    protected boolean noOpenVideoPopMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if (msg.equals("WatchVideoPopNoOpenMsg")) {
            // The video request carries the idCard inside a map, but this failure message is
            // expected to carry the idCard itself as its parameter.
            if (!parameter.equals(RedAwardComponent.idCard)) {
                isHandle = false ;
            } else {
                //模式0时改为打开活动，否则打开任务页
                if (activityGroupRecord.getOpenMode()==0) {
                    // Mode 0 means the stored mode was 1 before the flip, so the video was tried
                    // first and the activity is the fallback.
                    sendOpenActivityMsg() ;
                } else {
                    loaddingClose();
                    sendOpenTaskPage() ;
                }
                isHandle = true ;
            }
        }
        return isHandle ;
    }

    /**
     * 领取
     * @param id = ControlMsgBase中的id
     * @param msg = ControlMsgBase中的msg
     * @param parameter = ControlMsgBase中的object
     */
    protected boolean redAwardGetMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false ;
        if (msg.equals("RedAwardGetMsg")) {
            if (activityGroupRecord==null) {
                // Loaded once from the factory and kept, so the open mode written back by openPop
                // is what the later failure handlers read.
                activityGroupRecord = (ActivityGroupRecord) Factoray.getInstance().getModel("ActivityGroupRecord") ;
            }
            loaddingShow("正在打开红包...");
            openPop() ;
            isHandle = true ;
        }
        return isHandle ;
    }

    /**
     * 切换打开模式，按原模式打开视频或活动
     */
    private void openPop() {
        int mode = activityGroupRecord.getOpenMode() ;
        // Any mode other than 0 is stored as 0. Example: stored 0 becomes 1 and the activity
        // opens; on the next claim 1 becomes 0 and the video opens.
        activityGroupRecord.setOpenMode(mode==0?1:0);
        if (mode==1) {
            sendOpenVideoMsg() ;
        } else {
            sendOpenActivityMsg() ;
        }
    }

    private void sendOpenTaskPage() {
        HashMap<String ,Object> map = new HashMap<>() ;
        map.put("pageTypeCode" , "") ;
        TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool") ;
        // Opens the task page through the shared TaskPageOpenTool rather than a message, passing
        // only a pageTypeCode entry.
        tool.openTaskPage(map);
    }

    private void sendOpenVideoMsg() {
        HashMap<String ,String > map = new HashMap<>() ;
        map.put("idCard",RedAwardComponent.idCard) ;
        map.put("type","myHome") ;//来源：首页
        Factoray.getInstance().getMsgObject().sendMessage("WatchVideoPopOpenMsg","","",map);
    }

    private void sendOpenActivityMsg() {
        ControlMsgParam controlMsgParam = new ControlMsgParam() ;
        controlMsgParam.setObjKey(RedAwardComponent.idCard);
        HashMap<String ,String > map = new HashMap<>() ;
        map.put("type","myHome") ;//来源：首页
        map.put("mode","task") ;//打开模式：任务
        controlMsgParam.setParam(map) ;
        // A failure reply for this request is matched through this objKey in
        // noOpenActivityPopMsgHandle.
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPageSyncMsg","","",controlMsgParam);
    }



}
