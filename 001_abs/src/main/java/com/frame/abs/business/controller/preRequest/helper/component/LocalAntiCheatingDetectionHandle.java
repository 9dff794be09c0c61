/*
 * Runs a fixed chain of local device checks (VPN, a flagged installed app, developer mode, virtual
 * machine) whenever its timer fires, provided popIntervalRecord allows the LocalAntiCheating popup
 * to show. The first failing check opens an abnormal popup carrying an idCard and a type, and the
 * run stops there. If every check passes, or the popup is not allowed, it sends
 * MonitorPopNoOpenMsgHandle to receiveObjKey. Replies from the popup come back through receiveMsg.
 * A retry reply closes the popup and reruns the whole chain. A modify reply starts the uninstall
 * flow or opens developer settings.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.popconfig.LocalAntiCheating;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.planet.land.business.tool.TaskAntiCheatingTool;
import com.planet.land.frame.iteration.tools.DeviceInfoGetTool;
import com.planet.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;

import java.util.HashMap;

/**
 * description ：一般信息反规则检测实现类
 */
public class LocalAntiCheatingDetectionHandle extends CustomApplicationMonitorBase{
    /**
     * Shared throttle record: startExecute asks it whether the popup may show, and showErrTipsV2
     * records each show in it.
     */
    protected PopIntervalRecord popIntervalRecord;

    public LocalAntiCheatingDetectionHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
        popIntervalRecord = (PopIntervalRecord)Factoray.getInstance().getModel("PopIntervalRecord");
    }

    @Override
    public boolean receiveMsg(String errType, String msg, Object parameter) {
        // The base class gets the first chance at the message, then the retry handler, then the
        // modify handler, and the first one that returns true wins.
        boolean isHandle =  super.receiveMsg(errType, msg, parameter);
        if(!isHandle)
        { isHandle = errPopTipsMsgHandle(errType, msg, parameter);}
        if(!isHandle)
        { isHandle = changeTipsMsgHandle(errType, msg, parameter);}
        return isHandle;
    }

    /**
     * 修改提示类消息程序执行处理
     * @param errType
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean changeTipsMsgHandle(String errType, String msg, Object parameter){
        boolean isHandle=false;
        // Only modify replies land here. Code 001 starts the uninstall flow, 002 opens developer
        // settings, and 003 to 005 are consumed without action. 006 is not listed, so it returns
        // false.
        if(msg.equals("ImmediatelyModifyMsg")){
            if(errType.equals("LocalAntiCheatingDetectionHandle001")){
                guideUnloadApp();
                isHandle=true;
            }
            else if(errType.equals("LocalAntiCheatingDetectionHandle002"))
            {
                //前往打开开发者模式
                SystemTool.openDevelopment(EnvironmentTool.getInstance().getActivity());
                isHandle=true;
            }
            else if(errType.equals("LocalAntiCheatingDetectionHandle003"))
            {
                //暂时未做处理
                isHandle=true;
            }
            else if(errType.equals("LocalAntiCheatingDetectionHandle004"))
            {
                //暂时未做处理
                isHandle=true;
            }
            else if(errType.equals("LocalAntiCheatingDetectionHandle005"))
            {
                //暂时未做处理
                isHandle=true;
            }
        }
        return isHandle;
    }

    /**
     * 引导用户卸载相关app
     */
    protected void guideUnloadApp()
    {
        TaskAntiCheatingTool tool= (TaskAntiCheatingTool) com.planet.land.frame.base.Factoray.getInstance().getTool("TASK_ANTI_CHEATING_TOOL");
        // The package comes from the same tool whose app name isAbnormalApp shows in the popup, so
        // the app being uninstalled matches the one the user was told about.
        String packageName=tool.getNoPassPackageName();
        UninstallSoftTool uninstallSoftTool = (UninstallSoftTool)com.planet.land.frame.base.Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool);
        uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(),packageName);
    }

    /**
     * 异常提示类消息处理
     * @param type
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean errPopTipsMsgHandle(String type, String msg, Object parameter){
        boolean isHandle=false;
        // A retry reply for any of codes 001 to 006 closes the popup and restarts the chain from
        // the VPN step.
        if(msg.equals("ImmediatelyRetryMsg")){
            if(type.equals("LocalAntiCheatingDetectionHandle001")){
                isHandle=true;
            }
            else if(type.equals("LocalAntiCheatingDetectionHandle002")){
                isHandle=true;
            }
            else if(type.equals("LocalAntiCheatingDetectionHandle003")){
                isHandle=true;
            }
            else if(type.equals("LocalAntiCheatingDetectionHandle004")){
                isHandle=true;
            }
            else if(type.equals("LocalAntiCheatingDetectionHandle005")){
                isHandle=true;
            }
            else if(type.equals("LocalAntiCheatingDetectionHandle006")){
                isHandle=true;
            }
            if(isHandle)
            {  closeErrTipsV2();
                startExecute();
            }
        }
        return isHandle;
    }

    /**
     * 开始执行反作弊检测
     */
    public void startExecute(){
        // When throttled, it reports the same message as a full pass, so no checks run and no
        // popup appears.
        if(!popIntervalRecord.isCanShow(LocalAntiCheating.class)){
            Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle",receiveObjKey,"","");
            return;
        }

        boolean isPass;

        //检测是否打开VPN
        isPass=isOpenVPN() ? false : true;;
        if(!isPass)
        {
            showErrTipsV2("LocalAntiCheatingDetectionHandle006","请关闭VPN后重试！","3");
            return;
        }

        //检测是否安装了异常app（提示已在检测中弹出）
        isPass=isAbnormalApp() ? false : true;
        // No popup here because isAbnormalApp has already shown one with the app name.
        if(!isPass)
        {
            return;
        }

        //检测是否打开开发者模式
        isPass=isOpenDeveloper() ? false : true;
        if(!isPass)
        {
            showErrTipsV2("LocalAntiCheatingDetectionHandle002","请关闭开发者模式后重试！","3");
            return;
        }

        //检测是否使用虚拟机
        isPass=isVirtual() ? false : true;
        if(!isPass)
        {
            showErrTipsV2("LocalAntiCheatingDetectionHandle003","请勿使用虚拟机！","2");
            return;
        }

        // Reached only when all four checks pass.
        Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle",receiveObjKey,"","");
    }

    /**
     * 监测到存在已安装的异常app
     * @return
     */
    protected boolean isAbnormalApp()
    {
        boolean hasAbnormal;
        // Any non-empty name counts as a flagged app, and the name is inserted into the tip text.
        TaskAntiCheatingTool tool= (TaskAntiCheatingTool) com.planet.land.frame.base.Factoray.getInstance().getTool("TASK_ANTI_CHEATING_TOOL");
        String name=tool.getNoPassAppName();
        if(!SystemTool.isEmpty(name))
        {
            showErrTipsV2("LocalAntiCheatingDetectionHandle001","请卸载"+name+"后重试！","3");
            hasAbnormal=true;
        }
        else
        {   hasAbnormal=false; }
        return hasAbnormal;
    }

    /**
     * 监测是否打开VPN连接
     * @return
     */
    protected boolean isOpenVPN()
    {
     return DeviceInfoGetTool.hasVPN(EnvironmentTool.getInstance().getApplicationContext());
    }

    /**
     * 检测是否开启开发者模式
     *@return
     */
    protected boolean isOpenDeveloper(){
        return DeviceInfoGetTool.isOpenDeveloper(EnvironmentTool.getInstance().getApplicationContext());
    }

    /**
     * 检测是否是开启的虚拟机环境
     * @return
     */
    protected boolean isVirtual()
    {
        return DeviceInfoGetTool.isVirtual(EnvironmentTool.getInstance().getApplicationContext());
    }


    /**
     * 检测是否没有安装sim卡
     * @return
     */
    protected boolean isNoHaveSIMCard()
    {
        // Inverts isInstallSIM, so true means no SIM card was found.
        return !DeviceInfoGetTool.isInstallSIM(EnvironmentTool.getInstance().getApplicationContext());
    }

    /**
     * 检测是否已root
     * @return
     */
    protected boolean isOpenRoot(){
        return DeviceInfoGetTool.isRoot();
    }

    @Override
    public boolean isCustomStop() {
        // Always false, so this handler never requests a stop by a condition of its own.
        return false;
    }

    @Override
    public boolean isTimeToolHandle() {
        return true;
    }

    @Override
    public void timeToolHandle() {
        // Each timer tick reruns the full check chain.
        startExecute();
    }

    @Override
    public void networkSucHandle() {
    }

    //region overwrite 重写

    @Override
    protected void showErrTipsV2(String idCard,String content,String type) {
        // The show is recorded before the popup message is sent, so later isCanShow calls see it.
        popIntervalRecord.showSucHandle(LocalAntiCheating.class);
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> map = new HashMap<>();
        controlMsgParam.setParam(map);
        // idCard carries the code (001 to 006) that the retry and modify handlers match against.
        map.put("idCard", idCard);
        map.put("type", type);
        map.put("abnormalTipsTxt", content);
        Factoray.getInstance().getMsgObject().sendMessage("OpenAbnormalPopupMsg", "", "", controlMsgParam);
    }

    @Override
    protected void closeErrTipsV2() {
        Factoray.getInstance().getMsgObject().sendMessage("CloseAbnormalPopupMsg", "", "", "");
    }

    //endregion
}
