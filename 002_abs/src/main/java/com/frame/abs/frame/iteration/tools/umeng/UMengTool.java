/*
 * Provides two static hooks, one for account logout and one run before the process is killed. Each
 * only writes an info line to the Android log under the tag UMengTool.
 */
package com.frame.abs.frame.iteration.tools.umeng;

import android.util.Log;

/**
 * 友盟统计（这个工程没有接入友盟SDK，只记日志）
 */
public class UMengTool {

    /** 统计账号登出 */
    public static void loginOut() {
        Log.i("UMengTool", "loginOut");
    }

    /** 进程结束前保存统计数据 */
    public static void onKillProcess() {
        Log.i("UMengTool", "onKillProcess");
    }
}
