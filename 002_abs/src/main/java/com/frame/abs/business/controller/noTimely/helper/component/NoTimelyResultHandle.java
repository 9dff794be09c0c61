/*
 * Starts a no-timely config run: on the start message it fetches the shared NoTimelyStateMachine
 * from Factoray and resets all its flags to waiting before SDK results arrive.
 */
package com.frame.abs.business.controller.noTimely.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.noTimely.helper.NoTimelyStateMachine;
import com.frame.abs.frame.base.Factoray;

public class NoTimelyResultHandle extends ComponentBase {
    protected NoTimelyStateMachine noTimelyStateMachine;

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
            // Fetched on each start rather than at construction, so the reset acts on the instance
            // Factoray holds at that moment.
            noTimelyStateMachine = (NoTimelyStateMachine) Factoray.getInstance().getTool(NoTimelyStateMachine.objKey);
            noTimelyStateMachine.initAllStatus();
            isHandle = true;
        }
        return isHandle;
    }


}
