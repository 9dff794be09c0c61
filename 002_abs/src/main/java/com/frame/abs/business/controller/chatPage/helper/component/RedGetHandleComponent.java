/*
 * Takes a tap on a red packet chat message through to paying out its reward. A tap stores the
 * message in redMsgObj. If it cannot be claimed, the bubble is marked open as "all claimed".
 * Otherwise, outside audit mode RedAwardGetMsg is sent, and in audit mode message display pauses
 * and a rewarded video or interstitial ad is requested. When the ad completes, getRed shows
 * loading and starts a download sync tagged with idCard. On a success code the bubble is marked
 * claimed, the account is updated, and either the record page opens or a fly-in animation plays.
 * Other codes go to ErrCodeTool, and a network failure offers a retry that calls getRed again.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import android.graphics.Point;
import android.view.View;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.TaskShowConfig;
import com.frame.abs.business.model.chatPage.ProbabilityRedMsgInfo;
import com.frame.abs.business.model.chatPage.RedMsgBase;
import com.frame.abs.business.model.redAwardPage.RedRewardData;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.chatPage.GroupAdGetTool;
import com.frame.abs.business.tool.chatPage.RedGetAnimTool;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.chatPage.ChatPageMsgViewManage;
import com.frame.abs.business.view.chatPage.ChatPageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.HashMap;
import java.util.Objects;

public class RedGetHandleComponent extends ComponentBase {
    public final static String idCard="RedGetHandleComponent";

    /**
     * Set only by a tap; isCanGet, getRed and the success path read it, so they act on whichever
     * packet was tapped last.
     */
    protected RedMsgBase redMsgObj;//当前点击的红包消息对象
    protected GroupAdGetTool groupAdGetToolObj;
    protected TaskShowConfig taskShowConfig;

    /**
     * The ad tool is fetched once here and reused for every ad code lookup.
     */
    public RedGetHandleComponent(){
        super();
        groupAdGetToolObj=(GroupAdGetTool) Factoray.getInstance().getTool("GroupAdGetTool");
        taskShowConfig=(TaskShowConfig) Factoray.getInstance().getModel("TaskShowConfig");
    }
    /**
     * The handlers are tried in order and the first true result stops the chain. Several of them
     * match on msg alone and ignore id.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if(!isHandle){
            isHandle=redMsgClickMsgHandle( id,  msg,  parameter);
        }
        if(!isHandle){
            isHandle=insertAdCompleteMsgHandle( id,  msg,  parameter);
        }
        if(!isHandle){
            isHandle=redVideoCompleteHandle( id,  msg,  parameter);
        }
        if(!isHandle){
            isHandle=syncSucMsgHandle( id,  msg,  parameter);
        }
        if(!isHandle){
            isHandle=syncFailMsgHandle( id,  msg,  parameter);
        }
        if(!isHandle){
            isHandle=syncFailRetryMsgHandle( id,  msg,  parameter);
        }
        if(!isHandle){
            isHandle=startPlayAwardAnimMsgHandle( id,  msg,  parameter);
        }
        return isHandle;
    }

    /**
     * 同步成功消息
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncSucMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(id.equals(idCard)&&msg.equals("DataSynchronizerDowload")){

            loaddingClose();

            HashMap<String,String> hashMap=(HashMap<String,String>) parameter;
            // Objects.equals keeps a missing errCode, which is null, from throwing; it falls into
            // the error branch instead.
            if(Objects.equals(hashMap.get("errCode"), "10000")){//加载完成
                awardSucHandle();
            }else{
                // Display may have been paused by redClickHandle, so it resumes here before the
                // error is handed to ErrCodeTool.
                sendMsgStartShowMsg();//  开启消息轮询
                //错误码处理
                ErrCodeTool errCodeTool=(ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle(hashMap.get("errCode"),hashMap.get("errMsg"));
            }

            isHandle=true;
        }
        return isHandle;
    }

    /**
     * 同步失败消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncFailMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(id.equals(idCard)&&msg.equals("DataSynchronizerDowloadFail")){
            loaddingClose();
            // syncFailRetryMsgHandle listens for this key with "_确定消息" appended, coming from the
            // confirm popup.
            String customMsg="RedGetHandleComponent_stateMachineFailMsgHandle_error";//定义自己的回调处理连接Key

            TipsManage tipsObj=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            String content="网络异常，请点击重试！";
            tipsObj.setTipsInfo(content);//弹窗内容
            tipsObj.setSureText("重试");
            tipsObj.setUserData(customMsg);
            tipsObj.showSureTipsPage();//展示页面
            tipsObj.clearPopupInfo();
            isHandle=true;
        }
        return isHandle;
    }
    /**
     * 同步失败点击重试消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(id.equals("确定提示弹窗模板")){
            String msgKey="RedGetHandleComponent_stateMachineFailMsgHandle_error";
            if(msg.equals(msgKey+"_确定消息")){
                //重新领取红包图标
                getRed();
                isHandle=true;
            }
        }
        return isHandle;
    }
    /**
     * 点击了红包图标消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean redMsgClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(id.equals("群消息-红包模板-红包内容层-红包")&&
                msg.equals("MSG_CLICK")){
            UIBaseView curBaseView=(UIBaseView)parameter;
            // The parameter must be the tapped UIBaseView, and its user data must be a RedMsgBase.
            redMsgObj=(RedMsgBase)curBaseView.getUserData();
            //是否可以领取
            if(!isCanGet()){//不可以领取
                // Only the first tap on an unclaimable packet changes the bubble; later taps still
                // count as handled but do nothing.
                if(!redMsgObj.isOpen()){//还没有打开
                    redMsgObj.setOpen(true); //设置打开状态
                    redMsgObj.setRedDesc("红包已领完");
                    ChatPageMsgViewManage.updateMsg(redMsgObj);//更新展示内容
                }
                isHandle=true;
            }else{
                redClickHandle();
                isHandle=true;
            }
        }
        return isHandle;
    }

    /**
     * 点击红包图标处理
     */
    protected void redClickHandle() {
        UnlockConfig unlockConfig=(UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        // Outside audit mode no ad is shown and this component does not call getRed;
        // RedAwardGetMsg is its only action.
        if(!unlockConfig.isAuditMode()){
            //直接领取
            Factoray.getInstance().getMsgObject().sendMessage("RedAwardGetMsg","","","");
        }else{
            // This pause is undone by sendMsgStartShowMsg, either in playAwardAnim or in the sync
            // error branch.
            sendMsgStopShowMsg();//  暂停消息行为

            if(isNeedWatchVideo()){//需要看视频
                sendWatchVideoMsg();
            }else{//需要看插屏广告
                sendWatchInsertAdMsg();
            }
        }

    }



    /**
     * 插屏广告加载完成
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean insertAdCompleteMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        // The interstitial flow in RedInsertHandleComponent sends this message when its ad closes
        // or fails repeatedly.
        if(msg.equals("RedInsertAdCompleteMsg")){
            //领取红包图标
            getRed();
            isHandle=true;
        }
        return isHandle;
    }


    /**
     * 观看视频完成
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean redVideoCompleteHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(msg.equals("RedMsgWatchCompleteMsg")){
            //领取红包图标
            getRed();
            isHandle=true;
        }
        return isHandle;
    }

    /**
     * 开始播放动画
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startPlayAwardAnimMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(msg.equals("StartPlayRedAwardAnimMsg")){
            //播放领取奖励动画
            playAwardAnim();
            isHandle=true;
        }
        return isHandle;
    }

    /**
     * 是否可以领取
     * @return
     */
    protected boolean isCanGet(){
        // Trace: an opened packet gives false. An unopened "probRedPacket" gives true only if its
        // probability check passes. Any other unopened type gives true. A "probRedPacket" must be
        // a ProbabilityRedMsgInfo, or the cast throws.
        boolean isCan=false;
        //是否已经领取完成
        if(!redMsgObj.isOpen()){
            if(redMsgObj.getRedType().equals("probRedPacket")){//是概率红包
                ProbabilityRedMsgInfo probabilityRedMsgInfo=(ProbabilityRedMsgInfo)redMsgObj;
                //概率是否通过
                if(probabilityRedMsgInfo.isCanRedPacket()){
                    isCan=true;
                }
            }else{
                isCan=true;
            }


        }
        return isCan;
    }


    /**
     * 是否看视频领取
     * @return
     */
    protected boolean isNeedWatchVideo(){
        return redMsgObj.isWatchVideo();
    }
    /**
     * 领取红包奖励
     */
    protected void getRed(){
        //显示加载动画
        loaddingShow("领取中...");

        //同步数据信息
        DataSyncTool dataSyncTool=(DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // The model key is built from the packet count; for a count of 3 it is "3_RedRewardData".
        // accountSyncHandle and isOpenRedAwardRecordPage read the same key.
        dataSyncTool.init()
                .setSyncIdCard(idCard)
                .setModelKey(redMsgObj.getRedPacketCount()+"_RedRewardData")
                .addParameter("redPacketCount",redMsgObj.getRedPacketCount())
                .setSyncType("download")
                .startSync();
    }

    /**
     * 发送开始播放广告视频消息
     */
    protected void sendWatchVideoMsg(){
        // The video code goes as the bare fourth argument. The interstitial request instead wraps
        // its code in a map under "adCode", which RedInsertHandleComponent reads.
        Factoray.getInstance().getMsgObject().sendMessage("RedMsgStartWatchMsg","","",getVideoCode());
    }
    /**
     * 发送开始播放插屏广告消息
     */
    protected void sendWatchInsertAdMsg(){
        // The "adCode" key is the one startInsertVerifyMsg reads from the parameter.
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("adCode",getInsertCode());
        Factoray.getInstance().getMsgObject().sendMessage("StartRedInsertAdMsg","","",hashMap);
    }

    protected String getVideoCode(){
        String adCode="";

        adCode= groupAdGetToolObj.getRewardAdCode();

        return adCode;
    }
    protected String getInsertCode(){
        String adCode="";

        adCode= groupAdGetToolObj.getScreenAdCode();

        return adCode;
    }
    //领取红包奖励成功处理
    protected void awardSucHandle(){


        //更改红包的展示内容
        redMsgObj.setOpen(true);
        // The bubble is updated before the account and the page change, so it shows as claimed on
        // both paths below.
        redMsgObj.setRedDesc("红包已领取");
        ChatPageMsgViewManage.updateMsg(redMsgObj);//更新展示内容

        //同步信息进入模型
        accountSyncHandle();
        // The record page opens only when the downloaded reward data holds at least one user
        // reward record; with an empty list the animation plays instead.
        if(isOpenRedAwardRecordPage()){//红包提现记录展示页面
            sendOpenRedAwardRecordMsg();
        }else{
            playAwardAnim();//播放获取奖励动画
        }

    }

    //账户同步处理
    protected void accountSyncHandle(){
        // This reads the model that the download sync filled under this key, and passes its money
        // to setUserMoney.
        String modelKey= redMsgObj.getRedPacketCount()+"_RedRewardData";
        RedRewardData redRewardData=(RedRewardData)Factoray.getInstance().getModel(modelKey);//红包领取信息
        UserAccountInfo userAccountInfo=(UserAccountInfo)Factoray.getInstance().getModel("UserAccountInfo");//用户账户信息
        //进入累加账户余额
        userAccountInfo.setUserMoney(redRewardData.getMoney());
    }

    //发送打开 红包提现记录页面消息
    protected void sendOpenRedAwardRecordMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("OpenRedAwardRecordPageMsg","","",redMsgObj);
    }

    //是否打开红包提现记录页面
    protected boolean isOpenRedAwardRecordPage(){
        String modelKey= redMsgObj.getRedPacketCount()+"_RedRewardData";
        RedRewardData redRewardData=(RedRewardData)Factoray.getInstance().getModel(modelKey);//红包领取信息
        return  !redRewardData.getUserRewardRecordObjList().isEmpty();
    }
    //播放钱包飞入动画
    protected void playAwardAnim(){
        // Display resumes before the animation starts, not after it ends.
        sendMsgStartShowMsg();//  开启消息轮询
        //播放获取奖励动画
        Point targetCenterPoint =new Point();//奖励金额的展示图标的中心点
        UIBaseView finCon=Factoray.getInstance().getUiObject().getControl("群详情页-标题层-金额提现内容层-金额");
        View view=finCon.getView();
        int[] viewXY= new int[2];//用来存放图片左上角在屏幕上的坐标
        view.getLocationOnScreen(viewXY);
        // Worked example: a control whose left edge is at x 100 and whose width is 60 gives a
        // centre x of 100 + 30 = 130.
        targetCenterPoint.x = viewXY[0]+view.getWidth()/2; //中心 X 位置
        targetCenterPoint.y = viewXY[1]+view.getHeight()/2;//中心Y位置

        // The shown balance changes only in the completion callback, so it updates after the
        // animation, reading back getUserMoney from the account model.
        RedGetAnimTool.create("红包飞入余额动画层",targetCenterPoint, 700, new RedGetAnimTool.AnimCallBack() {
            @Override
            public void complete() {
                //账户余额提现跟踪
                UserAccountInfo userAccountInfo=(UserAccountInfo)Factoray.getInstance().getModel("UserAccountInfo");
                ChatPageViewManage.setAccountMoney(userAccountInfo.getUserMoney());
            }
        });
    }
    //发送消息展示消息
    protected void sendMsgStartShowMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgResumeShowMsg","","","");
    }


    //发送消息暂停消息
    protected void sendMsgStopShowMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgStopShowMsg","","","");
    }
}
