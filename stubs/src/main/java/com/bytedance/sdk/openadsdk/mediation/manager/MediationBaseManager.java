// Stand-in for the ad SDK (GroMore mediation) class
// com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager: answers the shown ad's eCPM.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(String ecpm) {
        this.showEcpm = new MediationAdEcpmInfo(ecpm);
    }

    public MediationAdEcpmInfo getShowEcpm() { return showEcpm; }
}
