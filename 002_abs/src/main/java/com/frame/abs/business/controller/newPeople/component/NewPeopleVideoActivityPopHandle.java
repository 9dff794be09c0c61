package com.frame.abs.business.controller.newPeople.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.newPeople.NewPeopleVideoActivityRecord;
import com.frame.abs.business.model.newPeople.NewPeopleVideoConfig;
import com.frame.abs.business.model.popconfig.NewPeopleWithdrawPop;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 新人看视频弹窗管理：首页弹窗队列开始（HomePageRequsetStartMsg）时，首页在最上面、活动开启、
 * 奖励未领取且 NewPeopleWithdrawPop 间隔允许，就先打开新人看视频弹窗（StartNewPeopleVideoActivityMsg），
 * 队列等它结束；弹窗结束（NewPeopleVideoActivityComplete）后领取奖励（NewPeopleVerifyMsg），
 * 领取中队列继续等待；不能领取（NewPeopleVerifyNoOpenMsg）时让首页弹窗队列继续，
 * 领取成功时由奖励弹窗的按钮让队列继续
 */
public class NewPeopleVideoActivityPopHandle extends ComponentBase {

    //已发出领取，尚未收到不能领取的回复
    protected boolean isVerifying = false;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = homePagePopStartMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = activityCompleteMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = verifyNoOpenMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //首页弹窗队列开始：先打开新人看视频弹窗，或在领取中让队列等待
    protected boolean homePagePopStartMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("HomePageRequsetStartMsg") || isRewardTaken()) {
            return false;
        }
        if (!isVerifying) {
            if (!isCanOpen()) {
                return false;
            }
            getPopIntervalRecord().showSucHandle(NewPeopleWithdrawPop.class);
            Factoray.getInstance().getMsgObject().sendMessage("StartNewPeopleVideoActivityMsg", "", "", "");
        }
        return true;
    }

    //新人看视频弹窗结束：领取奖励
    protected boolean activityCompleteMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("NewPeopleVideoActivityComplete")) {
            return false;
        }
        isVerifying = true;
        Factoray.getInstance().getMsgObject().sendMessage("NewPeopleVerifyMsg", "", "", "");
        return true;
    }

    //不能领取：首页弹窗队列继续
    protected boolean verifyNoOpenMsgHandle(String id, String msg, Object parameter) {
        if (!msg.equals("NewPeopleVerifyNoOpenMsg")) {
            return false;
        }
        isVerifying = false;
        Factoray.getInstance().getMsgObject().sendMessage("HomePageRequsetStartMsg", "", "", "");
        return true;
    }

    //首页在最上面（不盖在别的弹窗上）、活动开启且间隔允许
    protected boolean isCanOpen() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        NewPeopleVideoConfig newPeopleVideoConfig = (NewPeopleVideoConfig) Factoray.getInstance().getModel("NewPeopleVideoConfig");
        return uiManager.getCurrentView().equals("首页") && newPeopleVideoConfig.isOpenActivity()
                && getPopIntervalRecord().isCanShow(NewPeopleWithdrawPop.class);
    }

    //奖励金额只由领取成功的回复填入
    protected boolean isRewardTaken() {
        NewPeopleVideoActivityRecord record = (NewPeopleVideoActivityRecord) Factoray.getInstance().getModel("NewPeopleVideoActivityRecord");
        return !SystemTool.isEmpty(record.getMoney());
    }

    protected PopIntervalRecord getPopIntervalRecord() {
        return (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");
    }
}
