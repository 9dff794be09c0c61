/*
 * Downloads the ad-interval config table and hands the JSON to the shared "CodeAdIntervalManage"
 * model fetched from the factory by key; the base class takes the two constructor strings and
 * delivers the downloaded text to modelComplete.
 */
package com.frame.abs.business.controller.baseConfig.bztool;

import com.frame.abs.business.controller.JsonFileDowloadBase;
import com.frame.abs.business.model.adInterval.CodeAdIntervalManage;
import com.frame.abs.frame.base.Factoray;

public class CodeAdIntervalJsonFileDowload extends JsonFileDowloadBase {

    public CodeAdIntervalJsonFileDowload() {
        // adinterval 配置表Id
        super("adinterval","ConfigCodeAdInterval");
    }


    /**
     * 模型建立
     *
     * @param json 下载的配置json
     */
    @Override
    protected void modelComplete(String json) {
        CodeAdIntervalManage codeAdIntervalManage = (CodeAdIntervalManage)Factoray.getInstance().getModel("CodeAdIntervalManage");
        codeAdIntervalManage.jsonToObj(json);
    }
}
