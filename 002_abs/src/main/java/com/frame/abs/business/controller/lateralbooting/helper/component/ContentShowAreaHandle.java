/*
 * Drives the task guide's content area. It asks PlanetLandTool for a recommended task of the
 * current category, shows a loading state, and then renders the reply. A tab change maps the tab
 * to a content flag and a type string and calls getRecommendTask. The change button and the
 * network retry reuse the stored type through getRecommendTaskChange. A RecommendTaskMsg reply is
 * consumed only while isDetetion is set, and it clears the flag. Replies outcome: an empty key
 * shows no task, "fail" shows a retry tip, an unknown key fetches again, and a found task is shown
 * before GuideV4MsgCreateConentComplete is sent with its key.
 */
package com.frame.abs.business.controller.lateralbooting.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.ActivityPopSyncHandle;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.taskguidepage.TaskGuideShowContentHandle;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.baiduStatistics.BaiduStatisticsTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.planet.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.HashMap;

public class ContentShowAreaHandle extends ComponentBase {

    //region protected field
    protected String currentSelectedTab;                   //当前选中的模块
    /**
     * Updated whenever a task is pushed to the view and sent in the completion message; stays ""
     * until a task has been shown.
     */
    protected String currentRecommendExcuteTaskObjKey = "";//当前推荐对象Key
    protected PlanetLandTool planetLandTool = (PlanetLandTool) Factoray.getInstance().getTool("PlanetLandTool");
    /**
     * The category of the last selected tab. Change and retry requests reuse it, so "change" stays
     * within the chosen tab.
     */
    protected String type = "allTypes";
    /**
     * True only between issuing a recommendation request and receiving its reply; it lets
     * completeMsgHandle ignore replies it did not ask for.
     */
    protected boolean isDetetion = false;                  //是否是正在检测状态
    /**
     * Set by showTask, and pushDataStartDo reads the recommendation text from this field.
     */
    protected TaskBase taskBase;                           //正在显示的
    /**
     * Reset on each page show and set when the activity popup opens, so the popup opens at most
     * once per showing of the page.
     */
    protected boolean isOpenActivity = false;

    //endregion

    //region public method

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Handlers are tried in order until one claims the message.
        boolean isHandle = false;

        //页面展示消息处理
        if (isHandle == false){
            isHandle = pageShowMsgHandle(id, msg, parameter);
        }

        //选中TAb切换消息处理
        if (isHandle == false){
            isHandle = changeSelectedTabMsg(id, msg, parameter);
        }

        //更改展示内容消息处理
        if (isHandle == false){
            isHandle = changeShowContentMsg(id, msg, parameter);
        }

        //推荐任务推荐完成消息处理
        if (isHandle == false){
            isHandle = completeMsgHandle(id, msg, parameter);
        }

