package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.model.signInData.GetSignInObjGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.signIn.SignInAwardPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.register.msgMacro.MsgMacroManageOne;

/**
 * 签到：签到页信息同步完成后，今日未签到则签到并弹出签到奖励弹窗（每天一次）
 */
public class V7SignInHandle extends SignInComponentBase {
    public static final String idCard = "V7SignInHandle";
    protected String retryUserData = "V7SignInHandle_signIn_error";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = syncCompleteMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = syncReplyMsgHandle(idCard, id, msg, parameter, this::signInSucHandle);
        }
        if (!isHandle) {
            isHandle = syncReplyFailMsgHandle(idCard, retryUserData, id, msg);
        }
        if (!isHandle) {
            isHandle = signInRetryMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = awardCloseClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = additionalClickMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean syncCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("V7SignInPageSyncCompleteMsg")) {
            SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
            if (signInGroup.isTodaySignIn()) {
                toastTips("今日已签到，明天再来吧");
            } else {
                startSignIn();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean signInRetryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("确定提示弹窗模板") && msg.equals(retryUserData + "_确定消息")) {
            startSignIn();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean awardCloseClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(SignInAwardPopManage.closeButtonUiCode) && msg.equals("MSG_CLICK")) {
            getAwardPopManage().closePop();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 领取额外奖励：关闭奖励弹窗，交给放大红包处理
     */
    protected boolean additionalClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(SignInAwardPopManage.additionalButtonUiCode) && msg.equals("MSG_CLICK")) {
            getAwardPopManage().closePop();
            Factoray.getInstance().getMsgObject().sendMessage(MsgMacroManageOne.SIGN_IN_OBJECTS_ADDITIONAL_REWARD_CLAIM_MESSAGE,
                    MsgMacroManageOne.SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID, "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected void startSignIn() {
        loaddingShow("签到中...");
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool(DataSyncTool.objKey);
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .addParameter("userId", personInfoRecord.getUserId())
                .addParameter("type", "signIn")
                .setModelKey(GetSignInObjGroupBonus.objKey)
                .setSyncType("download")
                .startSync();
    }

    /**
     * 记录今日已签到、加余额、记下可再领的额外奖励，弹出签到奖励弹窗
     */
    protected void signInSucHandle() {
        GetSignInObjGroupBonus bonus = (GetSignInObjGroupBonus) Factoray.getInstance().getModel(GetSignInObjGroupBonus.objKey);
        SignInGroup signInGroup = (SignInGroup) Factoray.getInstance().getModel(SignInGroup.objKey);
        signInGroup.setTodaySignIn(bonus.getSignInDays());

        UserAccountInfo userAccountInfo = (UserAccountInfo) Factoray.getInstance().getModel(UserAccountInfo.objKey);
        userAccountInfo.addMoney(bonus.getRewardMoney());

        SignInAmplificationTool amplificationTool = (SignInAmplificationTool) Factoray.getInstance().getTool(SignInAmplificationTool.objKey);
        amplificationTool.setAdditionalMoney(bonus.getAdditionalMoney());

        SignInAwardPopManage awardPopManage = getAwardPopManage();
        awardPopManage.openPop();
        awardPopManage.setSignInDays(bonus.getSignInDays());
        awardPopManage.setMoney(bonus.getRewardMoney());
        awardPopManage.setAdditionalMoney(amplificationTool.getAdditionalMoney(), amplificationTool.isCanAmplification());
    }

    protected SignInAwardPopManage getAwardPopManage() {
        return (SignInAwardPopManage) Factoray.getInstance().getTool(SignInAwardPopManage.objKey);
    }
}
