/*
 * ToBid tools call AdInitSdkTool.initSdk on every initAdConfig and report its boolean result at
 * once as AD_INIT_SUC or AD_INIT_FAIL, with no callback involved.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid;

import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.ad.AdInitSdkTool;

/**
 * ToBid（WindMill）广告基类
 * SDK与新广告请求共用一次初始化（AdInitSdkTool）
 */
public class ToBidAdBase extends AdBaseTool {

    @Override
    public void initAdConfig() {
        if (AdInitSdkTool.initSdk()) {
            sendMsg("AD_INIT_SUC", getAdId(), "", this);
        } else {
            sendMsg("AD_INIT_FAIL", getAdId(), "", this);
        }
    }
}
