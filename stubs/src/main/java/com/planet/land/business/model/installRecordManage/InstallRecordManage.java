// Stand-in for the task SDK (Planet Land) model com.planet.land.business.model.installRecordManage.InstallRecordManage: the package
// names of task apps whose install the app started, by task key, in memory.
package com.planet.land.business.model.installRecordManage;

import java.util.HashMap;
import java.util.Map;

public class InstallRecordManage {
    private final Map<String, String> packageNames = new HashMap<>();

    public synchronized void addPackageName(String objKey, String packageName) {
        packageNames.put(objKey, packageName);
    }
}
