/*
 * Entry points for requesting an ad into a UI control, all of which funnel into
 * requestAd(UIBaseView, String, OnAdListener). That method finds the request manager for the ad
 * code in the AdManage model and reports statistics through AdStatisticsTool. It then either
 * delegates loading to the manager or fails straight away. The listener-free overload turns each
 * callback into a framework message, so callers react by message type.
 */
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 广告请求工具
 */
public class AdRequestTool {

    /**
     * Order of outcomes: a null control fails with a null ad, and an unknown code sets show mode 3
     * and fails. Otherwise exposure is reported first, so it is counted even when the ad is then
     * blocked.
     */
    public static void requestAd(UIBaseView toControl, String adCode, OnAdListener onAdLoadListener){
        if(toControl == null){
            onAdLoadListener.adLoadFailed(null, "广告获取失败！");
        }
        else{
            AdRequestManageBase adRequestManage = getAdRequestManage(adCode);
            if(adRequestManage == null){
                toControl.setShowMode(3);
                onAdLoadListener.adLoadFailed(null, "广告获取失败！");
            }
            else {
                //广告曝光
                AdStatisticsTool.sendAdExposure(adRequestManage);
                // When eligible, the request is reported as showable, recorded in the code
                // frequency counter and handed to the manager, which reports the result through
                // the listener; otherwise it is counted as not showable.
                if(AdStatisticsTool.adIsCanShow(adRequestManage)){
                    //代码位满足展示条件上报
                    AdStatisticsTool.sendAdCanShow(adRequestManage);
                    //代码位请求广告频次记录发送
                    AdStatisticsTool.getCodeFactory().requestAd(adCode);
                    adRequestManage.loadAndShowAd(toControl, onAdLoadListener);
                }
                else{
                    AdStatisticsTool.sendAdCanNotShow(adRequestManage);
                    toControl.setShowMode(3);
                    // The first ad in the manager's list is passed back, so the list must be
                    // non-empty here, as it must for the statistics calls above.
                    onAdLoadListener.adLoadFailed(adRequestManage.getAdList().get(0), "广告获取失败！");
                }
            }
        }
    }

    public static void requestAd(UIBaseView toControl,OnAdListener onAdLoadListener){
        // getKey() is called before any null check, so the control must not be null; its key
        // doubles as the ad code.
        requestAd(toControl, toControl.getKey(), onAdLoadListener);
    }

    public static void requestAd(String adControl,OnAdListener onAdLoadListener){
        UIBaseView tempControl = Factoray.getInstance().getUiObject().
                getControl(adControl);
        // The control name doubles as the ad code.
        requestAd(tempControl,adControl,onAdLoadListener);
    }
    public static final String AD_LOAD_SUCCESS = "RequestToolAdLoadSuccess";
    public static final String AD_LOAD_FAILED = "RequestToolAdLoadFailed";
    public static final String AD_SHOW_SUCCESS = "RequestToolAdShowSuccess";
    public static final String AD_SHOW_FAILED = "RequestToolAdShowFailed";
    public static final String AD_CLOSE = "RequestToolAdClose";
    public static final String AD_CLICK = "RequestToolAdClick";
    public static final String AD_REWARD = "RequestToolAdReward";
    public static void requestAd(UIBaseView toControl,String adCode){

        // Each callback becomes a message whose type is the matching constant above, with the ad
        // code as second argument and the ad object as payload; the failure message text is
        // dropped.
        OnAdListener onAdListener = new OnAdListener() {
            @Override
            public void adLoadSuccess(AdBase ad) {
                Factoray.getInstance()
                        .getMsgObject()
                        .sendMessage(AD_LOAD_SUCCESS,adCode,"",ad);

            }

            @Override
            public void adLoadFailed(AdBase ad, String message) {
                Factoray.getInstance()
                        .getMsgObject()
                        .sendMessage(AD_LOAD_FAILED,adCode,"",ad);
            }

            @Override
            public void adShowSuccess(AdBase ad) {
                Factoray.getInstance()
                        .getMsgObject()
                        .sendMessage(AD_SHOW_SUCCESS,adCode,"",ad);
            }

            @Override
            public void adShowFailed(AdBase ad, String message) {
                Factoray.getInstance()
                        .getMsgObject()
                        .sendMessage(AD_SHOW_FAILED,adCode,"",ad);
            }

            @Override
            public void adClose(AdBase ad) {
                Factoray.getInstance()
                        .getMsgObject()
                        .sendMessage(AD_CLOSE,adCode,"",ad);
            }

            @Override
            public void adClick(AdBase ad) {
                Factoray.getInstance()
                        .getMsgObject()
                        .sendMessage(AD_CLICK,adCode,"",ad);
            }

            @Override
            public void reward(AdBase ad) {
                Factoray.getInstance()
                        .getMsgObject()
                        .sendMessage(AD_REWARD,adCode,"",ad);
            }
        };
        requestAd(toControl,adCode,onAdListener);
    }
    public static AdRequestManageBase getAdRequestManage(String adCode){
        AdManage adManage = (AdManage) Factoray.getInstance().getModel(AdManage.objKey);
        return adManage.getAdRequestManage(adCode);
    }
}
