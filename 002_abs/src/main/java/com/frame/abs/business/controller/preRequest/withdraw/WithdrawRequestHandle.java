/*
 * Reacts to "WithdrawRequsetStartMsg" by sending one "MonitorApplicationStart" message for each
 * entry in the monitor list. Each message is sent from its own new thread, with that entry as the
 * receiving object key. The constructor fills the list with one flag, so one thread starts per
 * start message. Messages other than the start message return false so they fall through.
 */
package com.frame.abs.business.controller.preRequest.withdraw;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

//监控业务开启发送监控消息
public class WithdrawRequestHandle extends ComponentBase {
	
	public static class WithdrawFlags{
		public static final String Withdraw_MonitorWithdrawSucHandle="Withdraw_MonitorWithdrawSucHandle";
	}
	
	protected ArrayList<String> monitor=new ArrayList<>();
	public WithdrawRequestHandle() {
		monitor.add(WithdrawFlags.Withdraw_MonitorWithdrawSucHandle);
	}
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle=false;
		if(!isHandle){
			isHandle=startMonitorMsgHandle(id, msg, parameter);
		}
		return isHandle;
	}

	protected boolean startMonitorMsgHandle(String id,String msg,Object parameter) {
		boolean isHandle=false;
		if(msg.equals("WithdrawRequsetStartMsg")) {
			for (int i = 0; i < monitor.size(); i++) {
				// The anonymous Runnable can capture only an effectively final local, so i is
				// copied.
				int index=i;
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						sendMoitorMsg(monitor.get(index));
					}
				}).start();
			}
			// True is returned as soon as the threads are started, before any monitor message has
			// been sent.
			isHandle=true;
		}
		return isHandle;
	}
	protected void sendMoitorMsg(String receiveId) {
		ControlMsgParam controlMsgParam=new ControlMsgParam();
		controlMsgParam.setReciveObjKey(receiveId);
		Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart", "", "", controlMsgParam);
	}
}
