// Stand-in for the ad SDK (GroMore mediation) interface com.bytedance.sdk.openadsdk.mediation.IMediationManager.
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public interface IMediationManager {
    /** Preloads ads for the given requests (the stand-in preloads feed ads, see TTAdSdk). */
    void preload(Activity activity, List<IMediationPreloadRequestInfo> requestInfos, int parallelNum, int requestIntervalS);
}
