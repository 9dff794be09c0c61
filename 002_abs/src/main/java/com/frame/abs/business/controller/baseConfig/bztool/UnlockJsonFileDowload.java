/*
 * Downloads the unlock config table and parses the same JSON into two models: this module's
 * "UnlockConfig" and the planet.land module's own UnlockConfig, which is fetched from that
 * module's factory under the same key.
 */
package com.frame.abs.business.controller.baseConfig.bztool;

import com.frame.abs.business.controller.JsonFileDowloadBase;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.frame.base.Factoray;

public class UnlockJsonFileDowload extends JsonFileDowloadBase {
    public UnlockJsonFileDowload() {
        // UnlockInfo配置表Id,"ConfigUnlockInfo"
        super("unlockconfig","ConfigUnlockInfo");
    }

    /**
     * 模型建立
     *
     * @param json 下载的配置json
     */
    @Override
    protected void modelComplete(String json) {
        UnlockConfig unlockConfig = (UnlockConfig)Factoray.getInstance().getModel("UnlockConfig");
        unlockConfig.jsonToObj(json);

        // 同步解析到 planet.land 模块的解锁配置
        com.planet.land.business.model.unlock.UnlockConfig planetUnlockConfig = (com.planet.land.business.model.unlock.UnlockConfig)com.planet.land.frame.base.Factoray.getInstance().getModel("UnlockConfig");
        // Both models are filled from one download, so the two modules hold the same unlock rules;
        // if the first parse throws, this second one never runs.
        planetUnlockConfig.jsonToObj(json);
    }
}
