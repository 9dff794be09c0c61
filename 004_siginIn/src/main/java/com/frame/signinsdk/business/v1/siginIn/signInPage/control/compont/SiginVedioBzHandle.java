/*
 * Plays the rewarded video for sign-in and decides whether the user earns the reward. The open
 * message shows a loading tip, clears both flags, opens the video view and stores rewardVedioKey
 * on the SignIn model. Ad events carry an AdBaseTool or a ControlMsgParam and are matched by
 * position name or object key against VEDIO_PAGE_CODE. AD_REWARD sets isReward. The first ending
 * event for an ad sets isAdClose, closes the loading tip and the video view, and either sends
 * SIGIN_SEE_VEDIO_OVER_DEAL or shows a toast. The ending events are a close, a skip, a show
 * failure, repeated failures, or an app resume while the key is still stored. The isAdClose guard
 * keeps that ending work to one run per ad.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont;

import com.frame.signinsdk.SiginSDKInterface;
import com.frame.abs.business.controller.ComponentBase;
import com.frame.signinsdk.business.v1.siginIn.define.BzDefine1;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SignIn;
import com.frame.signinsdk.business.v1.siginIn.signInPage.view.SiginVedioView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

/**
 * Function: 视频观看主业务逻辑控制
 *
 */
public class SiginVedioBzHandle extends ComponentBase {
    //当前控制层的唯一标识
    protected String rewardVedioKey = "RewardVedioPageBzDeal";
    protected String downKey = "TopicPageHandle";
    /**
     * This flag is set by whichever ending event comes first, so later close, skip, fail or resume
     * events for the same ad do no work.
     */
    boolean isAdClose =false;
    /**
     * This flag is cleared only when the video page opens and set only by AD_REWARD. The ending
     * paths read it to choose between the reward message and the toast.
     */
    boolean isReward =false;


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        // The open and close page handlers return early with true. The chain below stops at the
        // first true.
        boolean ret = true;
        if(openRewardVedioPageMsgDeal(id,msg,parameter)){
            return ret;
        }
        if(closeRewardVedioPageMsgDeal(id,msg,parameter)){
            return ret;
        }
        ret = closeAdMsgDeal(id,msg,parameter);
        if(!ret){
            ret = adRewardMsgDeal(id,msg,parameter);
        }
        if(!ret){
            ret = adClickMsgDeal(id,msg,parameter);
        }
        if(!ret){
            ret = adSkipMsgDeal(id,msg,parameter);
        }
        if(!ret){
            ret = adLoadFailMsgDeal(id,msg,parameter);
        }
        if(!ret){
            ret = adLoadFail1MsgDeal(id,msg,parameter);
        }
        if(!ret){
            ret = adShowMsgDeal(id,msg,parameter);
        }
        if(!ret){
            // adRewardMsgDeal and adClickMsgDeal always return false, so AD_REWARD passes on
            // through the rest of the chain without stopping it.
            ret = appResume(id,msg,parameter);
        }


