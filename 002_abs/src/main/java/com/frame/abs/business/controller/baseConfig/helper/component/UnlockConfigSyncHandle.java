/*
 * Runs the unlock-config step of base configuration startup. On the start message it downloads an
 * unlock JSON file when the package version type is "business"; otherwise it marks the step
 * complete at once. A later download success also marks the step complete. A download failure
 * flags the step as failed on the shared BaseConfigStateMachine and has it send its failure
 * message.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.UnlockJsonFileDowload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class UnlockConfigSyncHandle extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Handlers are tried in order, and the first one that claims the message ends the chain;
        // false is returned when none match.
        isHandle = initStartMsgHandle(id, msg, parameter);
        if (!isHandle) {
            isHandle = networkSucMsgHandle(id,msg,parameter);
        }

        if (!isHandle) {
            isHandle = networkFaildMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean initStartMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("BaseConfigId") && msg.equals("BaseConfigStartMsg")) {
            // The state machine is looked up only here, so the success and failure handlers rely
            // on the start message having been handled first.
            baseConfigStateMachine = (BaseConfigStateMachine) Factoray.getInstance().getTool("BaseConfigStateMachine");
            PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
            // Only the business version type fetches unlock data; any other type counts this step
            // as finished right away.
            if (packageInfo.getVersionType().equals("business")) {
                startDownload();
            } else {
                setComplete();
            }

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("ConfigUnlockInfo") && msg.equals("DataSynchronizerDowload")) {
            setComplete();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean networkFaildMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("ConfigUnlockInfo") && msg.equals("DataSynchronizerDowloadFail")) {
            baseConfigStateMachine.setFlagFailed("UnlockConfigSyncHandle");
            baseConfigStateMachine.sendFailedMsg();
            isHandle = true;
        }

        return isHandle;
    }

    protected void startDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        UnlockJsonFileDowload unlockJsonFileDowload = new UnlockJsonFileDowload();
        unlockJsonFileDowload.startDownLoad(controlMsgParam);
    }

    protected void setComplete() {
        baseConfigStateMachine.setFalgComplete("UnlockConfigSyncHandle");

        // Setting this component's flag does not by itself emit the complete message; it goes out
        // only when getState() reports true.
        if (baseConfigStateMachine.getState()) {
            baseConfigStateMachine.sendCompleteMsg();
        }
    }


    protected BaseConfigStateMachine baseConfigStateMachine;

}
