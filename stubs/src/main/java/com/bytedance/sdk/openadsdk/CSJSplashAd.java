// Stand-in for the ad SDK (Pangle / GroMore mediation) type com.bytedance.sdk.openadsdk.CSJSplashAd:
// showSplashView puts a plain view into the parent, then reports show and close on the main thread.
// The shown ad's eCPM is "0".
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    private final MediationBaseManager mediationManager = new MediationBaseManager("0");
    private SplashAdListener listener;

    CSJSplashAd() {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void showSplashView(ViewGroup parentView) {
        View plainView = new View(parentView.getContext());
        plainView.setBackgroundColor(Color.WHITE);
        parentView.addView(plainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Show and close run in one posted task, so the splash ends at once and onSplashAdClick is
        // never called; the Pangle SDK closes on skip or at the end of its countdown.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
            parentView.removeView(plainView);
            if (listener != null) {
                listener.onSplashAdClose(this, 0);
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
