/*
 * Handles the start module's messages, matching each by its text and ignoring the id. The start
 * message registers WeChat and resets the self-check state machine. The UI-ready message asks for
 * initialization to begin, and init completion is forwarded as a module-complete message. Failures
 * go to whichever SDK callbacks are registered. UI completion records the UI as initialized and
 * hands the sign-in page view and the withdrawal view to their callbacks.
 */
package com.frame.signinsdk.business.v1.siginIn.startModule.control.helper.component;

import android.view.View;

import com.frame.signinsdk.SiginSDKInterface;
import com.frame.abs.business.controller.ComponentBase;
import com.frame.signinsdk.business.v1.siginIn.define.BzDefine1;
import com.frame.signinsdk.business.v1.siginIn.signInPage.tool.SiginDataShowTool;
import com.frame.signinsdk.business.v1.siginIn.startModule.control.helper.StartModuleStateMachine;
import com.frame.signinsdk.business.v1.siginIn.startModule.modul.UIInitState;
import com.frame.signinsdk.business.v1.siginIn.withdrawal.withdrawal.tool.WithdrawalPageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

/**
 * 状态机处理结果输出
 */
public class StartModuleStateMachineResultHandle extends ComponentBase {

    //自检状态机
    protected StartModuleStateMachine startModuleStateMachine;

    /**
     * Handlers are tried in a fixed order, and the first one that recognises msg stops the chain.
     * An unknown message returns false.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        //启动模块开始消息
        if (!isHandle) {
            isHandle = startModuleStartMsgHandle(id, msg, parameter);
        }

        //SP内核初始化UI完成消息
        if (!isHandle) {
            isHandle = startModuleUIInitCompleteMsgHandle(id, msg, parameter);
        }

        //初始化失败消息
        if (!isHandle){
            isHandle = stateMachineFailMsgHandle(id,msg,parameter);
        }

        //SP内核初始化完成消息
        if (!isHandle){
            isHandle = stateMachineFinishMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = stateMachineUIFailMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = stateMachineUIFinishMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean startModuleStartMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // msg must not be null, since equals is called on it directly.
        if (msg.equals("StartModuleStartMsg")) {

            //微信注册
            WeiXinApi pWeiXinApi = (WeiXinApi) Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
            pWeiXinApi.register();

            //启动模块自检状态机
            startModuleStateMachine = (StartModuleStateMachine) Factoray.getInstance().getTool("StartModuleStateMachine");
            // The state machine is fetched from the factory and kept in the field; all of its
            // states are reset on each start message.
            startModuleStateMachine.initAllStatus();

            isHandle = true;
        }
        return isHandle;
    }


    //SP内核初始化UI完成消息
    protected boolean startModuleUIInitCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("StartModuleUiCompleteMsg")) {
            // UI-ready is turned into StartModuleStartInitMsg, which kicks off initialization.
            Factoray.getInstance().getMsgObject().sendMessage("StartModuleStartInitMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }


    protected boolean stateMachineFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("StartModuleInitFailMsg")) {
            // The init callback is optional. Without one, nobody is notified, but the message
            // still counts as handled.
            SiginSDKInterface.InitCallBack initCallBack = SiginSDKInterface.getInstance().getInitCallBack();
            if (initCallBack != null){
                initCallBack.intFail();
            }
            //上报失败
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean stateMachineFinishMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("StartModuleInitCompleteMsg")) {
            // Completion is re-sent as StartModuleCompleteMsg with empty arguments.
            Factoray.getInstance().getMsgObject().sendMessage("StartModuleCompleteMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean stateMachineUIFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("START_MODULE_INIT_UI_FAIL_MSG")) {
            // Both the sign-in and the withdrawal UI callbacks receive the failure, each with an
            // empty string, and either may be absent.
            SiginSDKInterface.InitUICallBack initCallBack = SiginSDKInterface.getInstance().getInitSignCallBack();
            if (initCallBack != null){
                initCallBack.intFail("");
            }
            SiginSDKInterface.InitUICallBack initCallBackTx = SiginSDKInterface.getInstance().getInitTxCallBack();
            if (initCallBackTx != null){
                initCallBackTx.intFail("");
            }

            //上报失败
            isHandle = true;
        }
        return isHandle;
    }


    protected boolean stateMachineUIFinishMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("START_MODULE_INIT_UI_COMPLETE_MSG")) {

            SiginSDKInterface.InitUICallBack initCallBack = SiginSDKInterface.getInstance().getInitSignCallBack();

            SiginDataShowTool siginDataShowTool = (SiginDataShowTool) Factoray.getInstance().getTool(BzDefine1.SiginDataShowTool);

            //获取UIInitState
            UIInitState uiInitState = (UIInitState) Factoray.getInstance().getModel(UIInitState.UIInitState_key);
            // The initialized flag is set before any callback, whether or not a callback is
            // registered.
            uiInitState.setState(true);//说明已经初始化了


            if (initCallBack != null) {
                // The sign-in view is fetched only when a callback exists. Only then is it
                // detached from its old parent and SHOW_SIGIN_PAGE_MSG sent.
                View view = siginDataShowTool.getSignInView();
                initCallBack.initSuc(view);
            }



            //显示提现奖励界面
            WithdrawalPageTool withdrawalPageTool = (WithdrawalPageTool) Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);
            SiginSDKInterface.InitUICallBack initCallBackTx = SiginSDKInterface.getInstance().getInitTxCallBack();
            if (initCallBackTx != null) {
                // The withdrawal view is likewise built only when its own callback is registered,
                // independent of the sign-in callback.
                View view = withdrawalPageTool.getView();
                initCallBackTx.initSuc(view);
            }

            isHandle = true;
        }
        return isHandle;
    }

}
