/*
 * Loads and shows a WindMill banner ad inside the parent view held by the base class. loadAd runs
 * the base checks and then builds a fresh WMBannerView with a listener and a request sized from
 * the view size. The listener sends counter updates through sendAdUpdate and event messages
 * through sendMsg. On load success the listener calls showAd at once, which puts the banner into
 * parentView. Closing the banner removes it and sets the parent control's show mode to 3, and
 * releaseAd destroys the view.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid;

import android.app.Activity;
import android.view.ViewGroup;

import com.frame.abs.business.model.AdTypeInterval;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.DensityUtil;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class ToBidBannerAdTool extends ToBidAdBase {
    /**
     * Replaced on every loadBannerAd call; it is null until the first load, which is why showAd
     * and releaseAd check it.
     */
    private WMBannerView bannerView;
    private Activity activity;
    @Override
    public boolean loadAd() {
        try{
            boolean ret = super.loadAd();
            if(!ret) return false;
            loadBannerAd();
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }
    private void loadBannerAd(){
        // Registers the request with mediaFactory under getAdObjKey(); the load callbacks pass the
        // same key to requestSucc or requestFail and only send their counters when those return
        // true.
        mediaFactory.requestAd(getAdObjKey());
        sendAdUpdate(false,"mediaRequestNum");
        activity = EnvironmentTool.getInstance().getActivity();
        bannerView = new WMBannerView(activity);
        bannerView.setAutoAnimation(true);
        // Lets the anonymous listener pass this outer instance to sendMsg.
        final ToBidBannerAdTool tool = this;
        bannerView.setAdListener(new WMBannerAdListener() {
            @Override
            public void onAdLoadSuccess(String placementId) {
                // The code-level counter is keyed by adPositinName and sent with true, while
                // media-level counters use getAdObjKey() and false.
                if(codeFactory.requestSucc(adPositinName)){
                    sendAdUpdate(true,"codeSucNum");
                }
                if(mediaFactory.requestSucc(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadSucNum");
                }
                sendMsg("AD_LOAD_SUC", getAdId(),"",tool);
                // There is no separate show request from the caller: a loaded banner is displayed
                // immediately.
                showAd();
            }

            @Override
            public void onAdLoadError(WindMillError windMillError, String placementId) {
                // The UI is hidden before the failure message goes out, so listeners see an empty
                // slot.
                hideUi();
                if(mediaFactory.requestFail(getAdObjKey())){
                    sendAdUpdate(false,"mediaLoadFailNum");
                }
                sendMsg("AD_LOAD_FAIL", getAdId(),"",tool);
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                // A missing eCPM is treated as "0" so the parsing below has a number to work on.
                String ecpm = adInfo.geteCPM();
                if(SystemTool.isEmpty(ecpm)){
                    ecpm = "0";
                }
                // winMoney carries the price only while the show message and mediaSucNum update
                // are sent; it is reset to 0.0 at the end so later updates don't reuse it.
                winMoney = Double.parseDouble(ecpm);
                try {
                    // Example: eCPM "1500" gives winMoney 1500.0 and adDesirecpm "1.5"; if this
                    // parse throws, adDesirecpm keeps its previous value.
                    adDesirecpm = String.valueOf(Float.parseFloat(ecpm)/1000.0f);
                }catch (Exception e){
                }
                sendMsg("AD_SHOW_SUC",getAdId(),"",tool);
                AdTypeInterval adTypeInterval = (AdTypeInterval) Factoray.getInstance().getModel("AdTypeInterval");
                // Stored in seconds, from the millisecond clock divided by 1000.
                adTypeInterval.setLastDrawTime(SystemTool.currentTimeMillis()/1000);
                codeAdIntervalDataManage.setLastShowTime(adPositinName);
                sendAdUpdate(false,"mediaSucNum");
                winMoney = 0.0;
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                addUpdate();
                sendAdUpdate(false,"clickNum");
                sendMsg("AD_Click", getAdId(),"",tool);
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                addUpdate();
                // The banner is taken out of the container before the show mode changes.
                parentView.removeView(bannerView);
                parentControl.setShowMode(3);
                sendMsg("AD_CLOSE", getAdId(),"",tool);
            }

            @Override
            public void onAdAutoRefreshed(AdInfo adInfo) {

            }

            @Override
            public void onAdAutoRefreshFail(WindMillError windMillError, String placementId) {

            }
        });
        Map<String, Object> options = new HashMap<>();
        // The pixel size from the base class is converted to dp for the SDK options.
        options.put("ad_key_width", DensityUtil.px2dip(getViewSizeW()));
        options.put("ad_key_height",  DensityUtil.px2dip(getViewSizeH()));
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        // The request is tied to the ad code and to the user id held in the PersonInfoRecord
        // model.
        WMBannerAdRequest request = new WMBannerAdRequest(codeId, personInfoRecord.getUserId(), options);
        if(bannerView!=null){
            bannerView.loadAd(request);
        }
    }
    @Override
    public boolean showAd() {
        boolean ret = false;
        try{
            // Nothing is added to the parent until the SDK reports the banner ready.
            if(bannerView==null || !bannerView.isReady()){
                return false;
            }
            showParent();
            if(parentView!=null){
                // Clearing the container first means this banner is its only child; width matches
                // the parent and height is getViewSizeH() in pixels.
                parentView.removeAllViews();
                parentView.addView(bannerView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getViewSizeH()));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        ret = true;
        return ret;
    }

    @Override
    public void releaseAd() {
        // Base cleanup runs first, then the SDK view is destroyed.
        super.releaseAd();
        // bannerView only exists after loadAd() has run, so there may be nothing to destroy yet.
        if(bannerView!=null){
            bannerView.destroy();
        }
    }
}
