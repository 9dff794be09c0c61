// Stand-in for the ad SDK (Pangle / GroMore mediation) class com.bytedance.sdk.openadsdk.TTAdConfig.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    /**
     * Nothing in this stub reads this flag, so unlike the SDK it turns on no mediation layer.
     */
    private boolean useMediation;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder useMediation(boolean useMediation) { config.useMediation = useMediation; return this; }
        public TTAdConfig build() { return config; }
    }
}
