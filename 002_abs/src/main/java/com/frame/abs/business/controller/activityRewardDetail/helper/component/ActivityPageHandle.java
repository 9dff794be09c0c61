/*
 * Drives the limited-time reward popup. The open message resets the reward record, converts the
 * task from its map parameter, records it, logs the popup interval and opens the popup in normal
 * mode. The completion message converts its task the same way but skips the reset, then opens the
 * popup in completion mode showing the finished task. A close click is refused with a toast while
 * a reward is playing or while none of the close conditions holds. The text helpers choose
 * descriptions by account type and fill placeholders. The account for the next reward is looked up
 * by completed count plus one, with the count-0 entry as fallback.
 */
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

public class ActivityPageHandle extends ComponentBase
{
    private ActivityRewardRecord activityRewardRecord;
    private ActivityRewardDetail activityRewardDetail;

    public ActivityPageHandle()
    {
        // Both models are fetched once when the component is built and used by every handler.
        activityRewardRecord = (ActivityRewardRecord) Factoray.getInstance().getModel("ActivityRewardRecord");
        activityRewardDetail = (ActivityRewardDetail) Factoray.getInstance().getModel("ActivityRewardDetail");
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle=false;

        if(!isHandle){
            isHandle=pageOpenMsgHandle(id,msg,parameter);
        }

        if(!isHandle){
            isHandle=taskCompleteMsgHandle(id,msg,parameter);
        }

        if(!isHandle){
            isHandle=closeClickMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(msg.equals("ActivityPageOpenMsg")){
            activityRewardRecord.initData();

            // The parameter must be a HashMap; if "taskObj" is missing, handling ends after
            // initData has already reset the record.
            TaskBase taskObj = (TaskBase) ((HashMap) parameter).get("taskObj");
            if(taskObj==null){
                // Returning true claims the message even though no popup opens, so later handlers
                // never see it.
                return true;
            }

            ActivityTaskInfo activityTaskInfo= CreatActivityTaskInfoTool.getInstance().creatActivityTaskInfoObj(taskObj);
            if(activityTaskInfo==null){
                // A null conversion result likewise ends handling silently while still reporting
                // the message as consumed.
                return true;
            }

            //记录任务
            activityRewardRecord.setNowTaskObj(activityTaskInfo);

            {//动态弹窗间隔记录
                PopIntervalRecord popIntervalRecord= (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");
                // The interval is recorded for GainTenMoneyPop only on this open path, not on the
                // completion path.
                popIntervalRecord.showSucHandle(GainTenMoneyPop.class);
            }

            //弹窗开启
            pageOpenHelper(false);

            isHandle=true;
        }
        return isHandle;
    }

    protected boolean taskCompleteMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(msg.equals("ActivityPageCompleteUpdateMsg")){
            // Here the parameter is the TaskBase itself, not a map.
            TaskBase taskBase=(TaskBase)parameter;

            ActivityTaskInfo activityTaskInfo= CreatActivityTaskInfoTool.getInstance().creatActivityTaskInfoObj(taskBase);
            if(activityTaskInfo==null){
                return true;
            }

            //记录任务
            activityRewardRecord.setNowTaskObj(activityTaskInfo);

            //弹窗开启
            pageOpenHelper(true);

            isHandle=true;
        }

        return isHandle;
    }

    protected boolean closeClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(id.equals("宝藏限时福利弹窗-关闭按钮")&&
                msg.equals("MSG_CLICK")){

            // The playing check runs first, so its message wins over the close-condition message.
            if(activityRewardRecord.isPlaying()){
                //任务奖励播放中
                toastTips(activityRewardDetail.getTaskPlayingNoCloseDesc());
                return true;
            }

            if(!isCanClose()){
                toastTips(getNoCloseDes());
                return true;
            }

            ActivityRewardDetailPageManage.closePop();

            isHandle=true;
        }

        return isHandle;
    }

