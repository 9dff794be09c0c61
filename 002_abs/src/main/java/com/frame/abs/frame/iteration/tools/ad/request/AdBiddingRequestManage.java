/*
 * Loads every ad in adList at once through one shared load listener and, once each ad has
 * reported, shows the single loaded ad with the highest eCPM. The listener counts down waitNum on
 * every success or failure, so it relies on each ad reporting exactly once, and only the last
 * report decides the outcome. If none loaded, the slot is counted as failed, the control gets show
 * mode 3 and the listener hears one load failure.
 */
package com.frame.abs.frame.iteration.tools.ad.request;

import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.OnAdLoadListener;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 竞价请求：列表中的广告同时加载，全部返回后显示eCPM最高的一条（相同时取靠前的）；
 * 全部失败时回调一次加载失败
 */
public class AdBiddingRequestManage extends AdRequestManageBase {

    @Override
    public void loadAndShowAd(final UIBaseView toControl, final OnAdListener listener) {
        OnAdLoadListener loadListener = new OnAdLoadListener() {
            //未返回的广告数量
            int waitNum = adList.size();
            AdBase bestAd = null;
            float bestEcpm = 0;

            @Override
            public void onAdLoadedSuccess(AdBase ad, float ecpm) {
                // The comparison is strict greater-than, so on equal eCPM the ad that reported
                // first keeps its place. For example, reports of 1.5 and then 1.5 keep the first
                // ad.
                if (bestAd == null || ecpm > bestEcpm) {
                    bestAd = ad;
                    bestEcpm = ecpm;
                }
                loadBack();
            }

            @Override
            public void onAdLoadFailed(AdBase ad, String message) {
                loadBack();
            }

            void loadBack() {
                waitNum--;
                if (waitNum > 0) {
                    return;
                }
                if (bestAd == null) {
                    codeShowFailed();
                    toControl.setShowMode(3);
                    // The failure is reported against the first configured ad, because no single
                    // ad won.
                    listener.adLoadFailed(adList.get(0), "广告获取失败！");
                    return;
                }
                listener.adLoadSuccess(bestAd);
                // When the winner closes or fails to show, codeShowFailed runs. It does not count
                // a request whose ad already showed.
                showAd(bestAd, listener, new Runnable() {
                    @Override
                    public void run() {
                        codeShowFailed();
                    }
                });
            }
        };
        for (int i = 0; i < adList.size(); i++) {
            adList.get(i).loadAd(toControl, loadListener);
        }
    }
}
