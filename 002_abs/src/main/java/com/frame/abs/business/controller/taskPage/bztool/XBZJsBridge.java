/*
 * Keeps the Activity passed in at construction for the bridge's use.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import android.app.Activity;

/**
 * 小转帮H5任务页的JS桥（页面中以 "app" 访问）
 */
public class XBZJsBridge {
    protected Activity activity;

    public XBZJsBridge(Activity activity) {
        this.activity = activity;
    }
}
