// Stand-in for the task SDK (Planet Land) task list com.planet.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase:
// the tasks of one kind, held in memory.
package com.planet.land.business.model.general.allTaskExecuteManage;

import java.util.ArrayList;
import java.util.List;

public class TaskExecuteManageBase {
    protected final List<TaskBase> taskList = new ArrayList<>();

    /** Stand-in wiring (the SDK fills this from its server): adds a task record. */
    public synchronized void addTask(TaskBase taskBase) {
        taskList.add(taskBase);
    }

    public synchronized List<TaskBase> getTaskObjList() {
        return new ArrayList<>(taskList);
    }

    public synchronized void deleteTask(TaskBase taskBase) {
        taskList.remove(taskBase);
    }

    public synchronized TaskBase getTaskObj(String objKey) {
        for (TaskBase taskBase : taskList) {
            if (taskBase.getObjKey().equals(objKey)) {
                return taskBase;
            }
        }
        return null;
    }
}
