/*
 * Static helpers for device and app information, time formatting, and opening other screens or
 * apps. Most of them read the application context or the current Activity from the EnvironmentTool
 * singleton, so they depend on what that singleton currently holds. Lookups that can fail because
 * of a missing permission or service catch every exception and return "" or false. The helpers
 * that launch screens go through the private startActivity, which logs a failure and does not
 * throw.
 */
package com.frame.abs.frame.iteration.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 系统相关的静态工具函数
 */
public class SystemTool {

    /** 字符串为null或""时返回true */
    public static boolean isEmpty(String str) {
        // Only the length is checked, so a string of spaces counts as non-empty.
        return str == null || str.length() == 0;
    }

    /** 列表为null或没有元素时返回true */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** 当前时间，毫秒 */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 秒时间戳按格式转字符串
     */
    public static String timeSecendToString(long second, String format) {
        // Seconds are multiplied by 1000 to get milliseconds. A new SimpleDateFormat on each call
        // uses the device's default locale and time zone, and no formatter instance is shared
        // between threads.
        return new SimpleDateFormat(format).format(new Date(second * 1000));
    }

    /**
     * 毫秒时间戳按格式转字符串
     */
    public static String unitTimeToString(long millis, String format) {
        return new SimpleDateFormat(format).format(new Date(millis));
    }

    /**
     * 秒数转为"时:分:秒"（hh:mm:ss）
     */
    public static String timeSecendDisplayToString(long second) {
        // Negative durations are clamped, so an elapsed deadline shows 00:00:00 instead of
        // negative fields.
        if (second < 0) {
            second = 0;
        }
        // For example, 3725 seconds gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 5 seconds,
        // printed as "01:02:05". Hours do not wrap at 24, so 90000 seconds prints "25:00:00".
        return String.format("%02d:%02d:%02d", second / 3600, (second % 3600) / 60, second % 60);
    }

    /**
     * 距结束时间（毫秒时间戳）的剩余时间，"时:分:秒"
     */
    public static String calculateRemainingTime(long endMillis) {
        // Integer division drops leftover milliseconds, so 1999 ms left shows 00:00:01; an end
        // time already past is clamped to zero by the display method.
        return timeSecendDisplayToString((endMillis - currentTimeMillis()) / 1000);
    }

    /**
     * 指定卡槽的IMEI，无权限或取不到时返回""
     */
    public static String getIMEI(Context context, int slot) {
        // Any exception, such as a SecurityException when the phone-state permission is missing,
        // yields "", and so does a null IMEI.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei(slot);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备号，无权限或取不到时返回""
     */
    public static String getDeviceId() {
        try {
            Context context = EnvironmentTool.getInstance().getApplicationContext();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** 系统版本名，如"14" */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 系统API级别 */
    public static int SystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAndoridID() {
        try {
            // ANDROID_ID is read from secure settings through the app's ContentResolver; a null
            // result or any failure becomes "".
            String id = Settings.Secure.getString(
                    EnvironmentTool.getInstance().getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * OAID：本工程没有接入取OAID的SDK，返回""
     */
    public static String getOaid() {
        return "";
    }

    /** 应用名称 */
    public static String getAppName() {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** 是否联网 */
    public static boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) EnvironmentTool.getInstance().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that exists but is not connected counts as offline; any exception also
            // returns false.
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** 是否打开日志（可调试的包） */
    public static boolean isIsOpenLog() {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        // Tests the debuggable bit of the installed application's flags, so a build without that
        // flag returns false.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** 复制文本到剪贴板 */
    public static void copyToClip(String text) {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" only describes the clip; the content that gets pasted is the given
        // text.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** 用浏览器打开网址 */
    public static void openBrowser(String url) {
        // Uri.parse does not validate its input; if no activity can handle the URL, startActivity
        // logs the failure and returns.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** 打开已安装的应用 */
    public static void openApp(String packageName) {
        Activity activity = EnvironmentTool.getInstance().getActivity();
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher entry, and in that case nothing happens.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** 打开开发者选项设置页 */
    public static void openDevelopment(Activity activity) {
        try {
            // If the developer-options screen cannot be started, the general settings page is
            // opened instead; an exception from that second start reaches the caller.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /** 打开QQ与指定号码聊天 */
    public static void toQQ(String qq) {
        // The number is appended as the uin query value of the chat URI; if nothing handles the
        // scheme, startActivity logs the failure and returns.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
    }

    /** 退出应用 */
    public static void exit() {
        Activity activity = EnvironmentTool.getInstance().getActivity();
        if (activity != null) {
            // Every activity in the task is finished before the process is killed; with a null
            // Activity, the code goes straight to the kill.
            activity.finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void LogWarn(String text) {
        Log.w("SystemTool", text);
    }

    /**
     * Shared launcher for the intents above. It starts them from the current Activity, so no
     * new-task flag is added. Any failure, including a null Activity or no matching handler, is
     * logged as a warning instead of being thrown.
     */
    private static void startActivity(Intent intent) {
        try {
            EnvironmentTool.getInstance().getActivity().startActivity(intent);
        } catch (Exception e) {
            Log.w("SystemTool", "startActivity: " + e);
        }
    }
}