    /**
     *
     * @param isCompleteTask
     *            true:是完成任务后打开的弹窗
     */
    private void pageOpenHelper(boolean isCompleteTask)
    {
        ActivityRewardDetailPageManage.openPop();
        ActivityRewardDetailPageManage.setState(isCompleteTask,false);
        ActivityRewardDetailPageManage.setBackground(getBackGround());

        if (isCompleteTask)
        {
            // Completion mode fills its views from the record's last task rather than directly
            // from the task just converted.
            ActivityTaskInfo activityTaskInfo = activityRewardRecord.getLastTaskObj();

            //任务图片
            ActivityRewardDetailPageManage.setCompleteTaskIcon(activityTaskInfo.getTaskIcon());
            //顶部描述
            ActivityRewardDetailPageManage.setCompleteTaskTitle(getCompleteTaskTitle(activityTaskInfo.getTaskName()));
            //金钱
            ActivityRewardDetailPageManage.setTaskMoney(activityTaskInfo.getTaskMoney()+"元");
            //描述
            ActivityRewardDetailPageManage.setTaskDes(getCompleteTaskDes(1));
        }
        else
        {
            // Normal mode hides the close button; the timer below shows it again.
            ActivityRewardDetailPageManage.setCloseButtonShow(false);
            ActivityRewardDetailPageManage.setNormalTitle(activityRewardDetail.getWindowTopDesc());
            ActivityRewardDetailPageManage.setTaskDes("");
        }

        setMoney();

        //关闭按钮显示---通过定时器控制
        TimerTool timerTool = new TimerTool();
        // The configured time is multiplied by 1000, e.g. 5 becomes 5000 for setDelyTime; the
        // timer is started in both modes.
        timerTool.setDelyTime(activityRewardDetail.getCloseButtonShowTime() * 1000);
        timerTool.setRunCount(1);
        timerTool.setSpaceTime(1000);
        timerTool.setCallBack(new TimerTool.TimerCallback()
        {
            @Override
            public void onTimer(String idCard, int tiggerCount)
            {
                ActivityRewardDetailPageManage.setCloseButtonShow(true);
            }

        });
        timerTool.openTimer();

        //初始
        Factoray.getInstance().getMsgObject().sendMessage("ActivityPageInitMsg","","","");
        if(isCompleteTask){
            Factoray.getInstance().getMsgObject().sendMessage("ActivityPageCloseCountDownMsg","","","");
        }
    }

    private String getCompleteTaskTitle(String taskName){
        String des="";

        RewardAccount rewardAccount = activityRewardRecord.getLastTaskRewardAccount();
        // The title uses the record's last reward account, while the description and background
        // use getNowRewardAccount, which is chosen from the configuration by count.
        if(rewardAccount.getAccountType().equals("toWithdraw")){
            //余额提现
            des=activityRewardDetail.getCompleteTaskRewardWithdrawDesc();
        }else{
            //纯余额
            des=activityRewardDetail.getCompleteTaskToBalanceDesc();
        }

        // replace substitutes every occurrence of the literal "taskName"; the contains check only
        // skips a call that would change nothing.
        if(des.contains("taskName")){
            des=des.replace("taskName",taskName);
        }

        return des;
    }

    private String getCompleteTaskDes(int num){
        String des="";

        RewardAccount rewardAccount = getNowRewardAccount();

        if(rewardAccount.getAccountType().equals("toWithdraw")){
            //余额提现
            des=activityRewardDetail.getContinueTaskToWithdrawDesc();
        }else{
            //纯余额
            des=activityRewardDetail.getContinueTaskToBalanceDesc();
        }

        // Every occurrence of "number" is replaced with num, e.g. "do number more" with 1 becomes
        // "do 1 more".
        if(des.contains("number")){
            des=des.replace("number",""+num);
        }

        return des;
    }

