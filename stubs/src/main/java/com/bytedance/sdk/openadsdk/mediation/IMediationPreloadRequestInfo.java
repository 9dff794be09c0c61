// Stand-in for the ad SDK (GroMore mediation) interface
// com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo: one preload request (ad type, slot, code ids).
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public interface IMediationPreloadRequestInfo {
    int getAdType();

    AdSlot getAdSlot();

    List<String> getPrimeRitList();
}
