// Stand-in for the ad SDK (GroMore mediation) class
// com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig: one custom-ADN row of the mediation
// backend (ADN name, the app's adapter class name, the ADN's own slot id, bidding type).
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    private final String adnNetworkName;
    private final String className;
    private final String adnNetworkSlotId;
    private final int biddingType;

    public MediationCustomServiceConfig(String adnNetworkName, String className, String adnNetworkSlotId, int biddingType) {
        this.adnNetworkName = adnNetworkName;
        this.className = className;
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.biddingType = biddingType;
    }

    public String getADNNetworkName() { return adnNetworkName; }
    public String getClassName() { return className; }
    public String getADNNetworkSlotId() { return adnNetworkSlotId; }
    public int getBiddingType() { return biddingType; }
}
