/*
 * Extends the home popup monitor: the base receiveMsg handles the queue messages, and
 * timeToolHandle is the hook where this class decides on its turn. Two extra handlers cover the
 * popup's end and a refused reward, and isClosed carries state from the popup's end to the next
 * queue run.
 */
package com.frame.abs.business.controller.newPeople.component;

import com.frame.abs.business.controller.preRequest.helper.component.CustomApplicationMonitorBase;
import com.frame.abs.business.model.newPeople.NewPeopleVideoActivityRecord;
import com.frame.abs.business.model.newPeople.NewPeopleVideoConfig;
import com.frame.abs.business.model.popconfig.NewPeopleWithdrawPop;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 新人看视频弹窗监听处理：首页弹窗队列按配置排序启动本监听（MonitorApplicationStart），活动开启、
 * 奖励未领取、不是刚结束且 NewPeopleWithdrawPop 间隔允许时打开新人看视频弹窗（StartNewPeopleVideoActivityMsg），
 * 否则回复 MonitorPopNoOpenMsgHandle；弹窗结束（NewPeopleVideoActivityComplete）后领取奖励（NewPeopleVerifyMsg），
 * 不能领取（NewPeopleVerifyNoOpenMsg）时回复 MonitorPopNoOpenMsgHandle，领取成功时由奖励弹窗的按钮让队列继续
 */
public class NewPeopleVideoActivityPopHandle extends CustomApplicationMonitorBase {

    //弹窗刚结束：关闭后首页恢复时队列重新开始，这一次启动不再打开
    protected boolean isClosed = false;

    public NewPeopleVideoActivityPopHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Base messages are tried first, so a message the base claims never reaches the two
        // handlers below.
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = activityCompleteMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = verifyNoOpenMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    @Override
    public void timeToolHandle() {
        NewPeopleVideoConfig newPeopleVideoConfig = (NewPeopleVideoConfig) Factoray.getInstance().getModel("NewPeopleVideoConfig");
        // Every skip reason answers the queue with the no-open message and clears isClosed, so the
        // flag suppresses exactly one run after the popup ends.
        if (isClosed || isRewardTaken() || !newPeopleVideoConfig.isOpenActivity()) {
            isClosed = false;
            sendNoOpenMsg();
            return;
        }
        if (!checkPopInterval(NewPeopleWithdrawPop.class)) {
            return;
        }
        // The show is recorded under NewPeopleWithdrawPop before the popup starts, so later
        // interval checks see it even if the popup never appears.
        getPopIntervalRecord().showSucHandle(NewPeopleWithdrawPop.class);
        Factoray.getInstance().getMsgObject().sendMessage("StartNewPeopleVideoActivityMsg", "", "", "");
    }

    //新人看视频弹窗结束：领取奖励
    protected boolean activityCompleteMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("NewPeopleVideoActivityComplete")) {
            return false;
        }
        // Set before the reward request, so that when the home page restarts the queue after this
        // popup closes, this monitor skips once.
        isClosed = true;
        Factoray.getInstance().getMsgObject().sendMessage("NewPeopleVerifyMsg", "", "", "");
        return true;
    }

    //不能领取：首页弹窗队列继续
    protected boolean verifyNoOpenMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("NewPeopleVerifyNoOpenMsg")) {
            return false;
        }
        sendNoOpenMsg();
        return true;
    }

    //奖励金额只由领取成功的回复填入
    protected boolean isRewardTaken() {
        NewPeopleVideoActivityRecord record = (NewPeopleVideoActivityRecord) Factoray.getInstance().getModel("NewPeopleVideoActivityRecord");
        // Example: an empty money value means the reward is not yet claimed and the popup may
        // open; any non-empty value, such as "0.3", skips it while the model keeps that value.
        return !SystemTool.isEmpty(record.getMoney());
    }
}
