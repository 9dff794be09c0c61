/*
 * Keeps the chat page's message list view in step with incoming messages. The add calls pass a
 * message to the per-type view managers, which each check the type and append a view, and then
 * trim the list and scroll to its end. The shared static counter lastMsgViewOrder and the list
 * msgViewOrderList record each appended view's order, oldest first, so trimming can find the
 * oldest view. clearList resets both of them along with the views.
 */
package com.frame.abs.business.view.chatPage;

import android.view.View;

import com.frame.abs.business.model.chatPage.ChatMsgBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.util.MyScrollView;

import java.util.ArrayList;

public class ChatPageMsgViewManage {

    final static public String listPageUiCode = "群详情页-内容层-消息列表层";
    final static public String listParentUiCode = "群详情页-内容层";

    /**
     * Orders of the views appended by the type managers, in insertion order; index 0 is the oldest
     * and is the one clearExcessMsg removes.
     */
    final static public ArrayList<Integer> msgViewOrderList = new ArrayList<>();
    /**
     * Last order handed out; a manager uses this value plus one, so after clearList the next view
     * gets order 1.
     */
    static public int lastMsgViewOrder = 0;

    public static void addUserSendMsg(String msg){
        UserMsgViewManage.addMsg(msg);
        clearExcessMsg();
        listToBottom();
    }

    /**
     * Each type manager ignores messages not of its own type, so calling every one of them lets
     * the matching one build the view.
     */
    public static void addSingleMsg(ChatMsgBase chatMsgBase) {
        TextMsgViewManage.addMsg(chatMsgBase);
        InfoAdMsgViewManage.addMsg(chatMsgBase);
        RedMsgViewManage.addMsg(chatMsgBase);
        clearExcessMsg();
        listToBottom();
    }

    public static void updateMsg(ChatMsgBase chatMsgBase) {
        TextMsgViewManage.updateMsg(chatMsgBase);
        InfoAdMsgViewManage.updateMsg(chatMsgBase);
        RedMsgViewManage.updateMsg(chatMsgBase);
    }

    public static void addGroupMsg(ArrayList<ChatMsgBase> chatMsgBaseList){
        for (int i=0; i<chatMsgBaseList.size(); i++){
            ChatMsgBase chatMsgBase = chatMsgBaseList.get(i);
            addSingleMsg(chatMsgBase);
        }
    }

    public static void clearList(){
        getListViewObj().removeAll();
        msgViewOrderList.clear();
        lastMsgViewOrder = 0;
    }

    public static UIPageBaseView getListViewObj(){
        UIPageBaseView uiBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(listPageUiCode);
        return uiBaseView;
    }

    public static void listToBottom(){
        UIPageBaseView uiBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(listParentUiCode);
        final MyScrollView scrollView = (MyScrollView) uiBaseView.getView();
        // Posting defers the scroll until the view's message queue runs, after the new child has
        // been laid out, so getBottom includes it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View contentView = getListViewObj().getView();
                if (contentView != null) {
                    scrollView.smoothScrollTo(0, contentView.getBottom());
                }
            }
        });
    }

    // Keeps at most 100 message views by dropping the oldest one
    protected static void clearExcessMsg(){
        UIPageBaseView uiPageBaseView = getListViewObj();
        if (uiPageBaseView.getChildrens().size() > 100){
            // The stored order value, not a list position, is passed to remove, and one view is
            // dropped per call, which matches the one call made per added message.
            uiPageBaseView.remove(msgViewOrderList.get(0).intValue());
            msgViewOrderList.remove(0);
        }
    }

}
