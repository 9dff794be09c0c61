/*
 * Reads the installed package's versionName through the application context's PackageManager on
 * every call.
 */
package com.frame.abs.business.tool;

import android.content.Context;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

/**
 * 版本信息：jarVersion 为安装包的版本名（versionName）
 */
public class UpdateConfigGetTool extends ToolsObjectBase {

    public static final String objKey = "UpdateConfigGetTool";

    public String getJarVersion() {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        try {
            // Any lookup failure is printed and turned into an empty string instead of being
            // thrown.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
