// Stand-in for the ad SDK (GroMore mediation) class com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    /**
     * Only stored here and nothing reads it, so unlike the SDK, whose muted slots play ad video
     * silently, it mutes nothing.
     */
    private boolean muted;
    private final Map<String, Object> extraObject = new HashMap<>();

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }
        public Builder setExtraObject(String key, Object value) { slot.extraObject.put(key, value); return this; }
        public MediationAdSlot build() { return slot; }
    }
}
