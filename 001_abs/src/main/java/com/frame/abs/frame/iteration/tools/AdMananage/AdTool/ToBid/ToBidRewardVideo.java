/*
 * Loads and plays a WindMill rewarded video and reports its outcome. loadAd closes the page named
 * by the ad position and runs the base checks. It refuses to start while m_bIsShowing is set, then
 * arms a 10-second timeout that sends AD_LOAD_FAIL and builds the ad. The listener clears the flag
 * on load success or error, stops the timeout on error, play start or reward, and sends counters
 * and messages. A loaded video is shown at once; closing records the last reward-video time, and a
 * granted reward sends AD_REWARD with the price.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid;

import android.app.Activity;

import com.frame.abs.business.model.AdTypeInterval;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;

public class ToBidRewardVideo extends ToBidAdBase {
    /**
     * Created anew by each loadRewardAd call and used by showAd and releaseAd.
     */
    protected WMRewardAd wmRewardAd;
    protected Activity activity;

    @Override
    public boolean loadAd() {
        // Closes the page registered under this ad position name before any load attempt.
        UIManager bussiness = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        bussiness.closePage(getAdPositinName());
        try{
            boolean ret = super.loadAd();
            // m_bIsShowing blocks a second load while one is in progress; the same false is
            // returned as when the base refuses.
            if(!ret || m_bIsShowing){
                return false;
            }
            m_bIsShowing = true;
            // One timeout tool per ad code, looked up by the TimeOutVerifyTool key joined with the
            // code id.
            timeOutVerifyTool = (TimeOutVerifyTool) Factoray.getInstance().getTool(FrameKeyDefine.TimeOutVerifyTool+"_"+getCodeId());
            // 10000 ms is ten seconds; if none of the stopping callbacks run by then, verifyFinish
            // sends AD_LOAD_FAIL.
            timeOutVerifyTool.setVerifyTime(10000).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String type) {
                    sendMsg("AD_LOAD_FAIL", getAdId(),"",ToBidRewardVideo.this);
                }
            }).start();// report a load failure if the ad does not call back in time
            loadRewardAd();
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
    private void loadRewardAd(){
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        wmRewardAd = new WMRewardAd(activity, new WMRewardAdRequest(codeId, personInfoRecord.getUserId(), new HashMap<String, Object>()));
        final ToBidRewardVideo video = this;
        wmRewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // Clearing the flag lets a later loadAd run again.
                m_bIsShowing = false;
                sendMsg("AD_LOAD_SUC", getAdId(),"",video);
                if(codeFactory.requestSucc(adPositinName)){
                    sendAdUpdate(true,"codeSucNum");
                }
                if(mediaFactory.requestSucc(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadSucNum");
                }
                // The video plays right after loading; the timeout keeps running until play start
                // stops it.
                showAd();
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
                m_bIsShowing = false;
                // Stopped so the timeout does not send a second AD_LOAD_FAIL.
                if(timeOutVerifyTool!=null) {
                    timeOutVerifyTool.stop();
                }
                if(mediaFactory.requestFail(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL", getAdId(),"",video);
                m_pMsgManager = null;// when the ad fails to load, clear the message manager so no further messages are sent
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                if(timeOutVerifyTool!=null) {
                    timeOutVerifyTool.stop();
                }
                // The success counter is sent before the AD_SHOW_SUC message.
                sendAdUpdate(false,"mediaSucNum");
                sendMsg("AD_SHOW_SUC", getAdId(),"",video);
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
                sendAdUpdate(false,"mediaFailNum");
                sendMsg("AD_SHOW_FAIL", getAdId(),"",video);
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                sendMsg("AD_Click", getAdId(),"",video);
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                sendMsg("AD_CLOSE", getAdId(),"",video);
                // After the close message the base class restores its current activity.
                video.resetCurActivity();
                AdTypeInterval adTypeInterval = (AdTypeInterval) Factoray.getInstance().getModel("AdTypeInterval");
                // Stored in seconds; the interval data also records this position's last show
                // time.
                adTypeInterval.setLastRewardVideoTime(SystemTool.currentTimeMillis()/1000);
                codeAdIntervalDataManage.setLastShowTime(adPositinName);
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                // Nothing is sent unless the SDK marks the reward as granted.
                if(wmRewardInfo.isReward()){
                    String ecpm = adInfo.geteCPM();
                    if(SystemTool.isEmpty(ecpm)){
                        ecpm = "0";
                    }
                    // Example: eCPM "2000" gives winMoney 2000.0 and adDesirecpm "2.0"; an empty
                    // value counts as "0".
                    winMoney = Double.parseDouble(ecpm);
                    try {
                        adDesirecpm = String.valueOf(Float.parseFloat(ecpm)/1000.0f);
                    }catch (Exception e){
                    }
                    if(timeOutVerifyTool!=null) {
                        timeOutVerifyTool.stop();
                    }
                    sendMsg("AD_REWARD", getAdId(),"",video);
                    // Sent with an empty key while winMoney still holds the price, which is reset
                    // to 0.0 right after.
                    sendAdUpdate(false,"");
                    winMoney = 0.0;
                }
            }
        });
        wmRewardAd.loadAd();
    }
    @Override
    public boolean showAd() {
        boolean ret = false;
        // The base class's showAd must agree before the video is played.
        if(!super.showAd()) return ret;
        // Both are set only by loadRewardAd, so showAd returns false before any load.
        if(activity==null || wmRewardAd==null)return ret;
        wmRewardAd.show(activity, new HashMap<String, Object>());
        return true;
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        wmRewardAd.destroy();
    }
}
