/*
 * Model registered under UIInitState_key that holds one flag, false until set; the start-up check
 * clears it on every run.
 */
package com.frame.signinsdk.business.v1.siginIn.startModule.modul;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * 签到SDK的UI是否已初始化
 */
public class UIInitState extends BusinessModelBase {
    public static final String UIInitState_key = "UIInitState";

    //UI是否已初始化
    protected boolean state = false;

    public void setState(boolean state) {
        this.state = state;
    }
}
