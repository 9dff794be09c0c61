/*
 * Drives the guide popup's opening sequence by reacting to framework messages. A page-open request
 * shows the loading state and sends a top-task sync request through PlanetLandTool. When the sync
 * reply arrives with "0", it broadcasts GuideV4MsgShowAllType to the "taskGuide" receiver, and
 * handling that message opens the guide page and gives the close button its control parameters. A
 * failed sync raises a network-error tip whose confirm message sends the sync again. Popup clicks
 * either close the page or open the task page.
 */
package com.frame.abs.business.controller.lateralbooting.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.taskguidepage.TaskGuidePageManage;
import com.frame.abs.business.view.taskguidepage.TaskGuideShowContentHandle;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.baiduStatistics.BaiduStatisticsTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class PageHandle extends ComponentBase {
    /**
     * Passed as the last argument of the sync request, and matched as the id of the completion
     * reply, so the completion handler only reacts to replies carrying this value.
     */
    protected String idCard = "HxydPageHandle";
    /**
     * The page-open handler is tried first; if it does not claim the message, the close, show-all,
     * sync-complete, error-confirm and task-page handlers each get it in that order, and the
     * returned flag comes from the page-open check.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = pageShowMsgHandle(id, msg, parameter);

        if(!isHandle){
            pageCloseMsgHandle(id,msg, parameter);
        }

        if(!isHandle){
            pageShowAllTypeMsgHandle(id, msg, parameter);
        }

        if(!isHandle){
            guideTopTaskSyncCompleteMsgHandle(id,msg, parameter);
        }

        if(!isHandle){
            errPopTipsMsgHandle(id,msg, parameter);
        }

        if(!isHandle){
            toTaskPageClickMsgHandle(id, msg, parameter);
        }


        return isHandle;
    }

    protected boolean toTaskPageClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if(id.equals("横向引导-信息收集层-该任务做不了") && msg.equals("MSG_CLICK")){
            HashMap<String, Object>toPageParam =new HashMap<>();
            // The request is built only from fixed values (empty pageTypeCode, isOpenFirst false,
            // mode "guide"); nothing from the click parameter is used.
            toPageParam.put("pageTypeCode","");
            toPageParam.put("isOpenFirst",false);
            toPageParam.put("mode","guide");
            TaskPageOpenTool tool = (TaskPageOpenTool)Factoray.getInstance().getTool("TaskPageOpenTool");
            tool.openTaskPage(toPageParam);
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean pageShowMsgHandle(String id, String msg, Object parameter){
        boolean  isHandle = false;
        if (id.equals("GuideV4ControlTaskGuide") && msg.equals("GuideV4MsgPageOpen")){
            try{
                TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle)Factoray.getInstance().getTool("TaskGuideShowContentHandle");
                // Loading is shown before the sync request because the page itself opens only
                // after the sync reply and the show-all message that follows it.
                taskGuideShowContentHandle.isShowLoading(true);
                sendGuideTopTaskSync();
            }catch (Exception e){
                // Any failure here, such as a tool of the wrong type, is recorded and shown as a
                // confirm tip with LateralBootingModule_init_v4_error as user data; the message
                // still counts as handled.
                BaiduStatisticsTool.recordException(e);
                String customMsg = "LateralBootingModule_init_v4_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "横向引导【页面处理类】获取参数异常，请核实！";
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

    protected boolean guideTopTaskSyncCompleteMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if(id.equals(idCard) && msg.equals("guide_task_top_sync_complete_msg")){

            // Success is the string "0" and the parameter must not be null; any other value, e.g.
            // "1", takes the network-error branch.
            if(parameter.equals("0")){
                //返回成功
                sendMsgToOpenShowAllTypeGuide();
            }else {
                String customMsg = "guide_task_top_sync_complete_msg_stateMachine_reuqest_error";
                // The confirm message matched in errPopTipsMsgHandle is this same custom text
                // followed by a confirm suffix.
                netWorkErrTips(customMsg);
            }

            isHandle = true;
        }

        return isHandle;
    }

    protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if(id.equals("确定提示弹窗模板") && msg.equals("guide_task_top_sync_complete_msg_stateMachine_reuqest_error_确定消息")){
            // Confirming the sync-failure tip sends the same sync request again, so a failed sync
            // can be retried repeatedly.
            sendGuideTopTaskSync();
            isHandle = true;
        }



        return isHandle;
    }

    protected boolean pageShowAllTypeMsgHandle(String id, String msg, Object parameter){
        boolean  isHandle = false;
        if (id.equals("GuideV4ControlTaskGuide") && msg.equals("GuideV4MsgShowAllType")){
            try{
                ControlMsgParam controlMsgParam =(ControlMsgParam)parameter;
                // The show-all message is broadcast; a receiver key other than "taskGuide" makes
                // this method return false without acting.
                if(!((ControlMsgParam)parameter).getReciveObjKey().equals("taskGuide")){
                    return false;
                }

                // A missing "state" key yields null, which is forwarded unchanged to the close
                // button.
                String state = ((HashMap<String, String>)controlMsgParam.getParam()).get("state");

                HashMap<String, String> params = new HashMap<>();
                params.put("state",state);

                // The page is opened before the close button receives its control object, which
                // carries objKey PageHandleTaskGuide and the received state.
                taskGuidePageOpen();
                ControlMsgParam controlMsgParam1 = new ControlMsgParam();
                controlMsgParam1.setObjKey("PageHandleTaskGuide");
                controlMsgParam1.setParam(params);
                closeButtonMsg(controlMsgParam1);

            }catch (Exception e){
                BaiduStatisticsTool.recordException(e);
                String customMsg = "LateralBootingModule_init_v4_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "横向引导【显示全部类型页面】获取参数异常，请核实！";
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

    protected void sendMsgToOpenShowAllTypeGuide(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> params = new HashMap<>();
        controlMsgParam.setParam(params);
        controlMsgParam.setReciveObjKey("taskGuide");
        // An empty param map with receiver key "taskGuide" is what the show-all handlers here and
        // in StartNowHandle and TabOptionHandle accept.
        Factoray.getInstance().getMsgObject().sendMessage("GuideV4MsgShowAllType","GuideV4ControlTaskGuide","",controlMsgParam);
    }

    protected boolean pageCloseMsgHandle(String id,String msg, Object parameter){
        boolean isHandle = false;

        if(id.equals("横向引导弹窗") && msg.equals("MSG_CLICK")){
            TaskGuidePageManage.closePage();
            isHandle = true;
        }
        return isHandle;
    }

    protected void taskGuidePageOpen(){
        TaskGuidePageManage.openPage();
    }

    protected void closeButtonMsg(ControlMsgParam controlMsgParam){
        TaskGuidePageManage.setCloseConrolObj(controlMsgParam);
    }



    @Override
    protected void loaddingShow(String content) {
        // Goes through the PageTool business object, setting the loading text before the loading
        // page is shown.
        PageTool pageTool =(PageTool)getBusiness("PageTool");
        pageTool.setLoaddingTipContent(content);
        pageTool.showLoaddingPage();
    }

    @Override
    protected void loaddingClose() {
        PageTool pageTool =(PageTool)getBusiness("PageTool");

        pageTool.closeLoaddingPage();
    }

    protected Factoray getFactoray(){
        return Factoray.getInstance();
    }


    protected FactoryUI getUiObject(){
        return getFactoray().getUiObject();
    }

    /**
     * The cast is unchecked, so a key whose object is not of the caller's expected type fails with
     * ClassCastException where the result is first used.
     */
    protected <T extends ToolsObjectBase> T getTool(String key){
        return (T)getFactoray().getTool(key);
    }

    protected <T extends BusinessModelBase>T getModel(String key){
        return (T)getFactoray().getModel(key);
    }

    public BussinessObjectBase getBusiness(String key){
        return (BussinessObjectBase)Factoray.getInstance().getBussiness(key);
    }

    protected void sendGuideTopTaskSync(){
        PlanetLandTool planetLandTool = (PlanetLandTool)Factoray.getInstance().getTool("PlanetLandTool");
        planetLandTool.sendSDKMsg("", "start_guide_task_top_sync_msg",idCard);
    }

}
