/*
 * Starts the withdrawal-related monitors when the start module's request begins. The constructor
 * fills a list with four receiver keys. When receiveMsg gets "StartModuleRequsetStartMsg",
 * startMonitorMsgHandle starts one new thread per key. Each thread calls sendMoitorMsg, which
 * wraps its key in a ControlMsgParam and sends a "MonitorApplicationStart" message through the
 * factory's message object. Each send runs on its own thread, so the four messages go out in no
 * fixed order and may still be pending when the method returns.
 */
package com.frame.abs.business.controller.preRequest.startModuleComplete;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

public class StartModulePreRequestBzHandle extends ComponentBase {
    /**
     * Receiver keys for the start module's monitors. StartModuleRequestBzHandle builds its monitor
     * handlers with these same strings, so a change here must be made in both places.
     */
    public static class StartModuleMonitorFlag {
        public static final String StartModule_MonitorToAccountHandle = "StartModule_MonitorToAccountHandle";//监听提现到账成功监听处理
        public static final String StartModule_MonitorWithdrawSucHandle = "StartModule_MonitorWithdrawSucHandle";//监听提现成功监听处理

        public static final String StartModule_MonitorCanWithdrawHandle = "StartModule_MonitorCanWithdrawHandle";//监听可提现成功监听处理

        public static final String StartModule_MonitorMoneyCanToAccountHandle = "StartModule_MonitorMoneyCanToAccountHandle";//监听回血（可提现）提现到账成功监听处理

    }

    /**
     * Keys in the order their threads are started. Only the constructor fills this list, and the
     * sending threads read it without changing it.
     */
    protected ArrayList<String> monitor = new ArrayList<>();
    public StartModulePreRequestBzHandle(){
        monitor.add(StartModuleMonitorFlag.StartModule_MonitorMoneyCanToAccountHandle);//监听回血（可提现）提现到账成功监听处理
        monitor.add(StartModuleMonitorFlag.StartModule_MonitorCanWithdrawHandle);//监听可提现成功监听处理
        monitor.add(StartModuleMonitorFlag.StartModule_MonitorToAccountHandle);//监听提现到账成功监听处理
        monitor.add(StartModuleMonitorFlag.StartModule_MonitorWithdrawSucHandle);//监听提现成功监听处理
    }
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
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
            if(msg.equals("StartModuleRequsetStartMsg")){
                //发送启动监听消息
                for(int i = 0;i< monitor.size();i++){
                    // The anonymous Runnable may capture only effectively final locals, so the
                    // loop index is copied and each thread reads its own fixed position in the
                    // list.
                    int finalI =i;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendMoitorMsg(monitor.get(finalI));
                        }
                    }).start();
                }
            }
            return isHandle;
    }

    //组装消息，并发送
    protected void sendMoitorMsg(String receiveId){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setReciveObjKey(receiveId);
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart","","",controlMsgParam);
    }
}
