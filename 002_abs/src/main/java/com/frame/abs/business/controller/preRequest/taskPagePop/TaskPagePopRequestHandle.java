/*
 * Starts the task page's pop-up monitors one at a time. On "TaskPagePopRequsetStartMsg", unless
 * UnlockConfig is in audit mode, initData resets count, builds the monitor list once from
 * PopFactoryConfig and sets the ActivityGroupRecord open mode to 0, and then the first monitor is
 * started. When a monitor answers with "MonitorPopNoOpenMsgHandle" while the task page is showing,
 * popNoOpenMsgHandle starts the next monitor in the list. count is the shared cursor:
 * sendMoitorMsg advances it on every send, so it holds the index of the next monitor to start.
 */
package com.frame.abs.business.controller.preRequest.taskPagePop;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.ActivityGroupRecord;
import com.frame.abs.business.model.popconfig.ActivityPopGroup;
import com.frame.abs.business.model.popconfig.BasePopConfig;
import com.frame.abs.business.model.popconfig.GainTenMoneyPop;
import com.frame.abs.business.model.popconfig.LocalAntiCheating;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.popconfig.PullActive;
import com.frame.abs.business.model.popconfig.WatchVideoMoneyPop;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

public class TaskPagePopRequestHandle extends ComponentBase {
    /**
     * Receiver keys for the five task-page monitors. TaskPagePopPreRequestBzHandle builds its
     * handlers with these strings, and getFlags maps each pop-up config type to one of them.
     */
    public static class TaskMonitorFlag {
        public static final String Task_Page_LocalAntiCheatingDetectionHandle = "Task_Page_LocalAntiCheatingDetectionHandle";//本地反作弊监听处理
        public static final String Task_Page_MonitorLaHuoPopHandle = "Task_Page_MonitorLaHuoPopHandle";//拉活监听处理
        public static final String Task_Page_MonitorGainWithdrawPopHandle = "Task_Page_MonitorGainWithdrawPopHandle";//赚钱吧提现瞬间弹窗监听处理
        public static final String Task_Page_MonitorWatchVideoActivityPopHandle = "Task_Page_MonitorWatchVideoActivityPopHandle";//观看视频领奖活动弹窗监听处理
        public static final String Task_Page_MonitorActivityPopGroupHandle = "Task_Page_MonitorActivityPopGroupHandle";//新手活动弹窗监听处理
    }

    /**
     * Index of the next monitor to start: initData sets it to 0 and only sendMoitorMsg advances
     * it. Example with three monitors: after the start message count is 1, and the reply from
     * index 0 starts index 1 and raises count to 2.
     */
    private int count = 0;
    /**
     * Filled once by register on the first start message and never cleared, so it keeps the
     * PopFactoryConfig contents and order from that moment.
     */
    protected ArrayList<String> monitor = new ArrayList<>();
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        //监听弹窗没弹出监听处理
        if(!isHandle){
            isHandle = popNoOpenMsgHandle(id,msg,parameter);
        }

        //数据请求消息监听处理
        if(!isHandle){
            isHandle = startMonitorMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    //数据请求消息监听处理
    protected boolean startMonitorMsgHandle(String id,String msg,Object parameter) {
            boolean isHandle = false;
            //数据请求消息监听处理
            if(msg.equals("TaskPagePopRequsetStartMsg")){
                // In audit mode the message is still reported as handled, but count is not reset
                // and no monitor is started.
                UnlockConfig unlockConfig = (UnlockConfig)Factoray.getInstance().getModel("UnlockConfig");
                if(unlockConfig.isAuditMode()){ //如果是审核模式直接不弹窗
                    isHandle = true;
                }else{
                    // The reset has to come before the first send so that every run begins from
                    // index 0.
                    initData();
                    //发送启动监听消息
                    if(count<monitor.size()){
                        sendMoitorMsg(monitor.get(count));
                    }
                    isHandle = true;
                }
            }
            return isHandle;
    }
    //监听弹窗没弹出监听处理，依次启动下一个弹窗监听
    protected boolean popNoOpenMsgHandle(String id,String msg,Object parameter) {
        boolean isHandle = false;
        //监听弹窗没弹出监听处理
        if(msg.equals("MonitorPopNoOpenMsgHandle")){
            UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            // Off the task page the reply is left unhandled and the chain stops; the next start
            // message begins again from the first monitor. Only the reply of the monitor started
            // last moves it on; other replies whose id is in this chain are consumed.
            if(!uiManager.getCurrentView().equals("5.2任务页")){
                isHandle = false;
            }else if(monitor.contains(id)) {
                //发送启动监听消息
                if(count<monitor.size() && monitor.indexOf(id) == count - 1){
                    sendMoitorMsg(monitor.get(count));
                }
                isHandle = true;
            }
        }
        return isHandle;
    }

    protected void initData(){
        count = 0;
        register();
        ActivityGroupRecord record = (ActivityGroupRecord)Factoray.getInstance().getModel("ActivityGroupRecord");
        record.setOpenMode(0);
    }

    private void register(){
        // This runs only while the list is empty, so later start messages reuse the list built the
        // first time.
        if(monitor.isEmpty()){
            PopFactoryConfig popFactoryConfig = (PopFactoryConfig)Factoray.getInstance().getModel("PopFactoryConfig");
            for(int i =0;i<popFactoryConfig.getBasePopConfigArrayList().size();i++){
                BasePopConfig basePopConfig =  popFactoryConfig.getBasePopConfigArrayList().get(i);
                // Only configs flagged for the task page are considered, and a config whose type
                // getFlags does not recognise gives an empty string, which is skipped.
                if(basePopConfig.isTaskPageRecommend()){
                    String flags = getFlags(basePopConfig);
                    if(!SystemTool.isEmpty(flags)){
                        monitor.add(flags);
                    }
                }
            }
        }
    }

    private String getFlags(BasePopConfig basePopConfig){
        // The instanceof checks run in this order, so a config that is an instance of several of
        // these types takes the first match, and any other type yields "".
        return basePopConfig instanceof  PullActive?TaskMonitorFlag.Task_Page_MonitorLaHuoPopHandle
                :basePopConfig instanceof GainTenMoneyPop?TaskMonitorFlag.Task_Page_MonitorGainWithdrawPopHandle
                :basePopConfig instanceof WatchVideoMoneyPop?TaskMonitorFlag.Task_Page_MonitorWatchVideoActivityPopHandle
                :basePopConfig instanceof ActivityPopGroup?TaskMonitorFlag.Task_Page_MonitorActivityPopGroupHandle
                :basePopConfig instanceof LocalAntiCheating?TaskMonitorFlag.Task_Page_LocalAntiCheatingDetectionHandle:"";
    }

    //组装消息，并发送
    protected void sendMoitorMsg(String receiveId){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setReciveObjKey(receiveId);
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart","","",controlMsgParam);
        // The increment follows every send, so count equals the number of monitors started in the
        // current run.
        count++;
    }
}
