/*
 * Keeps the guide popup's make-money button ready. When the show-all message reaches the
 * "taskGuide" receiver, it stores that parameter with the page manager. When recommended content
 * finishes, it remembers the task object key to run. A click on the button opens that task's
 * detail page, or shows a toast if no key has arrived yet. The key is the only state shared
 * between these handlers, so the content-complete message must come before the click for a task to
 * open.
 */
package com.frame.abs.business.controller.lateralbooting.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.taskguidepage.TaskGuidePageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.planet.land.business.controller.listPage.bztool.TaskOpenHelperTool;

import java.util.HashMap;

/**
 * 立即赚钱操作区域处理类
 */
public class StartNowHandle extends ComponentBase {
    /**
     * Stays empty until a content-complete message supplies excuteTaskObjKey; while it is empty,
     * clicks only show the no-task toast.
     */
    protected String recommendExcuteTaskObjKey ="";

    /**
     * Handlers are tried in order and stop at the first one that claims the message.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = pageShowMsgHandle(id, msg, parameter);

        if(!isHandle){
            isHandle = makeMoneyMsg(id,msg, parameter);
        }

        if(!isHandle){
            isHandle = recommendContentCreateMsgHandle(id,msg, parameter);
        }

        return isHandle;
    }

    protected boolean pageShowMsgHandle(String id, String msg, Object parameter){
        boolean  isHandle = false;
        if (id.equals("GuideV4ControlTaskGuide") && msg.equals("GuideV4MsgShowAllType")){
            try{
                if(!((ControlMsgParam)parameter).getReciveObjKey().equals("taskGuide")){
                    return false;
                }

                TaskGuidePageManage.setMakeMoneyControlObj((ControlMsgParam)parameter);

            }catch (Exception e){
                String customMsg = "LateralBootingModule_init_v4_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "横向引导【立即赚钱操作区域处理类】获取参数异常，请核实！";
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

    protected boolean recommendContentCreateMsgHandle(String id,String msg, Object paramter){
        boolean isHandle = false;
        if(id.equals("GuideV4ControlTaskGuide") && msg.equals("GuideV4MsgCreateConentComplete")){
            try{
                // A parameter that is not a ControlMsgParam holding a HashMap lands in the catch
                // below and leaves the stored key unchanged.
                ControlMsgParam controlMsgParam = (ControlMsgParam)paramter;
                HashMap<String,Object> param = (HashMap<String,Object>)controlMsgParam.getParam();
                recommendExcuteTaskObjKey = (String) param.get("excuteTaskObjKey");
                closeLoadding();

            }catch (Exception e){
                String customMsg = "LateralBootingModule_init_v4_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "横向引导【立即赚钱操作区域处理类-推荐内容生成完成】获取参数异常，请核实！";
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

    protected boolean makeMoneyMsg(String id, String msg, Object parameter){
        boolean  isHandle = false;
        if (id.equals("横向引导弹窗-去赚钱按钮") && msg.equals("MSG_CLICK")){
            if(!SystemTool.isEmpty(recommendExcuteTaskObjKey)){
                // The tool comes from the planet.land Factoray, not the abs one used elsewhere;
                // the cast through Object lets the compiler accept a cast from that method's
                // declared return type.
                TaskOpenHelperTool taskOpenTools = (TaskOpenHelperTool)(Object)com.planet.land.frame.base.Factoray.getInstance().getTool("TaskOpenHelperTool");
                taskOpenTools.openDetailPage(recommendExcuteTaskObjKey);
            }else {
             TipsManage tipsManage =(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("暂无可玩任务");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();
            }

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * Does nothing in this class, so the content-complete handler only records the key.
     */
    protected void closeLoadding(){

    }
}
