/*
 * Handles claiming a task's reward money. "GetActivityTaskMoneyMsg" carries the task info and the
 * reward account. For accounts with the "ratio" rule, a sync request tagged with this component's
 * idCard is sent through PlanetLandTool; for all other accounts, completion is broadcast at once
 * with the account's money. A sync result addressed to idCard either broadcasts completion with
 * the GainPhaseReward model's money (code 0) or shows an error prompt. Confirming that prompt
 * resends the sync, using the task and account kept from the last start message.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityTaskInfo;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.model.activityRewardDetail.RewardAccount;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.planet.land.business.model.GainPhaseReward;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.frame.base.Factoray;

import java.util.HashMap;

/**
 * 处理领取任务奖励<br>
 * 1.如果是生产类，则说明需要同步网络模块<br>
 * 2.如果不是生产类，直接走正常流程
 *
 */
public class ActivityGetTaskMoneyHandle extends ComponentBase
{
    /**
     * Sent as "idCard" in the sync request; networkSucMsgHandle only accepts results whose id
     * equals this value, so changing it affects how results are routed back.
     */
    public static final String idCard="ActivityGetTaskMoneyHandle";
    /**
     * activityTaskInfo and rewardAccount hold the values of the latest start message until the
     * next one replaces them; the retry in networkErrResultHandle reuses them.
     */
    protected ActivityTaskInfo activityTaskInfo;
    protected RewardAccount rewardAccount;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if (!isHandle)
        {
            isHandle = startGetMoneyMsgHandle(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = networkSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = networkErrResultHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean networkSucMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if (id.equals(ActivityGetTaskMoneyHandle.idCard) && msg.equals("GainPhaseRewardSyncCompleteMsg"))
        {
            // The parameter is read as an Integer result code: 0 means success, and any other
            // value shows the error prompt.
            int code = (Integer) parameter;
            if (code == 0)
            {
                popShowHandle();
            }
            else
            {
                // The confirm message matched in networkErrResultHandle is this key followed by
                // "_确定消息", so the two strings must change together.
                netWorkErrTips("ActivityGetTaskMoneyHandle_reuqest_error");
            }
            isHandle = true;
        }
        return isHandle;
    }

    private void popShowHandle()
    {
        // On success, the amount broadcast is read from the GainPhaseReward model obtained from
        // the imported planet-land factory, not from rewardAccount; the message itself goes
        // through the abs factory, named in full.
        GainPhaseReward gainPhaseReward = (GainPhaseReward) Factoray.getInstance().getModel("GainPhaseReward");
        com.frame.abs.frame.base.Factoray.getInstance().getMsgObject().sendMessage("GetActivityTaskMoneyCompleteMsg", "", "", gainPhaseReward.getRewardMoney());
    }

    protected boolean networkErrResultHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if (id.equals("确定提示弹窗模板") &&
                msg.equals("ActivityGetTaskMoneyHandle_reuqest_error_确定消息"))
        {
            // A retry sends the same stored account and task again, so it can repeat any number of
            // times while errors keep coming back.
            syncHandle(rewardAccount, activityTaskInfo.getTaskObj());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean startGetMoneyMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if (msg.equals("GetActivityTaskMoneyMsg"))
        {
            // The parameter must be a HashMap holding an ActivityTaskInfo under "taskObj" and a
            // RewardAccount under "rewardAccount"; the casts fail on any other types.
            HashMap<String, Object> map = (HashMap<String, Object>) parameter;

            activityTaskInfo = (ActivityTaskInfo) map.get("taskObj");
            rewardAccount = (RewardAccount) map.get("rewardAccount");

            // Only the exact rule type "ratio" goes through the network sync; any other value pays
            // out rewardAccount's money directly.
            if (rewardAccount.getRewardRuleType().equals("ratio"))
            {
                //生产类
                syncHandle(rewardAccount, activityTaskInfo.getTaskObj());
            }
            else
            {
                //正常领取奖励
                com.frame.abs.frame.base.Factoray.getInstance().getMsgObject().sendMessage("GetActivityTaskMoneyCompleteMsg", "", "", rewardAccount.getRewardMoney());
            }

            isHandle = true;
        }
        return isHandle;
    }

    private void syncHandle(RewardAccount rewardAccount, TaskBase taskBase)
    {
        // The request carries idCard for routing the result back, the task, and the account's
        // maximum money and prop; it is sent with an empty id as "GainPhaseRewardSyncMsg".
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> map = new HashMap<String, Object>();
        controlMsgParam.setParam(map);

        map.put("idCard", idCard);
        map.put("taskBase", taskBase);
        map.put("maxRewardMoney",rewardAccount.getMaxRewardMoney());
        map.put("rewardProp",rewardAccount.getRewardProp());

        PlanetLandTool planetLandTool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
        planetLandTool.sendSDKMsg("", "GainPhaseRewardSyncMsg", controlMsgParam);
    }
}
