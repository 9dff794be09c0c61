/*
 * GroMore tools share one SDK start. initAdConfig initialises and starts TTAdSdk with this entry's
 * appId and answers AD_INIT_SUC or AD_INIT_FAIL from the start callback. Once a start has
 * succeeded, later calls from any GroMore tool answer success at once.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

/**
 * GroMore（穿山甲聚合）广告基类
 * SDK只初始化一次，以配置中的appId启动聚合
 */
public class GMAdBase extends AdBaseTool {
    //SDK是否已启动
    protected static boolean isSdkStart = false;

    @Override
    public void initAdConfig() {
        // isSdkStart is static and set only in the success callback. Until a start succeeds, each
        // call runs init and start again, using the appId of the tool that makes the call.
        if (isSdkStart) {
            sendMsg("AD_INIT_SUC", getAdId(), "", this);
            return;
        }
        // Captured so that messages sent from the callback carry this tool as data rather than the
        // anonymous callback object.
        final GMAdBase tool = this;
        try {
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(appId)
                    .useMediation(true)
                    .build();
            TTAdSdk.init(EnvironmentTool.getInstance().getApplicationContext(), config);
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    isSdkStart = true;
                    sendMsg("AD_INIT_SUC", getAdId(), "", tool);
                }

                @Override
                public void fail(int code, String msg) {
                    sendMsg("AD_INIT_FAIL", getAdId(), "", tool);
                }
            });
        } catch (Exception e) {
            // An exception thrown by init or start is reported the same way as a failed start.
            e.printStackTrace();
            sendMsg("AD_INIT_FAIL", getAdId(), "", tool);
        }
    }
}
