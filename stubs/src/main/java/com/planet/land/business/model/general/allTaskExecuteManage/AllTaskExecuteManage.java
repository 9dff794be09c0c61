// Stand-in for the task SDK (Planet Land) model com.planet.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage:
// looks a task up in every task list of the SDK.
package com.planet.land.business.model.general.allTaskExecuteManage;

import com.planet.land.frame.base.Factoray;

public class AllTaskExecuteManage {

    public TaskBase getTaskObj(String objKey) {
        for (String key : new String[]{"AppprogramTaskManage", "GameTaskConfigManage", "VendorPublishManage"}) {
            TaskBase taskBase = ((TaskExecuteManageBase) Factoray.getInstance().getModel(key)).getTaskObj(objKey);
            if (taskBase != null) {
                return taskBase;
            }
        }
        return null;
    }
}
