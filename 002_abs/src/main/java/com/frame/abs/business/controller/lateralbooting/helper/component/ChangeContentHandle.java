/*
 * Serves the task guide's change-content button. When GuideV4ControlTaskGuide reports
 * GuideV4MsgShowAllType for the "taskGuide" receiver, the control parameter is stored in
 * TaskGuidePageManage. If reading the parameter throws, the exception is recorded and an error tip
 * is shown. A click on the change button sends GuideV4ChangeShowContentMsg addressed to
 * GuideV4ControlTaskGuide, which ContentShowAreaHandle picks up to fetch another recommendation.
 */
package com.frame.abs.business.controller.lateralbooting.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.taskguidepage.TaskGuidePageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.baiduStatistics.BaiduStatisticsTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class ChangeContentHandle extends ComponentBase {

    //region public override method

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // The page-show handler is tried first, then the click handler; the first to return true
        // stops the chain.
        boolean isHandle = false;

        //页面展示消息处理
        if (isHandle == false){
            isHandle = pageShowMsgHandle(id, msg, parameter);
        }

        //点击
        if (isHandle == false){
            isHandle = clickChangeMsg(id, msg, parameter);
        }
        
        return isHandle;
    }
    //endregion

    //region protected method

    /**
     * 页面展示消息处理
     *
     * @param id        组件id
     * @param msg       内部消息编号
     * @param parameter 携带参数
     */
    protected boolean pageShowMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("GuideV4ControlTaskGuide") && msg.equals("GuideV4MsgShowAllType")){
            try{
                ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;

                // Other receiver keys return false, so the message is left unclaimed for other
                // components.
                if (!((ControlMsgParam) parameter).getReciveObjKey().equals("taskGuide")){
                    return false;
                }

                //设置控制对象
                TaskGuidePageManage.setChangeControlObj(controlMsgParam);

            }catch (Exception ex){
                // A failed cast or a null receiver key lands here. It is recorded, then shown as a
                // tip with a plain confirm button.
                BaiduStatisticsTool.recordException(ex);
                String customMsg = "LateralBootingModule_init_v4_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "横向引导【换一换操作区域处理类】获取参数异常，请核实！";
                tipsManage.setTipsInfo(content);
                tipsManage.setSureText("确定");
                tipsManage.setUserData(customMsg);

                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
            }

            // The message counts as handled even when the parameter could not be read.
            isHandle = true;
        }

        return isHandle;
    }

    protected void showloadding(){
    }

    /**
     * 点击更换消息
     */
    protected boolean clickChangeMsg(String id, String msg, Object parameter){
        boolean isHandle = false;

        if (id.equals("横向引导弹窗-换一换按钮") && msg.equals("MSG_CLICK")){
            //通知内容展示区域更换展示内容
            Factoray.getInstance().getMsgObject().sendMessage("GuideV4ChangeShowContentMsg", "GuideV4ControlTaskGuide", "", "");

            isHandle = true;
        }

        return isHandle;
    }
    //endregion
}
