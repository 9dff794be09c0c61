/*
 * Logs the exception with its stack trace at error level under the tag BaiduStatisticsTool.
 */
package com.frame.abs.frame.iteration.tools.baiduStatistics;

import android.util.Log;

/**
 * 百度统计（这个工程没有接入其SDK，异常只记日志）
 */
public class BaiduStatisticsTool {

    /** 记录异常 */
    public static void recordException(Exception e) {
        Log.e("BaiduStatisticsTool", "recordException", e);
    }
}
