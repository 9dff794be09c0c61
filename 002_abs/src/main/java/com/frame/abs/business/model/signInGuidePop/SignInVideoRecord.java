/*
 * Local counter of watched guide videos; each call to addWatchNum adds one, and nothing here
 * resets it.
 */
package com.frame.abs.business.model.signInGuidePop;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * 签到视频记录类：签到引导弹窗里已看完的视频数（仅本地）
 */
public class SignInVideoRecord extends BusinessModelBase {
    public static final String objKey = "SignInVideoRecord";

    protected int watchNum = 0;

    public void addWatchNum() {
        watchNum++;
    }

    public int getWatchNum() {
        return watchNum;
    }
}
