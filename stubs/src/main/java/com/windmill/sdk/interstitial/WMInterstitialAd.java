// Stand-in for the ad SDK (ToBid / WindMill) class com.windmill.sdk.interstitial.WMInterstitialAd: loadAd always
// fills (isReady() is true before the load-success callback); show covers the activity with a plain view and
// reports play start, play end and close on the main thread. The eCPM is "0".
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            ready = true;
            if (listener != null) listener.onInterstitialAdLoadSuccess(request.getPlacementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The options are ignored and a show while not ready returns silently. Start, end and close
     * then come back to back in one main-thread task, unlike the real ad, which stays up until the
     * user closes it.
     */
    public void show(Activity activity, HashMap<String, Object> options) {
        if (!ready) {
            return;
        }
        ready = false;
        View plainView = new View(activity);
        plainView.setBackgroundColor(Color.BLACK);
        activity.addContentView(plainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdInfo adInfo = new AdInfo("0");
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdPlayStart(adInfo);
                listener.onInterstitialAdPlayEnd(adInfo);
            }
            if (plainView.getParent() instanceof ViewGroup) {
                ((ViewGroup) plainView.getParent()).removeView(plainView);
            }
            if (listener != null) {
                listener.onInterstitialAdClosed(adInfo);
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
