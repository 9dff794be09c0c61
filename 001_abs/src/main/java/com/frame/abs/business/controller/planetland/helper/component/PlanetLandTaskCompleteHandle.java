/*
 * Listens for the monitor's task-finish-award message and, when its reward is a nonzero number,
 * opens the card progress popup. The reward and description arrive as strings in a HashMap inside
 * a ControlMsgParam. The popup is requested by sending CardProgressPopOpenMsg with popType 0,
 * which CardProgressPopHandle receives.
 */
package com.frame.abs.business.controller.planetland.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 任务完成处理
 */
public class PlanetLandTaskCompleteHandle extends ComponentBase {
    protected String idCard = "PlanetLandTaskCompleteHandle";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(!isHandle){
            isHandle = monitorEndMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    // 任务完成消息
    protected boolean monitorEndMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        // Both the monitor id and the award message name must match.
        if(id.equals("MonitorApplicationId") && msg.equals("MonitorApplicationFinishTaskAward")){
            ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
            HashMap<String,Object> map = (HashMap<String,Object>)controlMsgParam.getParam();
            // The reward must be stored as a String; any other stored type makes this cast throw.
            String rewardGold = (String) map.get("rewardGold");
            String des = (String) map.get("des");
                monitorEndMsgHelper(rewardGold,des);
            isHandle = true;
        }
        return isHandle;
    }

    protected void monitorEndMsgHelper(String rewardGold,String des){
        // SystemTool.isEmpty is checked first, so parseLong is skipped for an empty value; "0"
        // also returns without a popup, "50" opens it, and a non-numeric value such as "abc"
        // throws NumberFormatException.
        if(SystemTool.isEmpty(rewardGold) || Long.parseLong(rewardGold) == 0l){
            return;
        }else{
            openPop(des);
        }
    }

    protected void openPop(String des){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,Object> map = new HashMap<>();
        // Type 0 means a later view-now click in the popup sends detail code 0.
        map.put("popType",0);
        map.put("des",des);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("CardProgressPopOpenMsg","","",controlMsgParam);
    }
}
