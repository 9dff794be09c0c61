// Stand-in for the ad SDK (Pangle / GroMore mediation) type com.bytedance.sdk.openadsdk.TTFeedAd: a feed ad the
// mediation stand-in got from a custom-ADN adapter; render/show go through that adapter's ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

public class TTFeedAd {
    private final MediationCustomNativeAd customAd;

    TTFeedAd(MediationCustomNativeAd customAd) {
        this.customAd = customAd;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        customAd.bindRenderListener(listener);
    }

    public void render() {
        customAd.render();
    }

    public View getAdView() {
        return customAd.getExpressView();
    }

    public void destroy() {
        customAd.onDestroy();
    }
}
