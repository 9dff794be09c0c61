/*
 * Supplies the chat-page business controller's components to the BusinessControlFactoryBase
 * machinery. register adds one new instance of each of eight message-handling components to the
 * inherited componentObjList, and registerStateMachine adds nothing.
 */
package com.frame.abs.business.controller.chatPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.chatPage.helper.component.ChatPageComponent;
import com.frame.abs.business.controller.chatPage.helper.component.ChatPageSyncResultHandleComponent;
import com.frame.abs.business.controller.chatPage.helper.component.GroupDetailDataSyncComponent;
import com.frame.abs.business.controller.chatPage.helper.component.GroupDynamicMsgComponent;
import com.frame.abs.business.controller.chatPage.helper.component.HistoryMsgHandleComponent;
import com.frame.abs.business.controller.chatPage.helper.component.RedGetHandleComponent;
import com.frame.abs.business.controller.chatPage.helper.component.RedWatchVideoComponent;
import com.frame.abs.business.controller.chatPage.helper.component.UserSendMsgComponent;

public class ChatPageBzFactory extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        // Each register call creates one instance per component. State kept in component fields,
        // such as RedGetHandleComponent's redMsgObj or RedWatchVideoComponent's counters,
        // therefore lives in that single instance from one message to the next.
        componentObjList.add(new ChatPageComponent());
        componentObjList.add(new UserSendMsgComponent());
        componentObjList.add(new ChatPageSyncResultHandleComponent());
        componentObjList.add(new GroupDetailDataSyncComponent());
        componentObjList.add(new HistoryMsgHandleComponent());
        componentObjList.add(new GroupDynamicMsgComponent());
        componentObjList.add(new RedGetHandleComponent());
        componentObjList.add(new RedWatchVideoComponent());

    }

    @Override
    protected void registerStateMachine() {

    }
}
