// Stand-in for the task SDK (Planet Land) helpers com.planet.land.frame.iteration.tools.SystemTool.
package com.planet.land.frame.iteration.tools;

import android.content.pm.PackageManager;

public class SystemTool {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Whether the app with this package name is installed on the device. */
    public static boolean isInstall(String packageName) {
        if (isEmpty(packageName)) {
            return false;
        }
        try {
            com.frame.abs.frame.iteration.tools.EnvironmentTool.getInstance().getApplicationContext()
                    .getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
