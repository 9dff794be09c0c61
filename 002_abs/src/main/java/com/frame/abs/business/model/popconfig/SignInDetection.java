/*
 * Sign-in popup config that adds a tourist sign-in switch to the base fields.
 */
package com.frame.abs.business.model.popconfig;

import org.json.JSONObject;

/**
 * 签到检测配置：签到引导弹窗的排序/推荐位，以及是否开启游客签到
 */
public class SignInDetection extends BasePopConfig {

    //是否开启游客签到
    protected boolean isOpenTouristSignIn = false;

    @Override
    public void jsonToObj(JSONObject jsonObject) {
        // super runs first so the sort order, flags and interval are parsed as well; the switch
        // turns on only for the exact text "true".
        super.jsonToObj(jsonObject);
        isOpenTouristSignIn = jsonTool.getString(jsonObject, "isOpenTouristSignIn").equals("true");
    }

    public boolean isOpenTouristSignIn() {
        return isOpenTouristSignIn;
    }
}
