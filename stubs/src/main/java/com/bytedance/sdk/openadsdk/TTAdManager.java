// Stand-in for the ad SDK (Pangle / GroMore mediation) type com.bytedance.sdk.openadsdk.TTAdManager: makes the
// TTAdNative that loads ads. Rewarded video and splash always fill; a feed request is served the ads preloaded
// for its code id (waiting for a preload that still runs), else runs the code id's custom-ADN rows (settings
// file, see TTAdSdk) in order: each row's adapter class is created by name and loaded, the first that fills wins.
// Every callback comes on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTAdManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Feed preloads per code id, served to the next loadFeedAd of that code id. */
    private final Map<String, Preload> preloads = new HashMap<>();

    /** One code id's preload: its ads once loaded, and the feed request that came while it ran. */
    private static class Preload {
        List<TTFeedAd> ads;
        TTAdNative.FeedAdListener waiting;
    }

    TTAdManager() {
    }

    /** Loads feed ads of a code id through its custom-ADN rows and keeps them (TTAdSdk's preload). */
    void preloadFeedAd(Context context, String codeId, AdSlot adSlot) {
        Preload preload = new Preload();
        preloads.put(codeId, preload);
        loadCustomAdn(context, adSlot, TTAdSdk.getCustomAdnConfig(codeId), 0, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                preloads.remove(codeId, preload);
                if (preload.waiting != null) {
                    preload.waiting.onError(code, message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                preload.ads = ads;
                if (preload.waiting != null) {
                    preloads.remove(codeId, preload);
                    preload.waiting.onFeedAdLoad(ads);
                }
            }
        }, -1, "no ad");
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                mainHandler.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
            }

            @Override
            public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeOut) {
                // timeOut is ignored here and the load always succeeds; in the Pangle SDK a load
                // that is not done within it reports failure.
                mainHandler.post(() -> {
                    CSJSplashAd ad = new CSJSplashAd();
                    listener.onSplashLoadSuccess(ad);
                    listener.onSplashRenderSuccess(ad);
                });
            }

            @Override
            public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
                Preload preload = preloads.get(adSlot.getCodeId());
                if (preload != null && preload.waiting == null) {
                    if (preload.ads == null) {
                        // the preload still runs: its ads go to this request
                        preload.waiting = listener;
                    } else {
                        preloads.remove(adSlot.getCodeId());
                        mainHandler.post(() -> listener.onFeedAdLoad(preload.ads));
                    }
                    return;
                }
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
