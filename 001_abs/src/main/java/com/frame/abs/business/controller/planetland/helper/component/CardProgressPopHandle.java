/*
 * Manages the card progress popup across three messages. An open message carries a map with
 * popType and des; these are kept in fields and shown through CardProgressPopManage. A click on
 * the view-now control closes the popup and sends OpenMyPageEarnDetal with code 0 when popType is
 * 0, otherwise 1. The close button only closes it. Because popType lives in a field, the view
 * click uses the type from the most recent open.
 */
package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.CardProgressPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 卡包进度弹窗处理
 */
public class CardProgressPopHandle extends ComponentBase {
    /**
     * Holds the type from the last open message; it stays 0 if no open has been seen.
     */
    private int popType = 0;
    private String des = "";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = openPopMsgHandle(id,msg,parameter);
        if(!isHandle){
            isHandle = clickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle = closePop(id,msg,parameter);
        }
        return isHandle;
    }

    // 打开弹窗
    protected boolean openPopMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(msg.equals("CardProgressPopOpenMsg")){
            ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
            HashMap<String,Object> map = (HashMap<String,Object>)controlMsgParam.getParam();
            // The Object is unboxed as Integer, so a missing popType key throws
            // NullPointerException.
            popType = (int)map.get("popType");
            des = (String)map.get("des");
             openPop(popType,des);
            isHandle = true;
        }
        return isHandle;
    }

    // 立即查看点击
    protected boolean clickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(id.equals("卡包进度提示弹窗-立即查看") && msg.equals("MSG_CLICK")){
            // The popup is closed before the detail message is sent.
            closePop();
            // Any nonzero type, for example 2 or -1, maps to detail code 1.
            if(popType == 0){
                openDetailPage(0);
            }else{
                openDetailPage(1);
            }
            isHandle = true;
        }
        return isHandle;
    }

    // 关闭弹窗
    protected boolean closePop(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(id.equals("卡包进度提示弹窗-关闭按钮") && msg.equals("MSG_CLICK")){
            closePop();
            isHandle = true;
        }
        return isHandle;
    }

    protected void openPop(int popType,String des){
        CardProgressPopManage.openPop(popType, des);
    }

    protected void closePop(){
        CardProgressPopManage.closePop();
    }

    protected void openDetailPage(int code){
        // The code goes out as the message's parameter object.
        Factoray.getInstance().getMsgObject().sendMessage("OpenMyPageEarnDetal","","",code);
    }
}
