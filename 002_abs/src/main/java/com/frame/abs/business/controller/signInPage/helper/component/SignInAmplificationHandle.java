package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.model.signInData.GetSignInObjGroupBonus;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.view.signIn.SignInEnlargeRedPacketPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.register.msgMacro.MsgMacroManageOne;

/**
 * 签到红包放大：看激励视频后领取额外奖励，并弹出放大红包弹窗
 */
public class SignInAmplificationHandle extends SignInComponentBase {
    protected String idCard = MsgMacroManageOne.SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID;
    protected String retryUserData = "SignInAmplificationHandle_receive_error";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = claimMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = videoCompleteMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = syncReplyMsgHandle(idCard, id, msg, parameter, this::receiveSucHandle);
        }
        if (!isHandle) {
            isHandle = syncReplyFailMsgHandle(idCard, retryUserData, id, msg);
        }
        if (!isHandle) {
            isHandle = receiveRetryMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = enlargePopClickMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean claimMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals(MsgMacroManageOne.SIGN_IN_OBJECTS_ADDITIONAL_REWARD_CLAIM_MESSAGE)) {
            SignInAmplificationTool amplificationTool = getAmplificationTool();
            if (amplificationTool.isCanAmplification()) {
                amplificationTool.startWatchVideo();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean videoCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("GeneralWatchRewardVideoCompleteMsg")) {
            loaddingShow("领取中...");
            getAmplificationTool().startReceive();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean receiveRetryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("确定提示弹窗模板") && msg.equals(retryUserData + "_确定消息")) {
            loaddingShow("领取中...");
            getAmplificationTool().startReceive();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean enlargePopClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(SignInEnlargeRedPacketPopManage.getButtonUiCode) && msg.equals("MSG_CLICK")) {
            getEnlargePopManage().closePop();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 加余额，额外奖励当天不能再领，弹出放大红包弹窗
     */
    protected void receiveSucHandle() {
        GetSignInObjGroupBonus bonus = (GetSignInObjGroupBonus) Factoray.getInstance().getModel(SignInAmplificationTool.modelKey);
        UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel(UserAccountInfo.objKey);
        userAccountInfo.addMoney(bonus.getRewardMoney());
        getAmplificationTool().receiveComplete();

        SignInEnlargeRedPacketPopManage enlargePopManage = getEnlargePopManage();
        enlargePopManage.openPop();
        enlargePopManage.setMoney(bonus.getRewardMoney());
    }

    protected SignInAmplificationTool getAmplificationTool() {
        return (SignInAmplificationTool) Factoray.getInstance().getTool(SignInAmplificationTool.objKey);
    }

    protected SignInEnlargeRedPacketPopManage getEnlargePopManage() {
        return (SignInEnlargeRedPacketPopManage) Factoray.getInstance().getTool(SignInEnlargeRedPacketPopManage.objKey);
    }
}
