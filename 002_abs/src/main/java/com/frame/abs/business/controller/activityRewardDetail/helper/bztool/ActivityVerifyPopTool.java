/*
 * Decides from a running count whether the slider security check must be shown for a treasure
 * task. If so, it opens that pop-up and points the rewarded-video verification page control at the
 * ActivityTaskCheckTool key.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.bztool;

import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.view.popup.SliderPopupView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class ActivityVerifyPopTool {
    public static boolean openVerifyPopHandle(int nowNum){
        boolean isOpenPop = false;
        if(isOpenVerifyPop(nowNum)){
            //打开验证
            openPop();
            // Runs after the pop-up opens; the control's message object is replaced each time a
            // check is shown.
            setRewardPopControlObj();
            isOpenPop = true;
        }
        return isOpenPop;
    }

    public static boolean isOpenVerifyPop(int nowNum){
        boolean isOpen = false;
        UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        int startNum = unlockConfig.getTreasureTaskVerifyCount();
        int interval = unlockConfig.getTreasureTaskVerifyInterval();
        if(nowNum>=startNum){
            // Example with start 3 and interval 2: counts 3, 5 and 7 open the check, while 4 and
            // anything below 3 do not; an interval of 0 throws ArithmeticException once the count
            // passes the start.
            if(nowNum == startNum){
                isOpen = true;
            }else if((nowNum-startNum) % interval ==0){
                isOpen = true;
            }
        }
        return isOpen;
    }

    protected static void setRewardPopControlObj(){
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl("激励视频安全验证页");
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setObjKey("ActivityTaskCheckTool");
        uiBaseView.setControlMsgObj(controlMsgParam);
    }

    protected static void openPop(){
        SliderPopupView viewObj = (SliderPopupView) Factoray.getInstance().getTool("SliderPopupView");
        viewObj.openPop();
    }
}
