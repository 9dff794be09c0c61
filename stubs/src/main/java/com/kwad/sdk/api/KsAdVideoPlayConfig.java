// Stand-in for the ad SDK (Kuaishou ads) class com.kwad.sdk.api.KsAdVideoPlayConfig.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    /**
     * These playback options are only stored in this stub; the Kuaishou SDK applies them when it
     * plays an ad video.
     */
    private boolean videoSoundEnable;
    private int videoAutoPlayType;
    private boolean dataFlowAutoStart;

    public static class Builder {
        private final KsAdVideoPlayConfig config = new KsAdVideoPlayConfig();

        public Builder videoSoundEnable(boolean enable) { config.videoSoundEnable = enable; return this; }
        public Builder videoAutoPlayType(int type) { config.videoAutoPlayType = type; return this; }
        public Builder dataFlowAutoStart(boolean start) { config.dataFlowAutoStart = start; return this; }
        public KsAdVideoPlayConfig build() { return config; }
    }
}
