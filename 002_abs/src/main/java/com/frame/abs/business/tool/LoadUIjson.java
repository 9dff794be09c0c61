/*
 * Loads the base UI configuration off the calling thread and reports the outcome as a framework
 * message. The constructor builds a URL of the form domain/softId/versionId/channel/u from
 * SoftInfo and the AppModifyFile tool, and getJsonUrl exposes it. startDownLoad starts a thread
 * that points the base UIConfigManager at the official directory's u file and runs its init. That
 * thread then sends loadBaseUIjson on success or loadBaseUIjsonFail otherwise.
 */
package com.frame.abs.business.tool;

import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;

import org.json.JSONObject;

/**
 * UI配置下载加载
 */
public class LoadUIjson extends ToolsObjectBase {
    public static final String objKey = "LoadUIjson";
    private JSONObject jsonObj;
    private String jsonUrl;

    public LoadUIjson() {
        SoftInfo softInfoObj = new SoftInfo();
        AppModifyFile appModifyFileObj = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
        jsonUrl = softInfoObj.getDoMain() + "/" + softInfoObj.getSoftId() + "/" + softInfoObj.getVersionId() + "/" + appModifyFileObj.getChannel() + "/u";
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    /**
     * Returns at once, so callers learn the result only from the message, which is sent from the
     * worker thread.
     */
    public void startDownLoad() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                boolean ret = loadJson();
                sendMessage(ret);
            }
        };

        Thread thread = new Thread(run);
        thread.start();
    }

    private boolean loadJson() {
        UIConfigManager pConfig = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
        // The path is set before init so that the config loads from the official directory's u
        // file.
        pConfig.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + "u");
        boolean ret = pConfig.init();
        return ret;
    }

    private void sendMessage(boolean ret) {
        if (ret) {
            Factoray.getInstance().getMsgObject().sendMessage("loadBaseUIjson", LoadUIjson.objKey, "", "");
        } else {
            Factoray.getInstance().getMsgObject().sendMessage("loadBaseUIjsonFail", LoadUIjson.objKey, "", "");
        }
    }
}
