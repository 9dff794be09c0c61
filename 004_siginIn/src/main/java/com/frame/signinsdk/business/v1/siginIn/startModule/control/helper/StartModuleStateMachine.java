/*
 * Runs the start-up check. It marks the UI as not initialised, loads the UI file only when the SDK
 * is not running inside a host framework, and announces either failure or completion on the
 * message bus. Failure sends two messages and stops; success sends the UI-complete message before
 * the start-complete message, so listeners that hand views to the host run first.
 */
package com.frame.signinsdk.business.v1.siginIn.startModule.control.helper;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.signinsdk.SiginSDKInterface;
import com.frame.signinsdk.business.v1.siginIn.startModule.modul.UIInitState;

/**
 * 签到SDK启动自检状态机
 * UI：加载宿主放在正式目录下的UI文件u（加载页、提示弹窗用它；运行在宿主已设置好的框架里时宿主已加载），成功后签到页和提现页视图可交给宿主；
 * SDK自己的视图在取视图时才创建，没有别的要等待，所以UI完成后启动初始化也就完成
 */
public class StartModuleStateMachine extends ToolsObjectBase {

    /**
     * 重置所有状态并开始自检
     */
    public void initAllStatus() {
        UIInitState uiInitState = (UIInitState) Factoray.getInstance().getModel(UIInitState.UIInitState_key);
        // Cleared on every run so a repeated start does not report readiness left over from
        // before; nothing here sets it back to true.
        uiInitState.setState(false);

        if (!SiginSDKInterface.getInstance().isInHost()) {
            UIConfigManager pConfig = Factoray.getInstance().getUiObject().getUIConfig(UIKeyDefine.UIBaseConfig);
            // The file is named u and lies directly in the official directory.
            pConfig.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + "u");
            if (!pConfig.init()) {
                // Both failure messages are sent, then the method returns before either success
                // message.
                Factoray.getInstance().getMsgObject().sendMessage("START_MODULE_INIT_UI_FAIL_MSG", "", "", "");
                Factoray.getInstance().getMsgObject().sendMessage("StartModuleInitFailMsg", "", "", "");
                return;
            }
        }

        //UI初始化完成：交出签到页和提现页视图
        Factoray.getInstance().getMsgObject().sendMessage("START_MODULE_INIT_UI_COMPLETE_MSG", "", "", "");
        //启动初始化完成
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleInitCompleteMsg", "", "", "");
    }
}
