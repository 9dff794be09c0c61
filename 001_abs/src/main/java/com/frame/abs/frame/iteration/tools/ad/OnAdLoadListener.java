/*
 * Reports a load outcome: success carries the ad and its eCPM, failure an error message.
 */
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.frame.iteration.tools.ad.base.AdBase;

/**
 * 广告加载监听
 */
public interface OnAdLoadListener {
    /**
     * 广告加载结果
     * @param ad
     */
    void onAdLoadedSuccess(AdBase ad, float ecpm);

    void onAdLoadFailed(AdBase ad, String message);
}
