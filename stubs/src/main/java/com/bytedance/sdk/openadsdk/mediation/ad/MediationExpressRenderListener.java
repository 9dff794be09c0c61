// Stand-in for the ad SDK (GroMore mediation) interface
// com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener: render/show events of a feed ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onRenderFail(View view, String msg, int code);

    void onAdClick();

    void onAdShow();

    void onRenderSuccess(View view, float width, float height, boolean isExpress);
}
