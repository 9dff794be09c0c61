/*
 * Builds info-flow ad message views in the chat list. addMsg acts only on messages of type
 * "msgFlow". It adds a view from the info-flow template keyed by the message's object key, fills
 * in the avatar and nickname, then asks for an ad to be loaded into the ad layer by sending an
 * AdCustomActive message. It shares the order counter and order list of ChatPageMsgViewManage, so
 * trimming removes these views like any other.
 */
package com.frame.abs.business.view.chatPage;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.frame.abs.business.model.chatPage.ChatMsgBase;
import com.frame.abs.business.tool.chatPage.GroupAdGetTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.HashMap;

public class InfoAdMsgViewManage {

    final static public String modeUiCode = "群消息-信息流模板";
    final static public String headUiCode = "群消息-信息流模板-头像";
    final static public String nickNameUiCode = "群消息-信息流模板-昵称";
    final static public String infoAdUiCode = "群消息-信息流模板-信息流广告层";

    public static void addMsg(ChatMsgBase chatMsgBase){
        if(isNowType(chatMsgBase)){
            String szKey = chatMsgBase.getObjKey();
            // Child control ids are the template code plus "_" plus the message key; the same
            // suffix locates the avatar, nickname and ad controls inside this instance.
            String szModeId = modeUiCode + "_" + szKey;
            int order = ChatPageMsgViewManage.lastMsgViewOrder + 1;
            // A duplicate key reuses the existing view and refills it, yet a new order is still
            // recorded below.
            if (! getListViewObj().getChildrens().containsKey(szModeId)){
                getListViewObj().addChild(modeUiCode, szKey, UIKeyDefine.FragmentView, order);
            }
            setHead(szKey, chatMsgBase);
            setNickName(szKey, chatMsgBase);
            setInfoAd(szKey);
            // Recording the order lets ChatPageMsgViewManage remove this view once the list passes
            // its limit.
            ChatPageMsgViewManage.msgViewOrderList.add(order);
            ChatPageMsgViewManage.lastMsgViewOrder = order;
        }
    }

    public static void updateMsg(ChatMsgBase chatMsgBase){
        if(isNowType(chatMsgBase)){
        }
    }

    protected static boolean isNowType(ChatMsgBase chatMsgBase){
        // equals is called on the type, so the message type must be non-null.
        if (chatMsgBase.getMsgType().equals("msgFlow")){
            return true;
        } else {
            return false;
        }
    }

    protected static UIPageBaseView getListViewObj(){
        UIPageBaseView uiBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(ChatPageMsgViewManage.listPageUiCode);
        return uiBaseView;
    }

    protected static int getListSize(){
        int size = getListViewObj().getChildrens().size();
        return size;
    }

    protected static void setHead(String szKey, ChatMsgBase chatMsgBase){
        String szHeadUiCode = headUiCode + "_" + szKey;
        UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(szHeadUiCode);
        uiImageView.setOnlinePath(chatMsgBase.getContentIcon());
        View view = uiImageView.getView();
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // A corner radius of half the height rounds a square avatar into a circle; for
                // example, an 80 by 80 view gets radius 40.
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(), view.getHeight()/2);
            }
        });
        view.setClipToOutline(true);
    }

    protected static void setNickName(String szKey, ChatMsgBase chatMsgBase){
        String szNickNameUiCode = nickNameUiCode + "_" + szKey;
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(szNickNameUiCode);
        uiTextView.setText(chatMsgBase.getContentName());
    }

    protected static void setInfoAd(String szKey){
        GroupAdGetTool groupAdGetToolObj = (GroupAdGetTool) Factoray.getInstance().getTool("GroupAdGetTool");
        String szInfoAdUiCode = infoAdUiCode + "_" + szKey;
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(szInfoAdUiCode);
        // The map carries the container control under "UIBaseView" and the ad code from
        // GroupAdGetTool under "ControlId"; the AdCustomActive handler receives it as the message
        // payload.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("UIBaseView", uiPageBaseView);
        String infoAdCode = groupAdGetToolObj.getInfoAdCode();
        dataMap.put("ControlId", infoAdCode);
        //效果优化
        optimizeUI(uiPageBaseView.getView());
        Factoray.getInstance().getMsgObject().sendMessage("AdCustomActive", "", "", dataMap);
    }

    //效果优化
    protected static void optimizeUI(View view){
        //圆角
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses a fixed radius of 40, unlike the avatar, whose radius follows its height.
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(), 40);
            }
        });
        view.setClipToOutline(true);
    }

}
