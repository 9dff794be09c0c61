/*
 * Downloads the appreciation config table and parses its JSON into the shared
 * "AppreciateAnalyseConfig" model fetched from the factory by key. This is the same model the poem
 * list page reads when it opens, so the list shows what this download has parsed.
 */
package com.frame.abs.business.controller.baseConfig.bztool;

import com.frame.abs.business.controller.JsonFileDowloadBase;
import com.frame.abs.business.model.appreciateAnalysePage.AppreciateAnalyseConfig;
import com.frame.abs.frame.base.Factoray;

/**
 * 赏析详情页配置下载
 */
public class AppreciateAnalyseConfigJsonFileDownload extends JsonFileDowloadBase {
    public AppreciateAnalyseConfigJsonFileDownload() {
        // appreciateanalyse-赏析配置Id
        super("appreciateanalyse","AppreciateAnalyseId");
    }

    /**
     * 模型建立
     *
     * @param json 下载的配置json
     */
    @Override
    protected void modelComplete(String json) {
        // 获取诗词配置表
        AppreciateAnalyseConfig appreciateAnalyseConfig = (AppreciateAnalyseConfig) Factoray.getInstance().getModel("AppreciateAnalyseConfig");
        appreciateAnalyseConfig.jsonToObj(json);
    }
}
