/*
 * Runs one rewarded-video watch session at a time. A start message carrying an idCard and an ad
 * code resets the counters, works out how many ad outcomes to expect, and requests the ad. The
 * listener callbacks then count rewards and failures in fields they all share. When the ad closes
 * after at least one reward and every expected outcome is accounted for, a completion message
 * tagged with the idCard is sent once. A new start message wipes the state of any session still
 * running.
 */
package com.frame.abs.business.controller.general.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;

import java.util.HashMap;

public class GeneralRewardVideoVerifyComponent extends ComponentBase
{

    protected String idCard="";
    protected String adCode="";
    /**
     * Number of reward callbacks received so far in the current session.
     */
    protected int finishNum=0;
    /**
     * Load and show failures together; they count toward the expected outcomes just like rewards
     * do.
     */
    protected int failNum=0;
    /**
     * Expected number of outcomes: 0 with no request manager, 1 in request mode 0, otherwise the
     * size of the manager's ad list.
     */
    protected int needFinishNum=0;
    /**
     * Guards against sending the completion message twice when adClose fires more than once.
     */
    protected boolean isSendComplete=false;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle=false;

        if(!isHandle){
            isHandle=startWatchAdMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }


    protected boolean startWatchAdMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        if(msg.equals("StartGeneralWatchRewardVideoMsg")){
            // Resets before reading the new ids, so counts from an earlier session cannot satisfy
            // isFinish for this one.
            initData();
            // The parameter must be a HashMap<String,String>; any other type throws
            // ClassCastException, and null throws NullPointerException at map.get.
            HashMap<String,String> map=(HashMap<String, String>)parameter;
            idCard=map.get("idCard");
            adCode=map.get("adCode");
            openVideoPage();
            isHandle=true;
        }
        return isHandle;
    }

    protected void initData(){
        adCode="";
        idCard="";
        finishNum=0;
        needFinishNum=0;
        failNum=0;
        isSendComplete=false;
    }
    protected void openVideoPage(){
        // Must run before the request, because the callbacks compare the counters against
        // needFinishNum.
        initNeedNum();
        loaddingShow("加载中...");
        AdRequestTool.requestAd(adCode, new OnAdListener() {
            @Override
            public void adLoadSuccess(AdBase adBase) {
            }

            @Override
            public void adLoadFailed(AdBase adBase, String error) {
                loaddingClose();
                failNum++;
                allFailHandle();
            }

            @Override
            public void adShowSuccess(AdBase adBase) {
                loaddingClose();
            }

            @Override
            public void adShowFailed(AdBase adBase, String error) {
                loaddingClose();
                failNum++;
                allFailHandle();
            }

            @Override
            public void adClose(AdBase adBase) {
                // Completion is decided only when the ad closes, not in reward, so the message
                // goes out after the user leaves the video.
                if(isFinish()){
                   if(!isSendComplete){
                       sendWatchCompleteMsg();
                   }
                }
            }

            @Override
            public void adClick(AdBase adBase) {

            }

            @Override
            public void reward(AdBase adBase) {
                finishNum++;
            }
        });
    }

    private boolean isFinish(){

        // Example: needFinishNum 3, one reward and two failures gives 1+2=3, so it returns true.
        // With zero rewards it is false whatever the failure count.
        return finishNum>0&&needFinishNum<=finishNum+failNum;
    }

    private void allFailHandle(){
        // Every failure after failNum reaches needFinishNum shows the toast again. With
        // needFinishNum 0 (no manager), the very first failure already triggers it.
        if(needFinishNum<=failNum){
            toastTips("广告加载失败，请稍后重试！");
        }
    }

    private void initNeedNum(){
        AdRequestManageBase adRequestManageBase=AdRequestTool.getAdRequestManage(adCode);
        if(adRequestManageBase==null){
            needFinishNum=0;
        }else{
            // Mode 0 counts a single ad; any other mode expects one outcome per ad in the
            // manager's list.
            if(adRequestManageBase.getRequestMode()==0){
                needFinishNum=1;
            }else{
                needFinishNum=adRequestManageBase.getAdList().size();
            }
        }
    }
    protected void sendWatchCompleteMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("GeneralWatchRewardVideoCompleteMsg",idCard,"","");
        isSendComplete=true;
    }

}
