/*
 * Loads a single feed ad from the feed ad SDK for the mediation framework's custom native loader.
 * Inside a Runnable given to ThreadUtils.runOnThreadPool, load builds a KsScene from the slot id
 * and the slot's accepted size, and the feed listener wraps each result in a KsNativeExpressAd
 * before calling callLoadSuccess, or passes the SDK error to callLoadFail. In bidding mode the
 * loaded ad is also kept in feedAd so receiveBidResult can report the auction outcome to it.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.ks;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.frame.appTest.frame.iteration.tools.ThreadUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KsCustomerNative extends MediationCustomNativeLoader {

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The configured slot id must be a decimal long for Long.parseLong to accept it.
                long posId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
                KsScene.Builder builder = new KsScene.Builder(posId);
                // The accepted height and width are passed as given, without the px2dip conversion
                // that KsNativeExpressAd applies to its render size.
                builder.height(adSlot.getImgAcceptedHeight());
                builder.width(adSlot.getImgAcceptedWidth());
                builder.adNum(1);
                KsScene scene = builder.build();
                KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        callLoadFail(code, msg);
                    }

                    @Override
                    public void onFeedAdLoad(List<KsFeedAd> list) {
                        List<MediationCustomNativeAd> ads = new ArrayList<>();
                        for (KsFeedAd item : list){
                            KsNativeExpressAd ksNativeExpressAd = new KsNativeExpressAd(item, adSlot);
                            if (isBidding()){
                                // Stored only in bidding mode; if several ads came back, the last
                                // one is the one kept. Negative eCPM is clamped to 0 as with the
                                // other loader.
                                feedAd = item;
                                double eCPM = item.getECPM();
                                if (eCPM < 0){
                                    eCPM = 0;
                                }
                                ksNativeExpressAd.setBiddingPrice(eCPM);
                            }
                            ads.add(ksNativeExpressAd);
                        }
                        callLoadSuccess(ads);
                    }
                });
            }
        });
    }

    // bidding type 1 is real-time bidding
    public boolean isBidding(){
        return getBiddingType() == 1;
    }

    /**
     * Shared by the load listener and receiveBidResult; it stays null when not bidding, so no
     * outcome is reported then.
     */
    private KsFeedAd feedAd;

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        if (feedAd==null){
            return;
        }
        if (win){
            // A win reports the price cast to long, which truncates, so 88.6 becomes 88.
            feedAd.setBidEcpm((long)winnerPrice, 0);
        }else{
            // Reason 1 reports code 1 with the winning price and the fixed network fields; every
            // other reason reports code 0 with an empty reason object.
            if (loseReason == 1){
                AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                adExposureFailedReason.winEcpm = (int) winnerPrice;
                adExposureFailedReason.adnType = 2;
                adExposureFailedReason.adnName = "chuanshanjia";
                feedAd.reportAdExposureFailed(1, adExposureFailedReason);

            }else{
                feedAd.reportAdExposureFailed(0, new AdExposureFailedReason());
            }
        }
    }
}
