/*
 * Converts between dp and pixel units and reports screen width and height. Each value is read from
 * the application context's display metrics on first use and cached in a static field, so later
 * calls skip the lookup.
 */
package com.frame.abs.frame.iteration.tools;

/**
 * @brief 公用工具函数的封装类:DensityUtil
 * 具体工能:提供屏幕密度与尺寸相关的工具
 */
public final class DensityUtil {
    private DensityUtil() {
    };

    /**
     * Dip 单位
     */
    private static float density = 0;

    /**
     * 获取缩放密度
     * @return
     */
    public static float getDensity() {
        // Zero marks the not-yet-loaded state, so the metric is fetched once and then reused.
        if (density <= 0) {
            density = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        }
        return density;
    }

    /**
     * Dip 转像素Px
     * @param dp
     * @return
     */
    public static int dip2px(float dp) {
        // Adding 0.5 before the int cast rounds positive input to the nearest pixel, e.g. density
        // 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (getDensity() * dp + 0.5f);
    }

    
    /**
     * 像素Px 转Dip
     * @param px
     * @return
     */
    public static int px2dip(float px) {
        return (int) (px / getDensity() + 0.5f);
    }

    private static int widthPixels = 0;

    /**
     * 获取屏幕宽度
     * @return
     */
    public static int getScreenWidth() {
        if (widthPixels <= 0) {
            widthPixels = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        }
        return widthPixels;
    }

    private static int heightPixels = 0;

    /**
     * 获取屏幕高度
     * @return
     */
    public static int getScreenHeight() {
        if (heightPixels <= 0) {
            heightPixels = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        }
        return heightPixels;
    }
}
