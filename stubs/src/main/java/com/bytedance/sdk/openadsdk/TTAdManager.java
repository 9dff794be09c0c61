// Stand-in for the ad SDK (Pangle / GroMore mediation) type com.bytedance.sdk.openadsdk.TTAdManager: makes the
// TTAdNative that loads ads. Rewarded video and splash always fill; a feed request runs the code id's
// custom-ADN rows (TTAdSdk.setCustomAdnConfig) in order: each row's adapter class is created by name and
// loaded, the first that fills wins. Every callback comes on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;

public class TTAdManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                mainHandler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
            }

            @Override
            public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeOut) {
                mainHandler.post(() -> {
                    CSJSplashAd ad = new CSJSplashAd();
                    listener.onSplashLoadSuccess(ad);
                    listener.onSplashRenderSuccess(ad);
                });
            }

            @Override
            public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
                loadCustomAdn(context, adSlot, TTAdSdk.getCustomAdnConfig(adSlot.getCodeId()), 0, listener, -1, "no ad");
            }
        };
    }

    private void loadCustomAdn(Context context, AdSlot adSlot, List<MediationCustomServiceConfig> rows, int index,
                               TTAdNative.FeedAdListener listener, int lastCode, String lastMsg) {
        if (index >= rows.size()) {
            mainHandler.post(() -> listener.onError(lastCode, lastMsg));
            return;
        }
        MediationCustomServiceConfig row = rows.get(index);
        MediationCustomNativeLoader loader;
        try {
            loader = (MediationCustomNativeLoader) Class.forName(row.getClassName()).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            loadCustomAdn(context, adSlot, rows, index + 1, listener, -1, "adapter " + row.getClassName() + ": " + e);
            return;
        }
        loader.bindRequest(row.getBiddingType(), new MediationCustomNativeLoader.LoadCallback() {
            @Override
            public void onLoadSuccess(List<MediationCustomNativeAd> ads) {
                List<TTFeedAd> feedAds = new ArrayList<>();
                for (MediationCustomNativeAd ad : ads) {
                    feedAds.add(new TTFeedAd(ad));
                }
                mainHandler.post(() -> listener.onFeedAdLoad(feedAds));
            }

            @Override
            public void onLoadFail(int code, String msg) {
                mainHandler.post(() -> loadCustomAdn(context, adSlot, rows, index + 1, listener, code, msg));
            }
        });
        loader.load(context, adSlot, row);
    }
}