        //无网络重试消息处理
        if (isHandle == false){
            isHandle = noWorkReTryMsgHandle(id, msg, parameter);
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
                // A parameter that is not a ControlMsgParam, or a null receiver key, throws and is
                // reported by the tip below.
                if (!((ControlMsgParam) parameter).getReciveObjKey().equals("taskGuide")){
                    return false;
                }

                // A new showing of the page allows the activity popup to open again after the next
                // recommendation.
                isOpenActivity = false;

            }catch (Exception ex){
                String customMsg = "LateralBootingModule_init_v4_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "横向引导【内容展示区域处理类-打开页面通知消息】获取参数异常，请核实！";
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

    /**
     * 选中Tab切换消息处理
     *
     * @param id        组件id
     * @param msg       内部消息编号
     * @param parameter 携带参数
     */
    protected boolean changeSelectedTabMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("GuideV4ControlTaskGuide") && msg.equals("GuideV4TaboptionhandleSelectedTabMsg")){

            try{
                //获取消息参数
                ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
                // If the map has no "selectTab", this is null. selTabChangeMsgDo then throws on
                // equals, and the tip below is shown.
                currentSelectedTab = (String)((HashMap)controlMsgParam.getParam()).get("selectTab");

                //执行切换tab消息要做的事情
                selTabChangeMsgDo();

            }catch (Exception ex){
                String customMsg = "LateralBootingModule_init_v4_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "横向引导【内容展示区域处理类-选中Tab切换通知消息】获取参数异常，请核实！";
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

    /**
     * 更改展示内容通知消息处理
     *
     * @param id        组件id
     * @param msg       内部消息编号
     * @param parameter 携带参数
     */
    protected boolean changeShowContentMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals("GuideV4ControlTaskGuide") && msg.equals("GuideV4ChangeShowContentMsg")){

            try{
                // Any exception from the fetch path is recorded and reported instead of
                // propagating to the dispatcher.
                changeContentMsgDo();

            }catch (Exception ex){
                BaiduStatisticsTool.recordException(ex);
                String customMsg = "LateralBootingModule_init_v4_error";
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                String content = "横向引导【内容展示区域处理类-更改展示内容通知消息处理】获取参数异常，请核实！";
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

    /**
     * 无网络重试消息处理
     *
     * @param id        组件id
     * @param msg       内部消息编号
     * @param parameter 携带参数
     */
    protected boolean noWorkReTryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // The confirm of the tip raised by netWorkErrTips with this key; it refetches with the
        // stored type.
        if (id.equals("确定提示弹窗模板") && msg.equals("横向引导无网络_reuqest_error_确定消息")){

            changeContentMsgDo();

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 推荐任务推荐完成消息处理
     *
     * @param id        组件id
     * @param msg       内部消息编号
     * @param parameter 携带参数
     */
    protected boolean completeMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        // Matched on the message name alone. The isDetetion check below decides whether this
        // component claims it.
        if (msg.equals("RecommendTaskMsg")){

            //验证是否是检测状态通知的消息
            if (isDetetion == false){
                // Returning false leaves the reply unclaimed when this component has no request
                // pending.
                return false;
            }

            //重置
            isDetetion = false;

            //获取通知消息参数
            String taskObjKey = (String)parameter;

            //没有任务时显示无任务
            if (SystemTool.isEmpty(taskObjKey)){
                TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle)Factoray.getInstance().getTool("TaskGuideShowContentHandle");
                taskGuideShowContentHandle.isShowLoading(false);
                taskGuideShowContentHandle.showNoShowTask();
                return true;
            }

            //失败处理
            if (taskObjKey.equals("fail")){
                netWorkErrTips("横向引导无网络_reuqest_error");
                return true;
            }

            //获取任务对象
            AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) com.planet.land.frame.base.Factoray.getInstance().getModel("AllTaskExecuteManage");
            // A key that the task manager cannot resolve triggers a new fetch. That fetch sets
            // isDetetion again and waits for another reply.
            TaskBase taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);

            if (taskBase == null){
                changeContentMsgDo();
                return true;
            }

            //显示
            showTask(taskBase);

            UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            // Opens only if it has not opened since the page was shown and its page is not already
            // on screen.
            if (isOpenActivity == false && uiManager.isPageIn("宝藏限时福利弹窗") == false){
                isOpenActivity = true;
                ActivityPopSyncHandle.openActivityPop("recommendGuide");
            }

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 执行切换tab消息要做的事情
     */
    protected void selTabChangeMsgDo(){
        //初始化一下规则
        //默认热门
        type = "allTypes";
        // A tab value matching none of the four flags keeps these defaults. For example, GameBtn
        // gives tryGame and "game", while an unknown tab gives recommend and "allTypes".
        String showContentFlag = TaskGuideShowContentHandle.Flags.recommend;

        //热门
        if (currentSelectedTab.equals(TabOptionHandle.Flags.AllBtn)){
            showContentFlag = TaskGuideShowContentHandle.Flags.recommend;
            type = "allTypes";
        }

        //试玩
        if (currentSelectedTab.equals(TabOptionHandle.Flags.GameBtn)){
            showContentFlag = TaskGuideShowContentHandle.Flags.tryGame;
            type = "game";
        }

        //赚钱
        if (currentSelectedTab.equals(TabOptionHandle.Flags.AppBtn)){
            showContentFlag = TaskGuideShowContentHandle.Flags.appEarn;
            type = "appprogram";
        }

        //审核
        if (currentSelectedTab.equals(TabOptionHandle.Flags.ReviewBtn)){
            showContentFlag = TaskGuideShowContentHandle.Flags.audit;
            type = "audit";
        }

        TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle)Factoray.getInstance().getTool("TaskGuideShowContentHandle");
        taskGuideShowContentHandle.setShowContentFlag(showContentFlag);
        taskGuideShowContentHandle.showContentArea();
        // A placeholder icon and a loading text fill the area until the reply arrives.
        taskGuideShowContentHandle.setIcon("img_task_moren_bg.png");
        taskGuideShowContentHandle.setTaskName("加载中...");
        taskGuideShowContentHandle.isShowLoading(true);

        //设置检测状态
        isDetetion = true;

        //开始获取任务
        planetLandTool.getRecommendTask(type);
    }

    /**
     * Unlike a tab change, this leaves the content flag and area as they are and reuses the stored
     * type. getRecommendTaskChange is called for a different task of that type.
     */
    protected void changeContentMsgDo(){

        TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle)Factoray.getInstance().getTool("TaskGuideShowContentHandle");
        taskGuideShowContentHandle.setIcon("img_task_moren_bg.png");
        taskGuideShowContentHandle.setTaskName("加载中...");
        taskGuideShowContentHandle.isShowLoading(true);

        //设置检测状态
        isDetetion = true;

        //开始获取任务
        planetLandTool.getRecommendTaskChange(type);
    }

