/*
 * Loads and immediately plays a rewarded video ad through the ad SDK, reporting every stage as a
 * message and a counter update. loadAd closes the page for this ad position, passes the base
 * request check, marks a load as in flight and starts a timeout timer, then loadRewardAd asks the
 * SDK for the ad. On a successful load the flag is cleared, success is counted, and showRewardAd
 * attaches the playback listener and plays at once. The timer is stopped by a load error, by the
 * ad appearing or by a valid reward.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.frame.abs.business.model.AdTypeInterval;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class GMRewardVideo extends GMAdBase
{

    /**
     * Set in loadRewardAd; showRewardAd plays only when it is non-null.
     */
    protected Activity                      activity;

    public GMRewardVideo()
    {

    }

    @Override
    public boolean loadAd()
    {
        boolean ret                 = false;
        UIManager uiManager         = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(getAdPositinName());
        try
        {
            boolean isRequestSuc    = super.loadAd();
            // m_bIsShowing works as an in-flight flag. It is set just below and cleared in onError
            // and onRewardVideoAdLoad, so a second call made while a load is pending returns
            // false.
            if(!isRequestSuc || m_bIsShowing)
                return  ret;

            m_bIsShowing            = true;
            // The timer is fetched under a key that includes the code id, so each code id has its
            // own timer. If it expires, AD_LOAD_FAIL is sent even when the SDK has not answered.
            timeOutVerifyTool       = (TimeOutVerifyTool)       Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool + "_" + getCodeId());
            timeOutVerifyTool.setVerifyTime(10000L).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key)
                {
                    sendMsg("AD_LOAD_FAIL",getAdId(),"",GMRewardVideo.this);
                }
            }).start();
            loadRewardAd();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        // Returns true whenever the guard above is passed, including when a later step throws.
        return true;
    }


    private AdSlot buildRewardAdlost(){

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)                              // 广告代码位ID
                .setOrientation(1)//视频播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder()   // 配置聚合广告参数
                        .setMuted(false)                            //根据广告平台适配情况, 配置是否静音
                        .build())
                .build();
        return adSlot;
    }


    /**
     * Alias for the outer instance, so the anonymous listeners can read its flag and pass it to
     * sendMsg.
     */
    private GMRewardVideo video = this;
    private void loadRewardAd(){

        // The media request is counted before the asynchronous load, so every attempt is counted
        // whatever its outcome.
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");

        activity                                                        = EnvironmentTool.getInstance().getActivity();
        TTAdNative mTTAdNative                                          = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(buildRewardAdlost(), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message)
            {
                // Clearing the flag allows a retry after a failed load.
                video.m_bIsShowing                  = false;
                if(timeOutVerifyTool!=null)
                    timeOutVerifyTool.stop();
                // The failure counter is updated only when requestFail returns true for this
                // object key.
                if(mediaFactory.requestFail(getAdObjKey()))
                {
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL",getAdId(),"",video);
                // The message manager is dropped only after AD_LOAD_FAIL has been sent, so that
                // message still goes out.
                m_pMsgManager                       = null;
            }

            @Override
            public void onRewardVideoCached()
            {


            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                // Code-level success is tracked by position name with the first argument true,
                // media-level by object key with false. Playback then starts straight away.
                video.m_bIsShowing                  = false;

                sendMsg("AD_LOAD_SUC",getAdId(),"",video);
                if(codeFactory.requestSucc(adPositinName))
                {
                    sendAdUpdate(true,"codeSucNum");
                }

                if(mediaFactory.requestSucc(getAdObjKey()))
                {
                    sendAdUpdate(false,"mediaLoadSucNum");
                }

                showRewardAd(ad);
            }


            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad)
            {

            }

        });

    }

    private void showRewardAd(TTRewardVideoAd ad){

        // If either value is null, no listener is attached and the ad is not played, so no show,
        // close or reward messages follow.
        if ((activity!=null)&&(ad!=null))
        {
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow()
                {
                    // The timer keeps running from load until the ad actually appears, which
                    // covers the show step too.
                    if(timeOutVerifyTool!=null)
                        timeOutVerifyTool.stop();
                    sendAdUpdate(false,"mediaSucNum");
                    sendMsg("AD_SHOW_SUC",getAdId(),"",video);
                }


                @Override
                public void onAdVideoBarClick()
                {
                    sendMsg("AD_Click",getAdId(),"",video);
                }

                @Override
                public void onAdClose()
                {
                    sendMsg("AD_CLOSE",getAdId(),"",video);
                    // Records the close time for the reward-video interval model and for this
                    // position. Integer division by 1000 drops the remainder, so 123456 becomes
                    // 123.
                    video.resetCurActivity();
                    AdTypeInterval adTypeInterval                       = (AdTypeInterval) Factoray.getInstance().getModel("AdTypeInterval");
                    adTypeInterval.setLastRewardVideoTime(SystemTool.currentTimeMillis()/1000);
                    codeAdIntervalDataManage.setLastShowTime(adPositinName);
                }

                @Override
                public void onVideoComplete()
                {

                    sendMsg("AD_VEDIO_PLAY_COMPLETE",getAdId(),"",video);
                }

                @Override
                public void onVideoError()
                {
                    // A playback error is counted as a media failure and reported as AD_SHOW_FAIL.
                    sendAdUpdate(false,"mediaFailNum");
                    sendMsg("AD_SHOW_FAIL",getAdId(),"",video);
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {

                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo)
                {
                    // AD_REWARD is sent only when the reward is valid and the SDK exposes a show
                    // eCPM. Otherwise the reward passes with no message.
                    if (isRewardValid) {
                        MediationBaseManager manager = ad.getMediationManager();
                        if (manager != null && manager.getShowEcpm() != null) {

                            MediationAdEcpmInfo info                            = manager.getShowEcpm();
                            String ecpm                                         = info.getEcpm();
                            // An empty eCPM becomes "0". With "1500", winMoney is 1500.0 and
                            // adDesirecpm is "1.5". With "0", adDesirecpm is "0.0". The try block
                            // guards only the second parse.
                            if(SystemTool.isEmpty(ecpm))
                            {
                                ecpm                                            = "0";
                            }
                            winMoney                                            = Double.parseDouble(ecpm);

                            try
                            {
                                adDesirecpm                                     = String.valueOf(Float.parseFloat(ecpm)/1000);
                            }
                            catch (Exception ex){}

                            if(timeOutVerifyTool!=null)
                                timeOutVerifyTool.stop();

                            sendMsg("AD_REWARD",getAdId(),"",video);
                            // winMoney holds the eCPM only for this message and update. It is
                            // zeroed afterwards so later updates do not carry it.
                            sendAdUpdate(false,"");
                            winMoney                                            = 0;
                        }

                    }

                }

                @Override
                public void onSkippedVideo()
                {
                    sendMsg("AD_SKIP",getAdId(),"",video);
                }



            });

            ad.showRewardVideoAd(activity);

        }

    }
}
