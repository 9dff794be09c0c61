/*
 * Starts all seven order-upload monitors at once. The constructor fills a list of receiver keys.
 * When "UploadOrderRequsetStartMsg" arrives, startMonitorMsgHandle starts one new thread per key
 * and returns true. Each thread calls sendMoitorMsg, which sends a "MonitorApplicationStart"
 * message whose ControlMsgParam carries that key. The threads run independently, so the messages
 * leave in no fixed order and may still be pending when the method returns.
 */
package com.frame.abs.business.controller.preRequest.uploadOrder;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

public class UploadOrderRequestHandle extends ComponentBase {
    /**
     * Receiver keys for the order-upload monitors. UploadOrderPreRequestBzHandle builds its two
     * handlers with the withdraw-success and to-account strings from this set.
     */
    public static class UploadOrderMonitorFlag {
        public static final String UploadOrder_MonitorNewCashCardPopHandle = "UploadOrder_MonitorNewCashCardPopHandle";//监听清空卡片弹窗监听处理
        public static final String UploadOrder_MonitorSignInAwardGetHandle = "UploadOrder_MonitorSignInAwardGetHandle";//监听积分页签到且领取快速提成监听处理
        public static final String UploadOrder_MonitorMoneyCanToAccountHandle = "UploadOrder_MonitorMoneyCanToAccountHandle";//监听提现到账成功监听处理
        public static final String UploadOrder_MonitorWithdrawSucHandle = "UploadOrder_MonitorWithdrawSucHandle";//监听提现成功监听处理
        public static final String UploadOrder_MonitorToAccountHandle = "UploadOrder_MonitorToAccountHandle";//监听提现到账成功监听处理
        public static final String UploadOrder_MonitorCardReceiveHandle = "UploadOrder_MonitorCardReceiveHandle";//监听领取系统卡券监听处理
        public static final String UploadOrder_MonitorDoTaskGetTicketListenHandle = "UploadOrder_MonitorDoTaskGetTicketListenHandle";//监听做任务获取手续费券监听处理
    }
    /**
     * Only the constructor fills this list. The sending threads read it by index and never change
     * it after construction.
     */
    protected ArrayList<String> monitor = new ArrayList<>();
    public UploadOrderRequestHandle(){
        monitor.add(UploadOrderMonitorFlag.UploadOrder_MonitorNewCashCardPopHandle);//监听清空卡片弹窗监听处理
        monitor.add(UploadOrderMonitorFlag.UploadOrder_MonitorSignInAwardGetHandle);//监听积分页签到且领取快速提成监听处理
        monitor.add(UploadOrderMonitorFlag.UploadOrder_MonitorMoneyCanToAccountHandle);//监听回血（可提现）提现到账成功监听处理
        monitor.add(UploadOrderMonitorFlag.UploadOrder_MonitorWithdrawSucHandle);//监听提现成功监听处理
        monitor.add(UploadOrderMonitorFlag.UploadOrder_MonitorToAccountHandle);//监听提现到账成功监听处理
        monitor.add(UploadOrderMonitorFlag.UploadOrder_MonitorCardReceiveHandle);//监听领取系统卡券监听处理
        monitor.add(UploadOrderMonitorFlag.UploadOrder_MonitorDoTaskGetTicketListenHandle);//监听做任务获取手续费券监听处理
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
            if(msg.equals("UploadOrderRequsetStartMsg")){
                //发送启动监听消息
                for(int i = 0;i< monitor.size();i++){
                    // The Runnable may capture only effectively final locals, so the index is
                    // copied and each thread gets its own value.
                    int finalI = i;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            sendMoitorMsg(monitor.get(finalI));
                        }
                    }).start();
                }
                // The message is reported as handled as soon as the threads are started, not when
                // their sends finish.
                isHandle = true;
            }
            return isHandle;
    }

    //组装消息，并发送
    protected void sendMoitorMsg(String receiveId){
        // Each send builds its own parameter object, so the concurrent threads never share a
        // ControlMsgParam.
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setReciveObjKey(receiveId);
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart","","",controlMsgParam);
    }
}
