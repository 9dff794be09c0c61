// Stand-in for the bounty-task wall SDK (XuanShangWa) class com.lingku.xuanshang.XSSDK: init keeps the ids;
// show opens a plain page saying the task wall is not available here.
package com.lingku.xuanshang;

import android.app.Activity;
import android.app.AlertDialog;

public class XSSDK {
    private static String mtId;
    private static String mtKey;
    private static String userId;

    public static void init(String mtId, String mtKey, String userId) {
        XSSDK.mtId = mtId;
        XSSDK.mtKey = mtKey;
        XSSDK.userId = userId;
    }

    public static void show(Activity activity, String oaid) {
        if (activity == null || userId == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("悬赏任务")
                .setMessage("暂无任务")
                .setPositiveButton("确定", null)
                .show();
    }
}
