// Stand-in for the task SDK (Planet Land) facade com.planet.land.PlanetLandSDK: installNoTimely() loads the SDK's tasks into its
// task lists (from the stand-in's data file planet-land-tasks.json, in place of the SDK's own server) and answers suc(),
// or fail() when the file can't be read; the host's task syncs reload them the same way (loadTasks).
package com.planet.land;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.planet.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.planet.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.planet.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.planet.land.business.tool.TaskActionUploadTool;
import com.planet.land.frame.base.Factoray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PlanetLandSDK {
    private static final PlanetLandSDK instance = new PlanetLandSDK();
    private ExecuteCallBack noTimelyInitCallBack;

    public static PlanetLandSDK getInstance() {
        return instance;
    }

    public void setNoTimelyInitCallBack(ExecuteCallBack callBack) {
        this.noTimelyInitCallBack = callBack;
    }

    public void installNoTimely() {
        boolean loaded = loadTasks();
        if (noTimelyInitCallBack != null) {
            if (loaded) {
                noTimelyInitCallBack.suc();
            } else {
                noTimelyInitCallBack.fail();
            }
        }
    }

    /**
     * Replaces each task list with the tasks of the data file: AppprogramTaskManage holds app tasks, GameTaskConfigManage
     * game tasks, VendorPublishManage audit tasks, but for the tasks completed on the device. "{doMain}" in
     * the file stands for the host's file host (softInfo doMain).
     */
    public boolean loadTasks() {
        try (InputStream in = PlanetLandSDK.class.getResourceAsStream("/planet-land-tasks.json")) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            SoftInfo softInfo = (SoftInfo) com.frame.abs.frame.base.Factoray.getInstance().getTool("SoftInfo");
            TaskActionUploadTool uploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
            JSONObject json = new JSONObject(new String(buf.toByteArray(), StandardCharsets.UTF_8)
                    .replace("{doMain}", softInfo.getDoMain()));
            for (String key : new String[]{"AppprogramTaskManage", "GameTaskConfigManage", "VendorPublishManage"}) {
                TaskExecuteManageBase manage = (TaskExecuteManageBase) Factoray.getInstance().getModel(key);
                for (TaskBase taskBase : manage.getTaskObjList()) {
                    manage.deleteTask(taskBase);
                }
                JSONArray tasks = json.optJSONArray(key);
                for (int i = 0; tasks != null && i < tasks.length(); i++) {
                    TaskBase taskBase = key.equals("AppprogramTaskManage") ? new AppprogramTaskInfo()
                            : key.equals("GameTaskConfigManage") ? new GameTaskInfo() : new AuditTaskInfo();
                    taskBase.jsonToObj(tasks.getJSONObject(i));
                    if (!uploadTool.isTaskComplete(taskBase.getObjKey())) {
                        manage.addTask(taskBase);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
