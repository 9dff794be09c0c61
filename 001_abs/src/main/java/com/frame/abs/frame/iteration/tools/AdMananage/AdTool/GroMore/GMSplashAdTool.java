/*
 * Loads a splash ad through the ad SDK and keeps it, so that showing it can be done later as a
 * separate step. loadAd passes the base request check, starts a timeout timer that hides the UI
 * and sends AD_SKIP, then loadSplashAd requests the ad sized to the screen. A successful load
 * stores the ad and sends AD_LOAD_SUC. The caller is then expected to call showSplashAd, which
 * attaches the display listener and renders into parentView. Closing the ad or the timer expiring
 * both end in hideUi and AD_SKIP, and releaseAd drops the stored ad.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimeOutVerifyTool;

public class GMSplashAdTool extends GMAdBase
{

    protected Activity activity;
    /**
     * Set on load success and cleared by releaseAd. showSplashAd does nothing while it is null.
     */
    protected CSJSplashAd       csjSplashAd;

    public GMSplashAdTool()
    {

    }


    @Override
    public boolean loadAd()
    {
        boolean ret                 = false;
        try
        {
            boolean isRequestSuc    = super.loadAd();
            // There is no in-flight flag here, so each passing call starts another timer and load.
            if(!isRequestSuc)
                return  ret;

            timeOutVerifyTool       = (TimeOutVerifyTool)Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool + "_" + getCodeId());
            GMSplashAdTool tool     = this;
            // Expiry is treated as a skip rather than a load failure. The same timer runs on
            // through display until the ad is closed.
            timeOutVerifyTool.setVerifyTime(10000L).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    hideUi();
                    sendMsg("AD_SKIP",tool.getAdId(),"",tool);
                }
            }).start();

            loadSplashAd();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return  true;
    }

    private AdSlot buildSplashAdslot(){
        // Screen dimensions are truncated to int by the casts.
        int width = (int)EnvironmentTool.getInstance().getScreenWidth();
        int height = (int)EnvironmentTool.getInstance().getScreenHeight();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)                              // 广告代码位ID
                .setImageAcceptedSize(width,height)                         // 期望模板广告view的size
                .build();
        return adSlot;
    }


    private  void loadSplashAd(){

        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");

        activity                                        = EnvironmentTool.getInstance().getActivity();
        TTAdNative mTTAdNative                          = TTAdSdk.getAdManager().createAdNative(activity);
        GMSplashAdTool tool                             = this;
        // timeOut is passed to the SDK as its own load limit, separate from the timer started in
        // loadAd.
        mTTAdNative.loadSplashAd(buildSplashAdslot(),new TTAdNative.CSJSplashAdListener() {


            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad)
            {
                // The ad is stored before AD_LOAD_SUC is sent, so a listener that calls
                // showSplashAd on that message finds it.
                csjSplashAd                              = ad;
                if(codeFactory.requestSucc(adPositinName))
                {
                    sendAdUpdate(true,"codeSucNum");
                }
                if(mediaFactory.requestSucc(getAdObjKey()))
                {
                    sendAdUpdate(false,"mediaLoadSucNum");
                }

                sendMsg("AD_LOAD_SUC",getAdId(),"",tool);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error)
            {
                // AD_LOAD_FAIL goes out before the message manager is nulled. releaseAd then
                // clears the stored ad.
                sendMsg("AD_LOAD_FAIL",getAdId(),"",tool);
                if(mediaFactory.requestFail(getAdObjKey()))
                {
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                m_pMsgManager                          = null;
                tool.releaseAd();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad)
            {

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error)
            {

            }

        },timeOut);

    }

    /**
     * Precondition: a load must have succeeded and parentView must be set.
     */
    public  void showSplashAd(){

        if (csjSplashAd != null)
        {
            GMSplashAdTool tool                             = this;
            csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                @Override
                public void onSplashAdShow(CSJSplashAd ad)
                {
                    // The eCPM is read on show. An empty value becomes "0", and "1500" gives
                    // winMoney 1500.0 and adDesirecpm "1.5".
                    MediationBaseManager manager = ad.getMediationManager();
                    if (manager != null && manager.getShowEcpm() != null) {
                        MediationAdEcpmInfo info                            = manager.getShowEcpm();
                        String ecpm                                         = info.getEcpm();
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
                    }

                    sendAdUpdate(false,"mediaSucNum");

                    // Unlike the close-based timing of rewarded video, the last show time here is
                    // recorded when the ad appears.
                    codeAdIntervalDataManage.setLastShowTime(adPositinName);
                    sendMsg("AD_SHOW_SUC",getAdId(),"",tool);
                    // Reset after the update and the message so the value is not reported again.
                    winMoney                                            = 0;
                }

                @Override
                public  void onSplashAdClick(CSJSplashAd ad)
                {
                    sendMsg("AD_Click",getAdId(),"",tool);
                }

                @Override
                public  void onSplashAdClose(CSJSplashAd ad, int i)
                {
                    // Stopping the timer here prevents it from later sending a second AD_SKIP for
                    // an ad already closed.
                    if(timeOutVerifyTool!=null)
                        timeOutVerifyTool.stop();
                    hideUi();
                    sendMsg("AD_SKIP",getAdId(),"",tool);
                }

            });

            parentControl.setShowMode(1);
            csjSplashAd.showSplashView(parentView);
        }
    }

    @Override
    public  void releaseAd()
    {
        // Base cleanup runs first, then the stored ad is dropped so a later showSplashAd does
        // nothing.
        super.releaseAd();
        if ((this.csjSplashAd != null))
        {
            this.csjSplashAd                            = null;
        }
    }
}
