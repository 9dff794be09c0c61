/*
 * Downloads the second-version ad configuration through the shared JSON download base. When the
 * JSON arrives, it is parsed into the factory's AdManage model; the second key is the message id
 * that AdConfigInitHandle matches.
 */
package com.frame.abs.business.controller.adConfig.bztool;

import com.frame.abs.business.controller.JsonFileDowloadBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdManage;

public class AdConfigJsonFileDownV2 extends JsonFileDowloadBase {

    public AdConfigJsonFileDownV2() {
        super("adconfigmanage2", "CONFIG_AD_CONFIG_DATA_V2");
    }

    @Override
    protected void modelComplete(String jsonStr) {
        AdManage adManage = (AdManage) Factoray.getInstance().getModel("AdManage");
        adManage.jsonToObject(jsonStr);
    }
}
