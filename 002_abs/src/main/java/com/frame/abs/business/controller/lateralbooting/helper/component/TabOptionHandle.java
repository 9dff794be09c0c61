/*
 * Resets the guide popup's tab selection to the all-types tab each time the show-all message
 * reaches the "taskGuide" receiver. It then broadcasts the selected tab code as
 * GuideV4TaboptionhandleSelectedTabMsg; no other message is handled.
 */
package com.frame.abs.business.controller.lateralbooting.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.baiduStatistics.BaiduStatisticsTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * tab选项操作处理类
 */
public class TabOptionHandle extends ComponentBase {
    /**
     * Tab codes are the strings "0" to "3"; the selected code is sent under the "selectTab" key.
     */
    public static class Flags{
        public static String AllBtn = "0";
        public static String GameBtn = "1";
        public static String AppBtn = "2";
        public static String ReviewBtn = "3";
    }

    /**
     * Starts at "0", the same code as Flags.AllBtn, and is reset to it on every show-all message.
     */
    protected String currentSelectedTab ="0";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        return pageShowMsgHandle(id, msg, parameter);

    }

    protected boolean pageShowMsgHandle(String id, String msg, Object parameter){
        boolean  isHandle = false;
        if (id.equals("GuideV4ControlTaskGuide") && msg.equals("GuideV4MsgShowAllType")){
            try{
                // A receiver key other than "taskGuide" returns false; a parameter that is not a
                // ControlMsgParam goes to the catch and is shown as a confirm tip.
                if(!((ControlMsgParam)parameter).getReciveObjKey().equals("taskGuide")){
                    return false;
                }

                setPageCurrentSelectedTab(Flags.AllBtn);
                sendTabSelMsg();
            }catch (Exception e){
                BaiduStatisticsTool.recordException(e);
                String customMsg = "LateralBootingModule_init_v4_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "横向引导【tab选项操作处理类】获取参数异常，请核实！";
                tipsManage.setTipsInfo(content);
                tipsManage.setSureText("确定");
                tipsManage.setUserData(customMsg);

                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
            }

            isHandle = true;
        }

        return isHandle;
    }

    protected void setPageCurrentSelectedTab(String selTab){
        this.currentSelectedTab = selTab;
    }

    protected void sendTabSelMsg(){
        showloadding();
        ControlMsgParam controlMsgParam =new ControlMsgParam();
        HashMap<String,Object>param =new HashMap<>();
        param.put("selectTab",currentSelectedTab);
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("GuideV4TaboptionhandleSelectedTabMsg", "GuideV4ControlTaskGuide","",controlMsgParam);
    }

    /**
     * Empty here, so sendTabSelMsg shows no loading state before broadcasting.
     */
    protected void showloadding(){

    }
}
