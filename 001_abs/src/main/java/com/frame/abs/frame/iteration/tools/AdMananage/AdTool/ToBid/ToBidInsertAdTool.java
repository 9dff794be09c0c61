/*
 * Loads a WindMill interstitial ad and shows it as soon as it loads. loadAd runs the base checks,
 * then builds a request for the ad code and current user, creates the ad on the current activity,
 * and attaches a listener. The listener sends sendMsg events for load, show, click, close, play
 * end and errors, and it sends counters through sendAdUpdate. On play start it records the price
 * and the last interstitial time. showAd reuses the activity captured at load time.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid;

import android.app.Activity;

import com.frame.abs.business.model.AdTypeInterval;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class ToBidInsertAdTool extends ToBidAdBase {
    /**
     * Captured from EnvironmentTool during loading and reused by showAd.
     */
    protected Activity activity;
    /**
     * A new instance is created on every load.
     */
    private WMInterstitialAd interstitialAd;

    @Override
    public boolean loadAd() {
        // Returns false only when the base loadAd refuses; exceptions after that are printed and
        // the method still returns true.
        try{
            boolean ret = super.loadAd();
            if(!ret) return false;
            loadInterstitialFullAd();
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
    private void loadInterstitialFullAd(){
        // Pairs with requestSucc and requestFail in the callbacks, which use the same
        // getAdObjKey() and gate their counters on the returned value.
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        WMInterstitialAdRequest request = new WMInterstitialAdRequest(codeId, personInfoRecord.getUserId(), new HashMap<String, Object>());
        // The ad is bound to the activity current at load time.
        interstitialAd = new WMInterstitialAd(activity,request);
        final ToBidInsertAdTool tool = this;
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                // Here the load message is sent before the success counters, the reverse of the
                // banner tool's order.
                sendMsg("AD_LOAD_SUC", getAdId(),"",tool);
                if(codeFactory.requestSucc(adPositinName)){
                    sendAdUpdate(true,"codeSucNum");
                }
                if(mediaFactory.requestSucc(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadSucNum");
                }
                // A loaded interstitial is shown at once.
                showAd();
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                // An empty eCPM becomes "0"; for example "800" gives winMoney 800.0 and
                // adDesirecpm "0.8".
                String ecpm = adInfo.geteCPM();
                if(SystemTool.isEmpty(ecpm)){
                    ecpm = "0";
                }
                winMoney = Double.parseDouble(ecpm);
                try {
                    adDesirecpm = String.valueOf(Float.parseFloat(ecpm)/1000.0f);
                }catch (Exception e){
                }
                AdTypeInterval adTypeInterval = (AdTypeInterval) Factoray.getInstance().getModel("AdTypeInterval");
                // Seconds since the epoch, used by AdTypeInterval as the last interstitial time.
                adTypeInterval.setLastInsertScreenTime(SystemTool.currentTimeMillis()/1000);
                codeAdIntervalDataManage.setLastShowTime(adPositinName);
                sendMsg("AD_SHOW_SUC", getAdId(),"",tool);
                sendAdUpdate(false,"mediaSucNum");
                // Reset so the price only rides on the show message and mediaSucNum update above.
                winMoney = 0.0;
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
                sendMsg("AD_VEDIO_PLAY_COMPLETE", getAdId(),"",tool);
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                sendMsg("AD_Click", getAdId(),"",tool);
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                sendMsg("AD_CLOSE", getAdId(),"",tool);
                // After the close message the base class restores its current activity.
                tool.resetCurActivity();
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
                // The failure counter is sent only when mediaFactory accepts the failure for this
                // key.
                if(mediaFactory.requestFail(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL", getAdId(),"",tool);
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
                // A play error is reported both as a message and as the mediaFailNum counter.
                sendMsg("AD_SHOW_FAIL", getAdId(),"",tool);
                sendAdUpdate(false,"mediaFailNum");
            }
        });
        // The SDK is asked to load only after the listener is attached, so no callback is missed.
        if(interstitialAd != null) interstitialAd.loadAd();
    }
    @Override
    public boolean showAd() {
        boolean ret = false;
        // Returns false without showing when the ad is missing or not ready.
        if(interstitialAd != null && interstitialAd.isReady()){
            interstitialAd.show(activity, new HashMap<String, Object>());
            ret = true;
        }
        return ret;
    }
    @Override
    public void releaseAd() {
        super.releaseAd();
        interstitialAd.destroy();
    }
}
