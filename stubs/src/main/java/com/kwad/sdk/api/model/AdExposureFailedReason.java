// Stand-in for the ad SDK (Kuaishou ads) class com.kwad.sdk.api.model.AdExposureFailedReason.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
    public int winEcpm;
    public int adnType;
    public String adnName;
}
