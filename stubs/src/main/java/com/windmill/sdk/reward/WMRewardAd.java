// Stand-in for the ad SDK (ToBid / WindMill) class com.windmill.sdk.reward.WMRewardAd: loadAd always fills;
// show covers the activity with a plain view and reports play start, play end, reward (isReward true) and
// close, in that order, on the main thread. The eCPM is "0".
package com.windmill.sdk.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            ready = true;
            if (listener != null) listener.onVideoAdLoadSuccess(request.getPlacementId());
        });
    }

    /**
     * The options are ignored and nothing plays. Start, end, a granted reward and close follow at
     * once in one main-thread task, while the real ad plays a video and reports the reward only
     * when its reward condition is met.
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
                listener.onVideoAdPlayStart(adInfo);
                listener.onVideoAdPlayEnd(adInfo);
                listener.onVideoRewarded(adInfo, new WMRewardInfo(true));
            }
            if (plainView.getParent() instanceof ViewGroup) {
                ((ViewGroup) plainView.getParent()).removeView(plainView);
            }
            if (listener != null) {
                listener.onVideoAdClosed(adInfo);
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
