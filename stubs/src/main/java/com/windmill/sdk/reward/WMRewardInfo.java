// Stand-in for the ad SDK (ToBid / WindMill) class com.windmill.sdk.reward.WMRewardInfo.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean isReward;

    public WMRewardInfo(boolean isReward) {
        this.isReward = isReward;
    }

    public boolean isReward() {
        return isReward;
    }
}
