// Stand-in for the ad SDK (GroMore mediation) class
// com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo: the eCPM of the shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String ecpm;

    public MediationAdEcpmInfo(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getEcpm() { return ecpm; }
}
