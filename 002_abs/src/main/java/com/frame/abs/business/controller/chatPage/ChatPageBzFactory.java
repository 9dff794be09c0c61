/*
 * Registers the nine components that handle the chat page's messages with the business control
 * base. ChatPageComponent opens the page and broadcasts ChatPageStartSyncMsg. The sync components
 * download the group detail and report the result through ChatPageStateMachine. On success, the
 * history and dynamic message components fill the message list.
 */
package com.frame.abs.business.controller.chatPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.chatPage.helper.component.ChatPageComponent;
import com.frame.abs.business.controller.chatPage.helper.component.ChatPageSyncResultHandleComponent;
import com.frame.abs.business.controller.chatPage.helper.component.GroupDetailDataSyncComponent;
import com.frame.abs.business.controller.chatPage.helper.component.GroupDynamicMsgComponent;
import com.frame.abs.business.controller.chatPage.helper.component.HistoryMsgHandleComponent;
import com.frame.abs.business.controller.chatPage.helper.component.RedGetHandleComponent;
import com.frame.abs.business.controller.chatPage.helper.component.RedInsertHandleComponent;
import com.frame.abs.business.controller.chatPage.helper.component.RedWatchVideoComponent;
import com.frame.abs.business.controller.chatPage.helper.component.UserSendMsgComponent;

public class ChatPageBzFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        // Components are added to componentObjList in this order.
        // ChatPageSyncResultHandleComponent comes before GroupDetailDataSyncComponent, and both
        // handle ChatPageStartSyncMsg.
        componentObjList.add(new ChatPageComponent());
        componentObjList.add(new UserSendMsgComponent());
        componentObjList.add(new ChatPageSyncResultHandleComponent());
        componentObjList.add(new GroupDetailDataSyncComponent());
        componentObjList.add(new HistoryMsgHandleComponent());
        componentObjList.add(new GroupDynamicMsgComponent());
        componentObjList.add(new RedGetHandleComponent());
        componentObjList.add(new RedWatchVideoComponent());
        componentObjList.add(new RedInsertHandleComponent());
    }

    /**
     * No state machine is added here. Components fetch ChatPageStateMachine themselves through
     * Factoray.getTool with ChatPageStateMachine.objKey.
     */
    @Override
    protected void registerStateMachine() {
    }
}
