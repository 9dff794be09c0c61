// Stand-in for the task SDK (Planet Land) tool com.planet.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords:
// download progress of task APKs by task key, in memory (-1 = none).
package com.planet.land.business.controller.audit.fallPage.bztool;

import java.util.HashMap;
import java.util.Map;

public class DownloadAppProgressRecords {
    private final Map<String, Integer> progress = new HashMap<>();

    public synchronized int getDownloadProgress(String objKey) {
        Integer value = progress.get(objKey);
        return value == null ? -1 : value;
    }

    public synchronized void setDownloadProgress(String objKey, int value) {
        progress.put(objKey, value);
    }

    public synchronized void clearDownloadObjKey(String objKey) {
        progress.remove(objKey);
    }
}
