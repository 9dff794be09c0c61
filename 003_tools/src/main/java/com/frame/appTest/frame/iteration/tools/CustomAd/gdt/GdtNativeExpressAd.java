/*
 * Adapter between one GDT express view and the mediation native ad. render asks the view to
 * render, getExpressView hands the view out, and isReadyCondition reports ready while the view is
 * held. onDestroy destroys and drops the view, after which the ad reports not ready and returns
 * null as its view.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.gdt;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Wraps one GDT NativeExpressADView for the mediation layer. The view's render, exposure, click and
 * close events come in through GdtCustomerNative's listener, which reports them on this object.
 */
public class GdtNativeExpressAd extends MediationCustomNativeAd {

    protected AdSlot adSlot;
    private NativeExpressADView nativeExpressADView;

    public GdtNativeExpressAd(NativeExpressADView nativeExpressADView, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.nativeExpressADView = nativeExpressADView;
    }

    @Override
    public void render() {
        // The result arrives as onRenderSuccess / onRenderFail of the GDT listener.
        if (nativeExpressADView != null) {
            nativeExpressADView.render();
        }
    }

    @Override
    public View getExpressView() {
        return nativeExpressADView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy makes a second onDestroy do nothing, and it also turns
        // render into a no-op.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (nativeExpressADView != null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public boolean hasDislike() {
        // Always true, so the mediation layer treats this ad as offering a dislike option.
        return true;
    }
}
