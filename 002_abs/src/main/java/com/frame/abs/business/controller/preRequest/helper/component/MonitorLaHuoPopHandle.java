/*
 * Periodic monitor for the pull-active pop: each tick that passes the PullActive interval check
 * asks for the task pull-active pop, and the pop's no-open reply is handed back through the base
 * class.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.popconfig.PullActive;
import com.frame.abs.frame.base.Factoray;

/**
 * 拉活弹窗监听处理：间隔允许时请求打开任务拉活弹窗（TaskCanPlayPageMsg，id/参数为本监听标识，
 * 打开时由 TaskCanPlayPageHandle 记录 PullActive 的展示），
 * 弹窗无可展示内容时回复 TaskCanPlayPopNoOpenMsg（参数为本监听标识），再回复 MonitorPopNoOpenMsgHandle
 */
public class MonitorLaHuoPopHandle extends CustomApplicationMonitorBase {

    public MonitorLaHuoPopHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // The base class gets each message first; only what it leaves unhandled is tested as a
        // TaskCanPlayPopNoOpenMsg reply.
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = popNoOpenMsgHandle("TaskCanPlayPopNoOpenMsg", msg, parameter);
        }
        return isHandle;
    }

    @Override
    public void timeToolHandle() {
        if (!checkPopInterval(PullActive.class)) {
            return;
        }
        Factoray.getInstance().getMsgObject().sendMessage("TaskCanPlayPageMsg", receiveObjKey, "", receiveObjKey);
    }
}
