// Stand-in for the ad SDK (ToBid / WindMill) view com.windmill.sdk.banner.WMBannerView: a plain coloured
// FrameLayout. loadAd always fills (isReady() is true before the load-success callback); once the app has put
// the view into a parent in that callback, onAdShown follows on the main thread. The eCPM is "0".
package com.windmill.sdk.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WMBannerAdListener listener;
    private boolean autoAnimation;
    private boolean ready;

    public WMBannerView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * The flag is only stored. This stub never refreshes, so onAdAutoRefreshed and
     * onAdAutoRefreshFail never come, unlike the real banner, which refreshes itself.
     */
    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never reports onAdLoadError, unlike the real view, whose network load can fail.
     */
    public void loadAd(WMBannerAdRequest request) {
        mainHandler.post(() -> {
            ready = true;
            if (listener == null) return;
            listener.onAdLoadSuccess(request.getPlacementId());
            if (getParent() != null) {
                mainHandler.post(() -> {
                    if (listener != null) listener.onAdShown(new AdInfo("0"));
                });
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
