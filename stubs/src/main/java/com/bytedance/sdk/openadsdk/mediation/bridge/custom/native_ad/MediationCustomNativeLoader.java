// Stand-in for the ad SDK (GroMore mediation) class
// com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader: base of an app's
// custom-ADN feed loader. The mediation stand-in creates the loader from its class name, calls load() and
// hears callLoadSuccess/callLoadFail through the bound LoadCallback.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;

public abstract class MediationCustomNativeLoader {

    /** Stand-in wiring (not SDK API): how the mediation stand-in hears the loader's result. */
    public interface LoadCallback {
        void onLoadSuccess(List<MediationCustomNativeAd> ads);

        void onLoadFail(int code, String msg);
    }

    private int biddingType;
    private LoadCallback loadCallback;

    /** Stand-in wiring (not SDK API): set by the mediation stand-in before load(). */
    public void bindRequest(int biddingType, LoadCallback loadCallback) {
        this.biddingType = biddingType;
        this.loadCallback = loadCallback;
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public int getBiddingType() {
        return biddingType;
    }

    public void callLoadSuccess(List<MediationCustomNativeAd> ads) {
        if (loadCallback != null) {
            loadCallback.onLoadSuccess(ads);
        }
    }

    public void callLoadFail(int code, String msg) {
        if (loadCallback != null) {
            loadCallback.onLoadFail(code, msg);
        }
    }
}
