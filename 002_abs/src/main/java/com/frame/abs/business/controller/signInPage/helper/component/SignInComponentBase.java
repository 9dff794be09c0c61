package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;

/**
 * 签到页组件基类：签到数据同步的回复处理，以及网络异常时的重试弹窗
 */
public abstract class SignInComponentBase extends ComponentBase {

    /**
     * 同步成功回复（id 为 syncIdCard）：关闭loadding，errCode 为10000时执行 sucHandle，否则交给错误码工具
     */
    protected boolean syncReplyMsgHandle(String syncIdCard, String id, String msg, Object parameter, Runnable sucHandle) {
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("DataSynchronizerDowload")) {
            loaddingClose();
            HashMap<String, String> param = (HashMap<String, String>) parameter;
            if ("10000".equals(param.get("errCode"))) {
                sucHandle.run();
            } else {
                ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool(ErrCodeTool.objKey);
                errCodeTool.startHandle(param.get("errCode"), param.get("errMsg"));
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 同步失败回复（id 为 syncIdCard）：关闭loadding，弹出重试弹窗
     */
    protected boolean syncReplyFailMsgHandle(String syncIdCard, String retryUserData, String id, String msg) {
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("DataSynchronizerDowloadFail")) {
            loaddingClose();
            showRetryTips(retryUserData);
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 网络异常重试弹窗：点重试时回复 retryUserData + "_确定消息"
     */
    protected void showRetryTips(String retryUserData) {
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo("网络异常，请点击重试！");
        tipsManage.setSureText("重试");
        tipsManage.setUserData(retryUserData);
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }
}
