// Stand-in for the ad SDK (GroMore mediation) interface
// com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo.
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
