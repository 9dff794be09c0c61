// Stand-in for the task SDK (Planet Land) object factory com.planet.land.frame.base.Factoray: one instance per key of the SDK's
// tools and models the app reaches, made on first use and kept in memory.
package com.planet.land.frame.base;

import com.planet.land.business.controller.appprogram.cpa.fallPage.bztool.AppTaskInstallCompleteTool;
import com.planet.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.planet.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.planet.land.business.model.GainPhaseReward;
import com.planet.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.planet.land.business.model.installRecordManage.InstallRecordManage;
import com.planet.land.business.model.unlock.UnlockConfig;
import com.planet.land.business.tool.TaskActionUploadTool;
import com.planet.land.business.tool.TaskAntiCheatingTool;
import com.planet.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;

import java.util.HashMap;
import java.util.Map;

public class Factoray {
    private static final Factoray instance = new Factoray();
    private final Map<String, Object> tools = new HashMap<>();
    private final Map<String, Object> models = new HashMap<>();

    public static Factoray getInstance() {
        return instance;
    }

    public synchronized Object getTool(String key) {
        Object tool = tools.get(key);
        if (tool == null) {
            switch (key) {
                case "DownloadAppProgressRecords": tool = new DownloadAppProgressRecords(); break;
                case "AppTaskInstallCompleteTool": tool = new AppTaskInstallCompleteTool(); break;
                case "TaskActionUploadTool": tool = new TaskActionUploadTool(); break;
                case "TASK_ANTI_CHEATING_TOOL": tool = new TaskAntiCheatingTool(); break;
                case "UninstallSoftTool": tool = new UninstallSoftTool(); break;
                case "TaskOpenHelperTool": tool = new TaskOpenHelperTool(); break;
                default: return null;
            }
            tools.put(key, tool);
        }
        return tool;
    }

    public synchronized Object getModel(String key) {
        Object model = models.get(key);
        if (model == null) {
            switch (key) {
                case "InstallRecordManage": model = new InstallRecordManage(); break;
                case "VendorPublishManage":
                case "AppprogramTaskManage":
                case "GameTaskConfigManage": model = new TaskExecuteManageBase(); break;
                case "GainPhaseReward": model = new GainPhaseReward(); break;
                case "AllTaskExecuteManage": model = new AllTaskExecuteManage(); break;
                case "UnlockConfig": model = new UnlockConfig(); break;
                default: return null;
            }
            models.put(key, model);
        }
        return model;
    }
}
