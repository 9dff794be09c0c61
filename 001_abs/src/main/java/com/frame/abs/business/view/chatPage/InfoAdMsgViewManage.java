/*
 * Adds an information-feed ad message to the group chat message list. addMsg accepts only messages
 * whose type is "msgFlow". It creates a template instance in the list page, keyed by the message's
 * object key, then fills the avatar, nickname and ad layer through controls whose IDs are prefix +
 * "_" + key. The ad layer gets rounded corners and an ad request that uses the code from the group
 * ad tool. The order is shared with ChatPageMsgViewManage: each added message takes
 * lastMsgViewOrder + 1, appends it to msgViewOrderList and advances lastMsgViewOrder.
 */
package com.frame.abs.business.view.chatPage;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.frame.abs.business.model.chatPage.ChatMsgBase;
import com.frame.abs.business.tool.chatPage.GroupAdGetTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class InfoAdMsgViewManage
{

    /**
     * A created template's child controls are found by these prefixes plus "_" and the message
     * key.
     */
    public static final String modeUiCode = "群消息-信息流模板";
    public static final String headUiCode = modeUiCode + "-头像";
    public static final String nickNameUiCode = modeUiCode + "-昵称";
    public static final String infoAdUiCode = modeUiCode + "-信息流广告层";


    /**
     * 添加信息流消息
     * 
     * @param msg
     */
    public static void addMsg(ChatMsgBase msg)
    {
        // Messages of any other type are ignored, and shared order state is left unchanged.
        if (isNowType(msg))
        {
            String szKey = msg.getObjKey();
            // For key "m12" this gives "群消息-信息流模板_m12", the ID addChild creates for the template
            // instance.
            String szModeId = modeUiCode + "_" + szKey;
            // Orders after the last placed message, e.g. lastMsgViewOrder 5 gives 6.
            int order = ChatPageMsgViewManage.lastMsgViewOrder + 1;
            // The template is created once per key, but a repeated call still refills the controls
            // and appends a new order below.
            if (!getListViewObj().getChildrens().containsKey(szModeId))
            {
                // 添加模板
                getListViewObj().addChild(modeUiCode, szKey, UIKeyDefine.FragmentView, order);

            }

            // 设置头像
            setHead(szKey, msg);
            // 设置昵称
            setNickName(szKey, msg);
            // 设置广告
            setInfoAd(szKey);

            // Recording the order here makes the next message, of whatever kind, order after this
            // one.
            ChatPageMsgViewManage.msgViewOrderList.add(order);
            ChatPageMsgViewManage.lastMsgViewOrder = order;
        }
    }


    

    /**
     * 更新信息流消息
     * 
     * @param msg
     */
    public static void updateMsg(ChatMsgBase msg)
    {
        if (!isNowType(msg))
        {

        }
        else
        {

        }
    }

    /**
     * 当前是否是该消息类型
     * 
     * @return
     */
    protected static boolean isNowType(ChatMsgBase msg)
    {
        // A null message type throws NullPointerException here.
        return msg.getMsgType().equals("msgFlow");
    }

    /**
     * 获取列表页
     * 
     * @return
     */
    protected static UIPageBaseView getListViewObj()
    {
        // Looked up by fixed ID on every call rather than held in a field.
        return (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("群详情页-内容层-消息列表层");
    }

    /**
     * 获取列表容器的长度
     * 
     * @return
     */
    protected static int getListSize()
    {
        int nSize = getListViewObj().getChildrens().size();
        return nSize;
    }

    /**
     * 设置头像
     * 
     * @param szKey
     * @param msg
     */
    protected static void setHead(String szKey, ChatMsgBase msg)
    {
        String szCtrlId = headUiCode + "_" + szKey;
        UIImageView headObj = (UIImageView) Factoray.getInstance().getUiObject().getControl(szCtrlId);
        // Loads the avatar from the message's icon address.
        headObj.setOnlinePath(msg.getContentIcon());

        // 设置圆角
        View mView = headObj.getView();
        mView.setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                // Radius is half the height, so an 80x80 avatar gets radius 40 and is clipped to a
                // circle.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2);
            }
        });
        // Without clipping, the outline would not trim the image.
        mView.setClipToOutline(true);
    }

    /**
     * 设置昵称
     * 
     * @param szKey
     * @param msg
     */
    protected static void setNickName(String szKey, ChatMsgBase msg)
    {
        String szCtrlId = nickNameUiCode + "_" + szKey;
        UITextView textObj = (UITextView) Factoray.getInstance().getUiObject().getControl(szCtrlId);
        textObj.setText(msg.getContentName());
    }

    /**
     * 设置信息流广告
     * 
     * @param szKey
     */
    protected static void setInfoAd(String szKey)
    {
        // 获取广告工具
        GroupAdGetTool groupAdGetToolObj = (GroupAdGetTool) Factoray.getInstance().getTool("GroupAdGetTool");

        // 设置信息流广告布局
        String adUiCode = infoAdUiCode + "_" + szKey;
        // This control exists only after addMsg has added the template for this key.
        UIPageBaseView adPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(adUiCode);

        // 设置广告层圆角
        optimizeUI(adPage.getView());

        // 请求广告
        String adCode = groupAdGetToolObj.getInfoAdCode();
        // The ad is requested into the ad layer with the tool's feed ad code.
        AdRequestTool.requestAd(adPage, adCode);
    }


    /**
     * 优化UI
     */
    protected static void optimizeUI(View adView)
    {
        adView.setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                // Fixed radius of 40 whatever the layer's size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 40);
            }
        });
        adView.setClipToOutline(true);
    }

}
