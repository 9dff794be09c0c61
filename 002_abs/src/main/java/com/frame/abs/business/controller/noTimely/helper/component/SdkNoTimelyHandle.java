/*
 * Runs the SDK side of a no-timely config run: on the start message it registers result callbacks
 * with PlanetLandSDK and then calls installNoTimely. The callbacks update the shared
 * NoTimelyStateMachine flag and let it emit the completion or failure message.
 */
package com.frame.abs.business.controller.noTimely.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.noTimely.helper.NoTimelyStateMachine;
import com.frame.abs.frame.base.Factoray;
import com.planet.land.ExecuteCallBack;
import com.planet.land.PlanetLandSDK;

public class SdkNoTimelyHandle extends ComponentBase {

    /**
     * Looked up once when the component is built, so Factoray must already hold the state machine
     * at that time.
     */
    protected NoTimelyStateMachine noTimelyStateMachine = (NoTimelyStateMachine) Factoray.getInstance().getTool(NoTimelyStateMachine.objKey);

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = startDownloadMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean startDownloadMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("NoTimelyConfigId") && msg.equals("NoTimelyConfigStartMsg")) {
            // Callbacks are registered before installNoTimely so they are in place when the
            // install reports its result.
            PlanetLandSDK.getInstance().setNoTimelyInitCallBack(new ExecuteCallBack() {
                @Override
                public void suc() {
                    noTimelyStateMachine.setFalgComplete(NoTimelyStateMachine.Flags.SdkNoTimelyHandle);
                    // Completion is sent only once getState reports the machine ready;
                    // sendCompleteMsg also guards against sending twice per run.
                    if (noTimelyStateMachine.getState()) {
                        noTimelyStateMachine.sendCompleteMsg();
                    }
                }

                @Override
                public void fail() {
                    noTimelyStateMachine.setFlagFailed(NoTimelyStateMachine.Flags.SdkNoTimelyHandle);
                    noTimelyStateMachine.sendFailedMsg();
                }
            });
            PlanetLandSDK.getInstance().installNoTimely();
            isHandle = true;
        }
        return isHandle;
    }
}
