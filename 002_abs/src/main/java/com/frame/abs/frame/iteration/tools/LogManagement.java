/*
 * Writes one Android log line tagged with the class name, joining method, extra and text with
 * single spaces. The level string is mapped to an android.util.Log priority: "6" logs at ERROR,
 * while "debug" or "9" fall back to INFO.
 */
package com.frame.abs.frame.iteration.tools;

import android.util.Log;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 日志工具（工具key FrameKeyDefine.LogUtil）
 */
public class LogManagement extends ToolsObjectBase {

    /**
     * 输出一条日志
     * @param className 类名（作为tag）
     * @param method 方法名
     * @param extra 附加信息
     * @param level 级别，android.util.Log的优先级数字（2-7），其他值按INFO
     * @param text 日志内容
     */
    public void LogPrintln(String className, String method, String extra, String level, String text) {
        int priority = Log.INFO;
        try {
            int p = Integer.parseInt(level);
            // Only 2 (VERBOSE) through 7 (ASSERT) are accepted; any other number leaves INFO in
            // place.
            if (p >= Log.VERBOSE && p <= Log.ASSERT) {
                priority = p;
            }
        } catch (NumberFormatException e) {
            // 非数字级别按INFO输出
        }
        Log.println(priority, className, method + " " + extra + " " + text);
    }
}
