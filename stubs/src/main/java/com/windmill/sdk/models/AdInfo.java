// Stand-in for the ad SDK (ToBid / WindMill) class com.windmill.sdk.models.AdInfo: the shown ad's eCPM.
package com.windmill.sdk.models;

public class AdInfo {
    private final String eCPM;

    public AdInfo(String eCPM) {
        this.eCPM = eCPM;
    }

    public String geteCPM() {
        return eCPM;
    }
}