        return ret;
    }
    public boolean appResume(String id, String msg, Object parameter){
        boolean bRet =false;

        if(msg.equals("APP_RESUME")){
            if(SiginSDKInterface.getInstance().isInitSuc()){
                SignIn signIn = (SignIn) Factoray.getInstance().getModel(BzDefine1.SignIn);

                // This handler acts only while an ad is in progress. For example, open stores
                // rewardVedioKey, then AD_CLOSE sets it to "". A later APP_RESUME compares "" with
                // the key, finds no match, and returns false.
                if (rewardVedioKey.equals(signIn.getVedioKey())){
                    /****
                     * 奖励视频观看完成
                     */
                    if (!isAdClose){
                        isAdClose = true;
                        loaddingClose();
                        SiginVedioView siginView = (SiginVedioView)Factoray.getInstance().getViewObj(BzDefine1.SiginVedioView);
                        siginView.closeVedio();
                        if(isReward) {
                            Factoray.getInstance().getMsgObject().sendMessage("SIGIN_SEE_VEDIO_OVER_DEAL", "", "", "");
                        }else{
                            toastTips("需要看完广告才能获得奖励");
                        }
                    }
                    // Returns true whenever the key matches, even if isAdClose was already set, so
                    // the resume is consumed either way. The key is not cleared on this path.
                    bRet = true;
                }

            }
        }

        return bRet;
    }

    public boolean closeAdMsgDeal(String id, String msg, Object parameter) {
        boolean bRet = true;

        if(msg.equals("AD_CLOSE")){
             // AD_CLOSE must carry an AdBaseTool; only the position name is read from it.
             AdBaseTool adTool = (AdBaseTool)parameter;
            String code = adTool.getAdPositinName();
            if(code.equals(SiginVedioView.VEDIO_PAGE_CODE)){

                /****
                 * 奖励视频观看完成
                 */
                if(!isAdClose) {
                    isAdClose = true;
                    SystemTool.LogWarn("广告关闭了");
                    SignIn signIn = (SignIn) Factoray.getInstance().getModel(BzDefine1.SignIn);
                    // Clearing the key stops a following APP_RESUME or AD_FAIL_SHOW_MANY from
                    // acting on this ad.
                    signIn.setVedioKey("");
                    if(isReward) {
                        Factoray.getInstance().getMsgObject().sendMessage("SIGIN_SEE_VEDIO_OVER_DEAL", "", "", "");
                    }else{
                        toastTips("需要看完广告才能获得奖励");
                    }
                    loaddingClose();
                    SiginVedioView siginView = (SiginVedioView)Factoray.getInstance().getViewObj(BzDefine1.SiginVedioView);
                    siginView.closeVedio();
                }
                // Returns true for the video position even when the guard skipped the work. Other
                // positions fall through and return false.
                return bRet;
            }
        }

        return false;
    }

    /***
     * 广告视频显示成功了
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean adShowMsgDeal(String id, String msg, Object parameter) {
        boolean isRun = false;
        if(msg.equals("AD_SHOW_SUC")){
            AdBaseTool adTool = (AdBaseTool)parameter;
            String code = adTool.getAdPositinName();
            if(code.equals(SiginVedioView.VEDIO_PAGE_CODE)){
                // isAdClose is reset here and when the video page opens, so the close, skip and
                // fail paths are armed again for each ad.
                isAdClose = false;
                loaddingClose();
                isRun = true;
            }
        }
        return isRun;
    }

    public boolean adRewardMsgDeal(String id, String msg, Object parameter) {

        if(msg.equals("AD_REWARD")){
            // Only records the reward; returning false lets the chain carry on.
            isReward =  true;
        }
        return false;
    }

    public boolean adClickMsgDeal(String id, String msg, Object parameter) {
        return false;
    }

    public boolean adSkipMsgDeal(String id, String msg, Object parameter) {
        boolean bRet = true;

        if(msg.equals("AD_SKIP")){
            AdBaseTool adTool = (AdBaseTool)parameter;
            String code = adTool.getAdPositinName();

            if(code.equals(SiginVedioView.VEDIO_PAGE_CODE)){

                /****
                 * 奖励视频观看完成
                 */
                if(!isAdClose) {
                    isAdClose = true;
                    SystemTool.LogWarn("广告跳过了");
                    SignIn signIn = (SignIn) Factoray.getInstance().getModel(BzDefine1.SignIn);
                    signIn.setVedioKey("");
                    if(isReward) {
                        Factoray.getInstance().getMsgObject().sendMessage("SIGIN_SEE_VEDIO_OVER_DEAL", "", "", "");
                    }else{
                        toastTips("需要看完广告才能获得奖励");
                    }
                    loaddingClose();
                    SiginVedioView siginView = (SiginVedioView)Factoray.getInstance().getViewObj(BzDefine1.SiginVedioView);
                    siginView.closeVedio();
                }
                // Mirrors closeAdMsgDeal, so a skip after a reward still pays out, and a skip
                // before one only shows the toast.
                return bRet;
            }
        }

        return false;
    }


    public boolean adLoadFail1MsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;

        if(msg.equals("AD_FAIL_SHOW_MANY")){
            // This failure carries a ControlMsgParam instead of an AdBaseTool. It also requires
            // the stored key, unlike AD_SHOW_FAIL.
            ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
            String controlId = controlMsgParam.getObjKey();
            SignIn signIn = (SignIn) Factoray.getInstance().getModel(BzDefine1.SignIn);
            if(controlId.equals(SiginVedioView.VEDIO_PAGE_CODE) && rewardVedioKey.equals(signIn.getVedioKey())){
                /****
                 * 广告加载失败，刷新一下页面，重置奖励状态
                 */
                if (!isAdClose){
                    isAdClose = true;
                    signIn.setVedioKey("");
                    loaddingClose();
                    SiginVedioView siginView = (SiginVedioView)Factoray.getInstance().getViewObj(BzDefine1.SiginVedioView);
                    siginView.closeVedio();
                    // The failure paths never send the reward message, whatever isReward holds.
                    showErrTips("SigninVedioBzHandle", "广告加载失败，请重试");
                }

                return true;
            }
        }

        return ret;
    }


    public boolean adLoadFailMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;

        if(msg.equals("AD_SHOW_FAIL")){
            AdBaseTool adTool = (AdBaseTool)parameter;
            String code = adTool.getAdPositinName();

            if(code.equals(SiginVedioView.VEDIO_PAGE_CODE)){

                /****
                 * 广告加载失败，刷新一下页面，重置奖励状态
                 */
                if (!isAdClose){
                    isAdClose = true;
                    loaddingClose();
                    SignIn signIn = (SignIn) Factoray.getInstance().getModel(BzDefine1.SignIn);
                    signIn.setVedioKey("");
                    SiginVedioView siginView = (SiginVedioView)Factoray.getInstance().getViewObj(BzDefine1.SiginVedioView);
                    siginView.closeVedio();
                    showErrTips("SigninVedioBzHandle", "广告加载失败，请重试");
                }

                return true;
            }
        }

        return ret;
    }



    public boolean openRewardVedioPageMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("OPEN_SIGIN_SEE_VEDIO_MSG")){ //打开激励视频页面
            loaddingShow("加载中...");
            // Both flags are cleared before a new ad starts, so a reward or close from the
            // previous ad does not carry over.
            isReward = false;
            isAdClose = false;
            SiginVedioView siginView = (SiginVedioView)Factoray.getInstance().getViewObj(BzDefine1.SiginVedioView);
            siginView.openVedio();
            SignIn signIn = (SignIn) Factoray.getInstance().getModel(BzDefine1.SignIn);
            // The stored key marks an ad in progress for appResume and adLoadFail1MsgDeal.
            signIn.setVedioKey(rewardVedioKey);
            ret = true;
        }
        return ret;
    }
    public boolean closeRewardVedioPageMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("CLOSE_REWARD_VEDIO_PAGE_MSG")){ //关闭激励视频页面
            SiginVedioView siginVedioView = (SiginVedioView)Factoray.getInstance().getViewObj(BzDefine1.SiginVedioView);
            // Only closes the view; the flags and the stored key are left unchanged.
            siginVedioView.closeVedio();
           ret = true;
        }
        return ret;
    }
}
