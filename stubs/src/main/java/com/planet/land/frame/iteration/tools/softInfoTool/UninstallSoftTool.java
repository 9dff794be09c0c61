// Stand-in for the task SDK (Planet Land) tool com.planet.land.frame.iteration.tools.softInfoTool.UninstallSoftTool: asks the system
// to uninstall an app.
package com.planet.land.frame.iteration.tools.softInfoTool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UninstallSoftTool {

    public void uninstall(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }
}
