/*
 * Empty unlock sub-config: initData and jsonToObj are no-ops, so parsing keeps nothing.
 */
package com.frame.abs.business.model.unlock;

import org.json.JSONObject;

/**
 * 审核列表解锁信息（解锁配置的子配置）。本应用不读取其中的值，只随解锁配置重置与解析
 */
public class AuditListUnlockInfo {

    public void initData() {
    }

    public void jsonToObj(JSONObject jsonObject) {
    }
}
