// Stand-in for the ad SDK (ToBid / WindMill) class com.windmill.sdk.WindMillAd: SDK start-up (nothing to start here).
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd instance = new WindMillAd();
    private String appId;

    public static WindMillAd sharedAds() {
        return instance;
    }

    public boolean startWithAppId(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
