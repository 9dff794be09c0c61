/*
 * Process-wide holder of the current Activity and values derived from it: the application context,
 * the files and cache directory paths, and the screen size in pixels. init overwrites all of them
 * together, so a later call with another activity, as in AdBaseTool.resetCurActivity, also
 * refreshes the paths and size. Until init runs, the getters return the field defaults.
 */
package com.frame.abs.frame.iteration.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 运行环境：当前Activity、应用上下文、目录和屏幕尺寸
 * 启动时由MainActivity调用init()，早于任何读取本地文件的类
 */
public class EnvironmentTool {
    /**
     * Created eagerly, and the private constructor keeps it the only instance.
     */
    private static final EnvironmentTool instance = new EnvironmentTool();

    protected Activity activity;
    protected Context applicationContext;
    protected String officialDir = "";
    protected String tempDir = "";
    protected int screenWidth;
    protected int screenHeight;

    private EnvironmentTool() {
    }

    public static EnvironmentTool getInstance() {
        return instance;
    }

    /**
     * 设置运行环境：正式目录为应用私有文件目录，临时目录为缓存目录
     */
    public void init(Activity a) {
        activity = a;
        applicationContext = a.getApplicationContext();
        officialDir = a.getFilesDir().getAbsolutePath();
        tempDir = a.getCacheDir().getAbsolutePath();
        // Screen size is read only here, so it changes after rotation only if init is called
        // again.
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getOfficialDir() {
        return officialDir;
    }

    public String getTempDir() {
        return tempDir;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
