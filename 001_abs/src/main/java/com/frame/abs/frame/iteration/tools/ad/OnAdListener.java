package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.frame.iteration.tools.ad.base.AdBase;

/**
 * Callbacks for one ad request. AdRequestTool may call adLoadFailed before requestAd returns,
 * passing a null ad when no control or configuration is found.
 */
public interface OnAdListener {

    /**
     * 广告加载成功
     * @param ad
     */
    void adLoadSuccess(AdBase ad);

    /**
     * 广告加载失败
     * @param ad
     * @param message 错误信息
     */
    void adLoadFailed(AdBase ad, String message);

    /**
     * 广告显示成功
     * @param ad
     */
    void adShowSuccess(AdBase ad);

    /**
     * 广告显示失败
     * @param ad
     * @param message 错误信息
     */
    void adShowFailed(AdBase ad, String message);

    /**
     * 广告关闭
     * @param ad
     */
    void adClose(AdBase ad);

    /**
     * 广告点击
     * @param ad
     */
    void adClick(AdBase ad);

    /**
     * 广告奖励
     * @param ad
     */
    void reward(AdBase ad);
}
