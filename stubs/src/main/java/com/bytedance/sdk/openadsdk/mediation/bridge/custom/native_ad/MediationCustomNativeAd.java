// Stand-in for the ad SDK (GroMore mediation) class
// com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd: base of one ad an
// app's custom-ADN loader returns. Its call* reports reach the feed ad's MediationExpressRenderListener on the
// main thread.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public abstract class MediationCustomNativeAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediationExpressRenderListener renderListener;
    private double biddingPrice;
    private int adImageMode;
    private int interactionType;

    /** Stand-in wiring (not SDK API): the feed ad's render listener. */
    public void bindRenderListener(MediationExpressRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setBiddingPrice(double biddingPrice) { this.biddingPrice = biddingPrice; }
    public double getBiddingPrice() { return biddingPrice; }
    public void setAdImageMode(int adImageMode) { this.adImageMode = adImageMode; }
    public void setInteractionType(int interactionType) { this.interactionType = interactionType; }

    public void render() {
    }

    public View getExpressView() {
        return null;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public boolean hasDislike() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void callRenderSuccess(float width, float height) {
        mainHandler.post(() -> {
            if (renderListener != null) renderListener.onRenderSuccess(getExpressView(), width, height, true);
        });
    }

    public void callRenderFail(View view, int code, String msg) {
        mainHandler.post(() -> {
            if (renderListener != null) renderListener.onRenderFail(view, msg, code);
        });
    }

    public void callAdShow() {
        mainHandler.post(() -> {
            if (renderListener != null) renderListener.onAdShow();
        });
    }

    public void callAdClick() {
        mainHandler.post(() -> {
            if (renderListener != null) renderListener.onAdClick();
        });
    }

    /**
     * Drops the choice: the real SDK passes it on to the app's dislike callback, which hears
     * nothing here.
     */
    public void callDislikeSelected(int position, String value) {
    }
}
