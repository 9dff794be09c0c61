package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import android.os.Build;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityMoneyShowTool;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityRewardRecord;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityTaskInfo;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.CreatActivityTaskInfoTool;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.model.activityRewardDetail.RewardAccount;
import com.frame.abs.business.model.popconfig.GainTenMoneyPop;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.view.activityRewardDetail.ActivityRewardDetailPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPageHandle extends ComponentBase {
    /**
     * Record of the task shown on the page (current and last task, playing and error flags),
     * fetched from the model factory when this handler is created and shared with the other
     * activity tools that read it.
     */
    private ActivityRewardRecord activityRewardRecord = (ActivityRewardRecord) Factoray.getInstance().getModel("ActivityRewardRecord");
    /**
     * Activity configuration that every text, timing and close rule below reads: descriptions, end
     * time, close-button delay and task counts.
     */
    private ActivityRewardDetail activityRewardDetail=(ActivityRewardDetail) Factoray.getInstance().getModel("ActivityRewardDetail");
    @Override
    public boolean receiveMsg(String sender, String msg, Object info) {
        boolean isHandle=false;
        if(!isHandle)
        {
            isHandle=pageOpenMsgHandle(sender,msg,info);
        }//开启页面
        if(!isHandle)
        {
            isHandle=taskCompleteMsgHandle(sender,msg,info);
        }//回调，任务完成
        if(!isHandle)
        {
            isHandle=closeClickMsgHandle(sender,msg,info);
        }//关闭页面
        return isHandle;
    }

    /**弹出页面开启*/
    protected boolean pageOpenMsgHandle(String sender, String msg, Object info)
    {
        boolean isHandle=false;
        //监听弹出ActivityCompleteTaskPop页面消息
        if(msg.equals("ActivityPageOpenMsg"))
        {
            // The record is reset before the task is read, so even an open message without a
            // usable task clears the previous state.
            activityRewardRecord.initData();
            //获取被点击的任务对象
            HashMap<String, Object> parameter=(HashMap<String, Object>) info;
            TaskBase taskObj= (TaskBase) parameter.get("taskObj");
            if(taskObj==null)
            {
                // Returning true with nothing shown still consumes the message, so the later
                // handlers are not tried for it.
                return true;
            }
            ActivityTaskInfo activityTaskInfo = CreatActivityTaskInfoTool.getInstance().creatActivityTaskInfoObj(taskObj);
            if(activityTaskInfo==null){
                return true;
            }
            activityRewardRecord.setNowTaskObj(activityTaskInfo);
            PopIntervalRecord popIntervalRecord=(PopIntervalRecord)Factoray.getInstance().getModel("PopIntervalRecord");
            // Marks a successful show in the pop interval record under the GainTenMoneyPop key,
            // before the page is built.
            popIntervalRecord.showSucHandle(GainTenMoneyPop.class);
            pageOpenHelper(false);
            isHandle=true;
        }
        return isHandle;
    }
    /**领取奖励完成后开启页面*/
    protected boolean taskCompleteMsgHandle(String sender, String msg, Object info)
    {
        boolean isHandle=false;
        //监听任务完成后更新页面消息
        if(msg.equals("ActivityPageCompleteUpdateMsg"))
        {
            // Unlike the open message, info here is the task object itself, not a map.
            TaskBase taskBase = (TaskBase) info;
            ActivityTaskInfo activityTaskInfo = CreatActivityTaskInfoTool.getInstance().creatActivityTaskInfoObj(taskBase);
            if(activityTaskInfo==null){
                return true;
            }
            activityRewardRecord.setNowTaskObj(activityTaskInfo);
            // Opens the page in its completion layout, which reads the record's last task object
            // rather than the one just set.
            pageOpenHelper(true);
            isHandle=true;
        }
        return isHandle;
    }
    /**关闭页面窗口*/
    protected boolean closeClickMsgHandle(String sender, String msg, Object info)
    {
        boolean isHandle=false;
        //监听关闭按钮点击消息
        if(sender.equals("宝藏限时福利弹窗-关闭按钮") && msg.equals("MSG_CLICK"))
        {
            // While a task is running, closing is refused; the error flag lifts this block and the
            // next one, so a failed run never traps the user.
            if(activityRewardRecord.isPlaying() && !activityRewardRecord.isError())
            {
                toastTips(activityRewardDetail.getTaskPlayingNoCloseDesc());
                return true;
            }//任务进行中，不能关闭页面
            // Even when no task is running, the page stays open until isCanClose allows it; the
            // toast then fills in the remaining time.
            if(!isCanClose() && !activityRewardRecord.isError())
            {
                toastTips(getNoCloseDes());
                return true;
            }
            ActivityRewardDetailPageManage.closePop();
            isHandle=true;
        }
        return isHandle;
    }

    /**弹出页面帮助类，开启页面，发送消息*/
    private void pageOpenHelper(boolean isCompleteTask)
    {
        // The pop is opened before its state, background and texts are set, so each setter acts on
        // the page that is showing.
        ActivityRewardDetailPageManage.openPop();//开启页面
        ActivityRewardDetailPageManage.setState(isCompleteTask,false);//设置弹出页面状态
        ActivityRewardDetailPageManage.setBackground(getBackGround());//设置背景图片
        if(isCompleteTask)
        {
            //获取完成任务数据对象
            ActivityTaskInfo activityTaskInfo= activityRewardRecord.getLastTaskObj();
            ActivityRewardDetailPageManage.setCompleteTaskIcon(activityTaskInfo.getTaskIcon());//设置任务完成图标
            ActivityRewardDetailPageManage.setCompleteTaskTitle(getCompleteTaskTitle(activityTaskInfo.getTaskName()));//设置任务完成标题
            ActivityRewardDetailPageManage.setTaskMoney(activityTaskInfo.getTaskMoney()+"元");//设置奖励
            // The continue text is built with 1 as the count, so a "number" placeholder always
            // reads 1 here.
            ActivityRewardDetailPageManage.setTaskDes(getCompleteTaskDes(1));//设置任务完成描述，继续探险

        }//任务完成状态页面
        else
        {
            // The close button starts hidden in the list layout; the timer below shows it in both
            // layouts.
            ActivityRewardDetailPageManage.setCloseButtonShow(false);//设置关闭按钮不显示
            ActivityRewardDetailPageManage.setNormalTitle(activityRewardDetail.getWindowTopDesc());//设置普通弹窗标题
            ActivityRewardDetailPageManage.setTaskDes("");//设置普通弹窗描述
        }//任务列表状态页面
        setMoney();//重新设置总钱数

        //打开定时器，延时后显示关闭按钮
        TimerTool timerTool = new TimerTool();
        // The configured delay is in seconds and the timer takes milliseconds, so a setting of 3
        // gives 3000 ms; a run count of 1 fires the callback once.
        timerTool.setDelyTime(activityRewardDetail.getCloseButtonShowTime()*1000);
        timerTool.setRunCount(1);
        timerTool.setSpaceTime(1000);
        timerTool.setCallBack(new TimerTool.TimerCallback() {
            @Override
            public void onTimer(String iTag, int iCount) {
                ActivityRewardDetailPageManage.setCloseButtonShow(true);
            }
        });
        timerTool.openTimer();
        //发送页面初始化消息
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPageInitMsg","","", "");
        if(isCompleteTask)
        {
            Factoray.getInstance().getMsgObject().sendMessage("ActivityPageCloseCountDownMsg","","", "");

        }
    }
    /**获取任务完成的标题*/
    private String getCompleteTaskTitle(String taskName)
    {
        String des;
        // The title template depends on the last completed task's reward account: "toWithdraw"
        // selects the withdraw text, and any other type selects the balance text.
        RewardAccount rewardAccount=activityRewardRecord.getLastTaskRewardAccount();
        if(rewardAccount.getAccountType().equals("toWithdraw"))
        {
            des=activityRewardDetail.getCompleteTaskRewardWithdrawDesc();
        }//奖励到提现钱包
        else
        {
            des=activityRewardDetail.getCompleteTaskToBalanceDesc();
        }//奖励到红包钱包
        if(des.contains("taskName"))
        {
            // Every literal "taskName" is replaced, so "Finished taskName" with the name "Sign In"
            // becomes "Finished Sign In".
            des=des.replace("taskName",taskName);
        }//加入任务名称
        return des;
    }
    /**获取任务继续的描述*/
    private String getCompleteTaskDes(int num)
    {

        // Unlike the title, this text uses the account for the next task count, taken from
        // getNowRewardAccount.
        RewardAccount rewardAccount=getNowRewardAccount();
        String  des;
        if(rewardAccount.getAccountType().equals("toWithdraw"))
        {
            des=activityRewardDetail.getContinueTaskToWithdrawDesc();
        }//奖励到提现钱包的描述
        else{
            des=activityRewardDetail.getContinueTaskToBalanceDesc();
        }//奖励到红包钱包的描述
        if(des.contains("number"))
        {
            des=des.replace("number",""+num);
        }//加入任务数量
        return des;
    }

    /**根据当前的奖励账户，选择窗口背景*/
    private String getBackGround()
    {
        // The background follows the same "toWithdraw" test against the next task's reward
        // account.
        RewardAccount rewardAccount=getNowRewardAccount();
        if(rewardAccount.getAccountType().equals("toWithdraw"))
        {
            return "img_xrxs_dialog_bg2.png";
        }//奖励到提现钱包
        return "img_xrxs_dialog_bg3.png";//奖励到红包钱包
    }



    /**判断页面是否能够关闭*/
    private boolean isCanClose() {
        // The page may close if any one of these holds: the close flag is set, the countdown has
        // reached zero, the max show count is zero or less, or the completed count has reached the
        // required activity count.
        if ((activityRewardDetail.isClose() || getCountDownTime() <= 0L || activityRewardDetail.getTaskMaxShowCount() <= 0 || activityRewardDetail.getCompleteTaskCount() >= activityRewardDetail.getActivityCompleteTaskCount())) {
            return true;
        }
        return false;
    }

    /**用于设置弹窗无法关闭的描述*/
    private String getNoCloseDes()
    {
        String s = activityRewardDetail.getNoCloseDesc();
        // A missing or empty description gives an empty toast text, and no placeholder work is
        // done.
        if(SystemTool.isEmpty(s))
        {
            s="";
            return s;
        }
        if(s.contains("needTime"))
        {
            String countDownTime = "";
            // On API 26 and later, the remaining time is computed from the end time converted to
            // milliseconds; older versions format the seconds from getCountDownTime.
            if(Build.VERSION.SDK_INT >=26)
            {
                countDownTime = SystemTool.calculateRemainingTime(activityRewardDetail.getEndTime() * 1000L);
            }else {
                countDownTime = SystemTool.timeSecendDisplayToString(getCountDownTime());
            }
            s=s.replace("needTime", countDownTime);
        }
        return s;
    }

    /**根据结束时间，计算倒计时时间，返回值为s,外部需要转换成hh:mm:ss的格式*/
    private long getCountDownTime() {
        // The end time is in seconds and is compared with the current time in seconds.
        long startTime = activityRewardDetail.getEndTime();
        if (startTime > 0L) {
            long currentTime = SystemTool.currentTimeMillis() / 1000L;
            long difTime = startTime - currentTime;
            // With an end time of 1000 and a current time of 940, this returns 60; a past end
            // time, or an end time of zero or less, gives 0.
            return difTime > 0L ? difTime : 0;
        }
        return 0L;
    }
    /**获取当前完成任务数量对应的奖励账户*/
    private RewardAccount getNowRewardAccount()
    {
        RewardAccount rewardAccountTemp=null;
        // The account is matched to the task about to be completed: with 2 tasks done, it looks
        // for rewardCount 3.
        int nowCompleteTaskCount=activityRewardDetail.getCompleteTaskCount()+1;
        ArrayList<RewardAccount> rewardAccountList= activityRewardDetail.getRewardAccountObjList();
        for(RewardAccount rewardAccountTask:rewardAccountList)
        {
            if(rewardAccountTask.getRewardCount()==nowCompleteTaskCount)
            {
                rewardAccountTemp=rewardAccountTask;
                break;
            }
        }//完成任务上升，rewardCount值也增加的情况
        // If no entry has that count, the first entry with rewardCount 0 serves as the default;
        // when neither exists, the result is null.
        if(rewardAccountTemp==null)
        {
            for(RewardAccount rewardAccountTask:rewardAccountList)
            {
                if(rewardAccountTask.getRewardCount()==0)
                {
                    rewardAccountTemp=rewardAccountTask;
                    break;
                }
            }
        }//未找到对应数量时，取rewardCount等于0的账户
        return rewardAccountTemp;
    }

    /**设置钱数信息*/
    private void setMoney()
    {
        // Total money on the page is refreshed by the shared money tool, which reads the activity
        // models itself.
        ActivityMoneyShowTool.setActivityPopMoney();
    }


}
