/*
 * Holds the string keys that FactoryUI.getBussiness compares to return the page manager or the
 * config object. It also holds control type names that serve only as hints, since
 * FactoryUI.getControl ignores its type argument.
 */
package com.frame.abs.ui.iteration;

/**
 * UI层对象及控件类型的关键字
 */
public class UIKeyDefine {
    //页面管理对象
    public static final String UIManager = "UIManager";
    //UI配置对象
    public static final String UIBaseConfig = "UIBaseConfig";

    //控件类型（getControl的类型提示）
    public static final String Page = "Page";
    public static final String FragmentView = "FragmentView";
    public static final String TextView = "TextView";
    public static final String ImageView = "ImageView";
    public static final String Button = "Button";
    public static final String WebView = "WebView";
    public static final String FrameAnimation = "FrameAnimation";
    public static final String PopWarnView = "PopWarnView";
    public static final String ToastWarnView = "ToastWarnView";
}
