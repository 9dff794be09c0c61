/*
 * Initialises the WindMill ad SDK at most once per process, using the media app id from the
 * AppBaseConfig model. Once the static flag is set, later calls return true without touching the
 * SDK.
 */
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.windmill.sdk.WindMillAd;

/**
 * 广告SDK初始化（ToBid）
 * 应用的媒体id（AppBaseConfig.mediaAppId）即ToBid分配的应用id；SDK只初始化一次，
 * 广告配置下载后的初始化与旧广告工具的初始化共用本方法
 */
public class AdInitSdkTool {
    //是否已初始化
    protected static boolean isInitSdk = false;

    /**
     * 初始化SDK
     * @return 是否初始化成功
     */
    public static boolean initSdk() {
        if (isInitSdk) {
            return true;
        }
        try {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            WindMillAd.sharedAds().startWithAppId(EnvironmentTool.getInstance().getApplicationContext(),
                    appBaseConfig.getMediaAppId());
            // The flag is set only after startWithAppId returns, so an exception (for example from
            // a null config model) leaves it false, and the next call tries again.
            isInitSdk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInitSdk;
    }
}
