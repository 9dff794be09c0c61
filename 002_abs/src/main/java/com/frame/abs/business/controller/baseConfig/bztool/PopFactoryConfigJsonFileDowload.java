/*
 * Downloads the pop-up config table and parses the JSON into the shared "PopFactoryConfig" model,
 * which is obtained from the factory by key.
 */
package com.frame.abs.business.controller.baseConfig.bztool;

import com.frame.abs.business.controller.JsonFileDowloadBase;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.frame.base.Factoray;

public class PopFactoryConfigJsonFileDowload extends JsonFileDowloadBase {
    public PopFactoryConfigJsonFileDowload() {
        // popconfigmanage 配置表Id
        super("popconfigmanage","PopConfigmanageDataId");
    }

    /**
     * 模型建立
     *
     * @param json 下载的配置json
     */
    @Override
    protected void modelComplete(String json) {
        PopFactoryConfig popFactoryConfig = (PopFactoryConfig)Factoray.getInstance().getModel("PopFactoryConfig");
        popFactoryConfig.jsonToObj(json);
    }
}
