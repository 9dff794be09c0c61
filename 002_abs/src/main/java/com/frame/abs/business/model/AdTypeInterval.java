/*
 * Gates ad loading by type, using a minimum gap and a last-show time per type, both in seconds.
 * isAdCanLoad maps the ad's type to its pair and passes once the current second minus the last
 * time reaches the gap. Banner shares the draw pair, and any other type always passes. Intervals
 * and last times are set separately by callers.
 */
package com.frame.abs.business.model;

import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 广告类型间隔类
 * 同一类型（插屏、激励视频、信息流/横幅）两次展示之间的最短间隔（秒），间隔为0不限制
 */
public class AdTypeInterval extends BusinessModelBase {
    //各类型间隔（秒），由广告配置设置
    protected long insertScreenInterval = 0;
    protected long rewardVideoInterval = 0;
    protected long drawInterval = 0;

    //各类型上次展示时间（秒）
    protected long lastInsertScreenTime = 0;
    protected long lastRewardVideoTime = 0;
    protected long lastDrawTime = 0;

    //广告是否满足类型间隔，可以加载
    public boolean isAdCanLoad(AdBaseTool ad) {
        String adType = ad.getAdType();
        if ("insertScreen".equals(adType)) {
            return isIntervalPass(lastInsertScreenTime, insertScreenInterval);
        } else if ("rewardVideo".equals(adType)) {
            return isIntervalPass(lastRewardVideoTime, rewardVideoInterval);
        } else if ("draw".equals(adType) || "banner".equals(adType)) {
            //横幅展示也记为信息流时间
            return isIntervalPass(lastDrawTime, drawInterval);
        }
        // Types other than those listed are never limited.
        return true;
    }

    protected boolean isIntervalPass(long lastTime, long interval) {
        // The millisecond clock is cut down to whole seconds to match the stored times. Example:
        // last 1000, interval 30, now 1029.9 s gives 1029 - 1000 = 29, which is below 30; at 1030
        // it passes. With a last time of 0, the check passes at once.
        return SystemTool.currentTimeMillis() / 1000 - lastTime >= interval;
    }

    //设置类型间隔（秒），类型同getAdType()
    public void setTypeInterval(String adType, long interval) {
        // Types that match none of these, including "banner", are ignored, so banners are only
        // limited by the interval set for "draw".
        if ("insertScreen".equals(adType)) {
            insertScreenInterval = interval;
        } else if ("rewardVideo".equals(adType)) {
            rewardVideoInterval = interval;
        } else if ("draw".equals(adType)) {
            drawInterval = interval;
        }
    }

    /**
     * Times must be in seconds, the unit isIntervalPass compares against; the same holds for the
     * other two setters.
     */
    public void setLastInsertScreenTime(long lastInsertScreenTime) {
        this.lastInsertScreenTime = lastInsertScreenTime;
    }

    public void setLastRewardVideoTime(long lastRewardVideoTime) {
        this.lastRewardVideoTime = lastRewardVideoTime;
    }

    public void setLastDrawTime(long lastDrawTime) {
        this.lastDrawTime = lastDrawTime;
    }
}
