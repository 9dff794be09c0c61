/*
 * Downloads the ranking config table and parses its JSON into the shared "RankConfig" model
 * fetched by key from the factory.
 */
package com.frame.abs.business.controller.baseConfig.bztool;

import com.frame.abs.business.controller.JsonFileDowloadBase;
import com.frame.abs.business.model.ordinaryHomePageV2.RankConfig;
import com.frame.abs.frame.base.Factoray;

/**
 * 排行榜配置json文件解析
 */
public class RankConfigJsonFileDownload extends JsonFileDowloadBase {
    public RankConfigJsonFileDownload() {
        // rankconfig-排行榜配置
        super("rankconfig","RankConfigId");
    }

    /**
     * 模型建立
     *
     * @param json 下载的配置json
     */
    @Override
    protected void modelComplete(String json) {
        // 获取排行榜表
        RankConfig rankConfig = (RankConfig) Factoray.getInstance().getModel("RankConfig");
        // Nothing here catches a failed cast or parse, so such an exception leaves modelComplete.
        rankConfig.jsonToObj(json);
    }
}