    /**
     * 显示任务
     *
     * @param taskBase
     */
    protected void showTask(TaskBase taskBase){
        TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle)Factoray.getInstance().getTool("TaskGuideShowContentHandle");
        taskGuideShowContentHandle.isShowLoading(false);
        taskGuideShowContentHandle.hideNoShowTask();

        // Stored before pushDataStartDo, which reads the recommendation text from the field.
        this.taskBase = taskBase;
        //推送数据开始
        pushDataStartDo(this.taskBase);

        //发送配置完成消息
        sendRecommendCompleteMsg(currentRecommendExcuteTaskObjKey);
    }

    /**
     * 推送数据
     *
     * @param taskShowInfo
     */
    protected void pushDataStartDo(TaskBase taskShowInfo){

        // A null task changes nothing on screen and keeps the previous key.
        if (taskShowInfo != null){
            TaskGuideShowContentHandle taskGuideShowContentHandle = (TaskGuideShowContentHandle)Factoray.getInstance().getTool("TaskGuideShowContentHandle");

            taskGuideShowContentHandle.setRecommendReason(taskBase.getRecommendDes());

            taskGuideShowContentHandle.setIcon(taskShowInfo.getTaskIconOnlineUrl());
            taskGuideShowContentHandle.setTaskName(taskShowInfo.getTaskName());
            taskGuideShowContentHandle.setTagContent(taskShowInfo.getTaskTypeFlags());
            taskGuideShowContentHandle.setRewardMoney(taskShowInfo.getUserRewardMoney());

            // Kept so the completion message and later actions refer to the task now on screen.
            currentRecommendExcuteTaskObjKey = taskShowInfo.getObjKey();
        }
    }

    /**
     * 发送推荐完成消息
     *
     * @param objKey
     */
    protected void sendRecommendCompleteMsg(String objKey){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap parms = new HashMap<String, Object>();
        // The key is wrapped under "excuteTaskObjKey" inside a ControlMsgParam and addressed to
        // GuideV4ControlTaskGuide.
        parms.put("excuteTaskObjKey", objKey);
        controlMsgParam.setParam(parms);

        Factoray.getInstance().getMsgObject().sendMessage("GuideV4MsgCreateConentComplete", "GuideV4ControlTaskGuide", "", controlMsgParam);
    }
    //endregion
}
