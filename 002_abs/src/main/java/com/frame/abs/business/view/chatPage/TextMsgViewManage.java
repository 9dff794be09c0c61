/*
 * Renders chat messages whose type is "text" into the shared group-detail message list. addMsg
 * checks the type, adds a child from the text template keyed by the message's object key unless
 * one with that id already exists, then fills its head image, nickname and text controls, each
 * found by control code plus "_" plus the key. The new child's order is one past
 * ChatPageMsgViewManage.lastMsgViewOrder; that order is appended to msgViewOrderList and stored
 * back as the last order, a counter UserMsgViewManage advances the same way. updateMsg does
 * nothing beyond the type check.
 */
package com.frame.abs.business.view.chatPage;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.frame.abs.business.model.chatPage.ChatMsgBase;
import com.frame.abs.business.model.chatPage.TextMsgInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 消息列表---文本模板
 */
public class TextMsgViewManage
{
    //消息显示模板
    public static final String modeUiCode = "群消息-文本模板";
    //消息头像
    public static final String headUiCode = "群消息-文本模板-头像";
    //消息昵称
    public static final String nickNameUiCode = "群消息-文本模板-昵称";
    //消息文本
    public static final String msgUiCode = "群消息-文本模板-消息文本";

    //添加消息，往listView中创建一个文本消息对象
    public static void addMsg(ChatMsgBase _msgData)
    {
        if(isNowType(_msgData))
        {
            String szKey = _msgData.getObjKey();
            // The id is template code, underscore, key; e.g. key 42 gives 群消息-文本模板_42, which is
            // what the existence check looks up among the list's children.
            String szModeId = modeUiCode + "_" + szKey;
            int iNewOrder = ChatPageMsgViewManage.lastMsgViewOrder + 1;
            // When the child already exists no second one is added, but its controls are still
            // refilled and a new order is still recorded and the counter advanced.
            if(!getListViewObj().getChildrens().containsKey(szModeId))
            {
                getListViewObj().addChild(modeUiCode, szKey, UIKeyDefine.FragmentView, iNewOrder);
            }

            //设置头像
            setHead(szKey, _msgData);
            //设置昵称
            setNickName(szKey, _msgData);
            //设置消息文本
            setMsgText(szKey, _msgData);

            //记录子项生成顺序
            ChatPageMsgViewManage.msgViewOrderList.add(iNewOrder);
            ChatPageMsgViewManage.lastMsgViewOrder = iNewOrder;
        }
    }

    //更新消息
    public static void updateMsg(ChatMsgBase _msgData)
    {
        if(!isNowType(_msgData))
        {
            return;
        }

    }

    protected static void setHead(String _szKey, final ChatMsgBase _msgData)
    {
        // Each message's controls are distinct because the key suffix matches the one its child
        // was added with.
        UIImageView uiImage = (UIImageView) Factoray.getInstance().getUiObject().getControl(headUiCode + "_" + _szKey);
        uiImage.setOnlinePath(_msgData.getContentIcon());

        View view = uiImage.getView();
        //圆形裁剪
        view.setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                // A corner radius of half the height rounds a square view into a circle; e.g. an
                // 80 by 80 view gets radius 40.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2);
            }
        });
        // Without clipping to the outline, the outline would only shape shadows and the image
        // would stay rectangular.
        view.setClipToOutline(true);
    }

    protected static void setNickName(String _szKey, ChatMsgBase _msgData)
    {
        UITextView ui = (UITextView) Factoray.getInstance().getUiObject().getControl(nickNameUiCode + "_" + _szKey);
        ui.setText(_msgData.getContentName());
    }

    protected static void setMsgText(String _szKey, ChatMsgBase _msgData)
    {
        // Reached only after isNowType accepted the message, and the cast throws
        // ClassCastException if a "text" message is not a TextMsgInfo.
        TextMsgInfo msgData = (TextMsgInfo)_msgData;
        UITextView ui = (UITextView) Factoray.getInstance().getUiObject().getControl(msgUiCode + "_" + _szKey);
        ui.setText(msgData.getContentDesc());
    }

    protected static boolean isNowType(ChatMsgBase _msgData)
    {
        // Only the exact lowercase type "text" matches.
        return _msgData.getMsgType().equals("text");
    }

    protected static UIPageBaseView getListViewObj()
    {
        return (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("群详情页-内容层-消息列表层");
    }

    //获取消息列表长度
    protected static int getListSize()
    {
        // Counts every child of the list, whichever template created it.
        int iSize = getListViewObj().getChildrens().size();
        return iSize;
    }
}
