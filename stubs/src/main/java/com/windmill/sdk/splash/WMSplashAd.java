// Stand-in for the ad SDK (ToBid / WindMill) class com.windmill.sdk.splash.WMSplashAd: loadAdOnly always fills
// (isReady() is true before the load-success callback); showAd puts a plain view into the container and reports
// present and close on the main thread. The eCPM is "0".
package com.windmill.sdk.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private boolean ready;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        mainHandler.post(() -> {
            ready = true;
            listener.onSplashAdSuccessLoad(request.getPlacementId());
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Present and close come in one main-thread task, so the plain view is removed at once, unlike
     * the real splash, which stays up until it times out or is skipped.
     */
    public void showAd(ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        View plainView = new View(container.getContext());
        plainView.setBackgroundColor(Color.WHITE);
        container.addView(plainView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdInfo adInfo = new AdInfo("0");
        mainHandler.post(() -> {
            listener.onSplashAdSuccessPresent(adInfo);
            container.removeView(plainView);
            listener.onSplashClosed(adInfo, null);
        });
    }
}
