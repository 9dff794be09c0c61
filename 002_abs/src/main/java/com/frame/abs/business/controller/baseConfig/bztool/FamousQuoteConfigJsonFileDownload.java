/*
 * Downloads the famous-quote config table and parses the JSON into the shared "FamousQuoteConfig"
 * model, so every reader of that model key sees the downloaded quotes.
 */
package com.frame.abs.business.controller.baseConfig.bztool;

import com.frame.abs.business.controller.JsonFileDowloadBase;
import com.frame.abs.business.model.ordinaryHomePageV2.FamousQuoteConfig;
import com.frame.abs.frame.base.Factoray;

/**
 * 名人名言配置下载
 */
public class FamousQuoteConfigJsonFileDownload extends JsonFileDowloadBase {
    public FamousQuoteConfigJsonFileDownload() {
        // famousquote-名人名言
        super("famousquote","FamousquoteId");
    }

    /**
     * 模型建立
     *
     * @param json 下载的配置json
     */
    @Override
    protected void modelComplete(String json) {
        // 获取名人名言表
        FamousQuoteConfig famousQuoteConfig = (FamousQuoteConfig) Factoray.getInstance().getModel("FamousQuoteConfig");
        famousQuoteConfig.jsonToObj(json);
    }
}
