/*
 * Decides at start-up whether the tourist sign-in popup has to appear before this start step
 * counts as done. startExecute runs a chain of checks in order: the ordinary version type, audit
 * mode, the sign-in detection switch in the popup config, and finally whether a login token
 * exists. As soon as one check says no popup is needed, it calls sendExecuteCompleteMsg. Only when
 * every check passes does it send TouristPageOpenMsg, and the step then stays open until
 * receiveMsg sees TouristSigninPopCompleteMsg.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.popconfig.SignInDetection;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

//登录弹窗处理
public class TouristSignInHandle extends StartBusinessHandleBase {
    public static final String idCard = "TouristSignInHandle";

    public TouristSignInHandle(int mode) {
        super(mode);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // isHandle is still false at this point, so the guard only keeps the pattern for chaining
        // further message handlers one after another.
        if (!isHandle) {
            isHandle = signInCompleteMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean signInCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("TouristSigninPopCompleteMsg")) {
            UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject()
                        .getBussiness(UIKeyDefine.UIManager);
            // Stepping back one page leaves the sign-in page before the completion message goes
            // out.
            uiManager.backPage();
            sendExecuteCompleteMsg();
            isHandle = true;
        }
        return isHandle;
    }

    @Override
    public void startExecute() {
        //根据版本类型验证
        PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
        if (packageInfo.getVersionType().equals("ordinary")) {
            //普通版直接点亮
            sendExecuteCompleteMsg();
        } else {
            //判断是否审核模式，审核模式不处理，直接点亮
            UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
            if (unlockConfig.isAuditMode()) {
                sendExecuteCompleteMsg();
            } else {
                //获取弹窗检测配置信息 是否开启首页检测未登录出登录弹窗
                PopFactoryConfig popFactoryConfig = (PopFactoryConfig) Factoray.getInstance().getModel("PopFactoryConfig");
                // The popup config map is keyed by class, so the SignInDetection entry is fetched
                // with its Class object and cast back.
                SignInDetection signInDetection = (SignInDetection) popFactoryConfig.getPopConfigHashMap().get(SignInDetection.class);
                if (!signInDetection.isOpenTouristSignIn()) {
                    sendExecuteCompleteMsg();
                } else {
                    //判断是否已经登录
                    PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
                    // An empty login token counts as not signed in. No completion message is sent
                    // on this branch, so the step waits for the popup's complete message.
                    if (SystemTool.isEmpty(personInfoRecord.getLoginToken())) {
                        //显示登录弹窗
                        Factoray.getInstance().getMsgObject().sendMessage("TouristPageOpenMsg", "", "", true);
                    } else {
                        sendExecuteCompleteMsg();
                    }
                }
            }
        }
    }
}