    private String getBackGround(){
        String bg="";

        // The background depends on the account type for the next reward count.
        RewardAccount rewardAccount = getNowRewardAccount();
        if(rewardAccount.getAccountType().equals("toWithdraw")){
            //余额提现
            bg="img_xrxs_dialog_bg2.png";
        }else{
            //纯余额
            bg="img_xrxs_dialog_bg3.png";
        }

        return bg;
    }


    /**
     *
     * @return
     *          true:可关闭--可关闭的条件：手动关闭、剩余时间小于等于0、任务可展示数量小于等于0、已完成任务数达到活动任务数
     *          <br>
     *          false:不可关闭
     */
    private boolean isCanClose(){
        // 手动关闭
        boolean isClose=activityRewardDetail.isClose();
        // 剩余时间小于等于0
        boolean timeCondition=getCountDownTime()<=0;
        //任务可展示数量小于等于0
        boolean userNumCondition=activityRewardDetail.getTaskMaxShowCount()<=0;
        //已完成任务数达到活动任务数
        boolean completeNumCondition=activityRewardDetail.getCompleteTaskCount()>=activityRewardDetail.getActivityCompleteTaskCount();

        // Any single condition allows closing, e.g. an end time that has passed makes the popup
        // closable even with tasks left.
        boolean isCanClose=isClose||timeCondition||userNumCondition||completeNumCondition;

        return isCanClose;
    }

    private String getNoCloseDes(){
        String meessage=activityRewardDetail.getNoCloseDesc();

        // An empty configured text gives an empty toast.
        if(SystemTool.isEmpty(meessage)){
            meessage="";
        }else{
            if(meessage.contains("needTime")){
                // On API 26 and above the end time in seconds is converted to milliseconds for
                // calculateRemainingTime; below that, the remaining seconds are formatted instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //api26以上
                    long endMis = (activityRewardDetail.getEndTime())*1000L;
                    meessage=meessage.replace("needTime",SystemTool.calculateRemainingTime(endMis));
                } else {
                    //自己算
                    long countDownTime = getCountDownTime();
                    meessage=meessage.replace("needTime",SystemTool.timeSecendDisplayToString(countDownTime));
                }
            }

        }

        return meessage;
    }

    /**
     * 获取剩余时间，单位：秒<br>
     * @return 剩余时间，0代表到结束时间了
     */
    private long getCountDownTime(){
        long remainingTime=0;

        long powerEndTime= activityRewardDetail.getEndTime();
        // The end time is in seconds; a non-positive end time leaves 0, which makes isCanClose
        // true. E.g. an end of 1000 with the clock at 940000 ms gives 1000 - 940 = 60.
        if(powerEndTime>0){
            long difSac=powerEndTime- SystemTool.currentTimeMillis()/1000;
            if(difSac>0){
                //仍未到结束时间
                remainingTime=difSac;
            }
        }

        return remainingTime;
    }

    private RewardAccount getNowRewardAccount(){
        RewardAccount rewardAccount=null;

        // The next reward is the completed count plus one, e.g. 2 completed looks for rewardCount
        // 3; the result is null when neither this entry nor a count-0 entry exists.
        int rewardCount=activityRewardDetail.getCompleteTaskCount()+1;
        ArrayList<RewardAccount> rewardAccountObjList = activityRewardDetail.getRewardAccountObjList();

        //找到对应数据
        for(RewardAccount ra:rewardAccountObjList){
            if(ra.getRewardCount()==rewardCount){
                rewardAccount=ra;
                break;
            }
        }

        //找不到对应列的数据使用配置为0的
        if(rewardAccount==null){
            for(RewardAccount ra:rewardAccountObjList){
                if(ra.getRewardCount()==0){
                    rewardAccount=ra;
                    break;
                }
            }
        }

        return rewardAccount;
    }

    private void setMoney(){
        //设置值
        ActivityMoneyShowTool.setActivityPopMoney();
    }

}
