/*
 * Handles claiming the new-user video activity reward. A NewPeopleVerifyMsg checks the cached
 * NewPeopleVideoActivityRecord. If the reward can be claimed, a download sync of that model
 * starts, tagged with idCard; if not, NewPeopleVerifyNoOpenMsg is broadcast. Sync replies come
 * back with id equal to idCard. On errCode "10000" the record is marked claimed, its money is
 * credited to UserAccountInfo, the home page balance is refreshed and a generic reward popup
 * opens; any other code sends the no-open message. A sync failure shows a retry tip whose confirm
 * starts the same sync again, and the popup's button sends HomePageRequsetStartMsg.
 */
package com.frame.abs.business.controller.homePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.newPeople.NewPeopleVideoActivityRecord;
import com.frame.abs.business.model.popconfig.NewPeopleWithdrawPop;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.homePage.HomePageUserInfoViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

public class NewPeopleVideoActivityGetRewardComponent extends ComponentBase {

    /**
     * Passed both as the sync id and as the popup's idCard, so sync replies and popup clicks come
     * back with this id and are matched by the handlers below.
     */
    public static final String idCard = "NewPeopleVideoActivityGetRewardComponent";

    protected NewPeopleVideoActivityRecord newPeopleVideoActivityRecordObj = null;

    /**
     * Fetched once when the component is built and used to record that the withdraw popup was
     * shown.
     */
    protected PopIntervalRecord popIntervalRecord = (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Each handler runs only while no earlier one has claimed the message, so at most one of
        // them acts; false means none matched.
        boolean isHandle = false;

        if (isHandle == false){
            isHandle = pageInitMsgHandle(id, msg, parameter);
        }

        if (isHandle == false){
            isHandle = syncSucMsgHandle(id, msg, parameter);
        }

        if (isHandle == false){
            isHandle = syncFailMsgHandle(id, msg, parameter);
        }

        if (isHandle == false){
            isHandle = syncFailRetryMsgHandle(id, msg, parameter);
        }

        if (isHandle == false){
            isHandle = iKnowClickMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    /**
     * 页面初始化消息
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean pageInitMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        // Matched on the message name alone, whatever the id.
        if (msg.equals("NewPeopleVerifyMsg")){

            if (isCanGetReward()){
                sendGetRewardMsg();
            }else{
                sendNoOpenMsg();
            }

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 同步成功消息处理
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncSucMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        // The id matches only for syncs started by sendGetRewardMsg, which tags the request with
        // idCard.
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")){
            HashMap param = (HashMap) parameter;

            // The error code is compared as the String "10000"; a missing key yields null and
            // falls to the no-open branch.
            if (Objects.equals(param.get("errCode"), "10000")){
                //设置不能领取
                getNewPeopleVideoActivityRecordObj().setCanGetReward(false);

                //设置金额
                UserAccountInfo userAccountInfo = (UserAccountInfo)Factoray.getInstance().getModel("UserAccountInfo");
                // The flag is cleared just above, so a later NewPeopleVerifyMsg takes the no-open
                // path. The record's money is then added to the account model.
                userAccountInfo.addMoney(getNewPeopleVideoActivityRecordObj().getMoney()
                );

                // Pushes the updated balance to the home page view after the credit, so the shown
                // balance matches the account.
                HomePageUserInfoViewManage.setMoney(userAccountInfo.getUserMoney());

                //显示弹窗
                sendOpenGetRewardSucMsg();
            }else{
                sendNoOpenMsg();
            }

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 同步失败消息处理
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncFailMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")){

            //获取提示框管理类
            String customMsg = "NewPeopleVideoActivityGetRewardComponent_stateMachineFailMsgHandle_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            String content = "网络异常，请点击重试！";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("重试");
            tipsManage.setUserData(customMsg);

            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 我知道处理
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean iKnowClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("GeneralGetRewardPopButtonClickMsg")){
            //发送首页开始
            Factoray.getInstance().getMsgObject().sendMessage("HomePageRequsetStartMsg", "", "", "");
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 同步失败重试
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if (id.equals("确定提示弹窗模板") && msg.equals("NewPeopleVideoActivityGetRewardComponent_stateMachineFailMsgHandle_error_确定消息")){
            // Restarts the same download sync. Each failure shows the tip again, so the user can
            // keep retrying until a reply arrives.
            sendGetRewardMsg();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 是否能够领取奖励
     *
     * @return
     */
    protected boolean isCanGetReward(){
        return getNewPeopleVideoActivityRecordObj().isCanGetReward();
    }

    /**
     * 发送获取奖励消息
     *
     * @return
     */
    protected void sendGetRewardMsg(){
        //发送同步消息
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        // init() is called first on the shared tool, then this request's id, model key and
        // direction are set before startSync.
        dataSyncTool
                .init()
                .setSyncIdCard(idCard)
                .setModelKey("NewPeopleVideoActivityRecord")
                .setSyncType("download")
                .startSync();
    }

    /**
     * 发送领取成功消息
     *
     */
    protected void sendOpenGetRewardSucMsg(){
        //记录展示
        popIntervalRecord.showSucHandle(NewPeopleWithdrawPop.class);

        //发送领取奖励弹窗
        HashMap<String, String> map = new HashMap<String, String>();
        // The button text, the idCard used to route the click back, and the record's money are
        // passed to the generic popup.
        map.put("buttonDes", "我知道了");
        map.put("idCard", idCard);
        map.put("money", getNewPeopleVideoActivityRecordObj().getMoney());
        Factoray.getInstance().getMsgObject().sendMessage("OpenGeneralGetRewardPop", "", "", map);
    }

    /**
     * 获取新用户新手视频奖励领取状态实体类
     *
     * @return
     */
    protected NewPeopleVideoActivityRecord getNewPeopleVideoActivityRecordObj(){

        // The model is looked up on first use and then cached for all handlers.
        if (newPeopleVideoActivityRecordObj == null){
            newPeopleVideoActivityRecordObj = (NewPeopleVideoActivityRecord) Factoray.getInstance().getModel("NewPeopleVideoActivityRecord");
        }

        return newPeopleVideoActivityRecordObj;
    }

    /**
     * 领取失败
     *
     */
    protected void sendNoOpenMsg(){
        // Sent both when the reward cannot be claimed and when the sync reply carries a
        // non-success code.
        Factoray.getInstance().getMsgObject().sendMessage("NewPeopleVerifyNoOpenMsg", "", "", "");
    }
}
