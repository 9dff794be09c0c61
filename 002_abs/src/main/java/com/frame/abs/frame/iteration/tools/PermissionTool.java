/*
 * Checks and requests Android runtime permissions through the EnvironmentTool singleton. The check
 * uses the application context, while a request needs the current Activity, whose result callback
 * receives the same requestCode.
 */
package com.frame.abs.frame.iteration.tools;

import android.content.pm.PackageManager;

/**
 * 运行时权限
 */
public class PermissionTool {

    /** 是否已获得权限 */
    public boolean isPermission(String permission) {
        return EnvironmentTool.getInstance().getApplicationContext().checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** 向用户申请权限，结果回到当前Activity的onRequestPermissionsResult */
    public void requestPermission(String[] permissions, int requestCode) {
        EnvironmentTool.getInstance().getActivity().requestPermissions(permissions, requestCode);
    }
}
