/*
 * Base class for third-party SDK wrappers. Each subclass sets up its SDK in initSdk and opens the
 * SDK's screen in openDetail. The protected helpers supply the user id, OAID, IMEI, app name, log
 * flag and current activity. They read these from models and tools registered with Factoray and
 * from EnvironmentTool.
 */
package com.frame.abs.frame.iteration.tools.sdk;

import android.app.Activity;
import android.app.Application;

import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public abstract class SdkBase extends ToolsObjectBase {

    protected SdkBase() {
        // Caches the SdkConfig model once, when the object is built, for subclasses to read.
        sdkConfig = (SdkConfig) Factoray.getInstance().getModel("SdkConfig");
    }

    protected SdkConfig sdkConfig;

    protected String getUserId() {
        PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
        return personInfoRecord.getUserId();
    }

    protected String getOaid() {
        DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
        return deviceInfo.getOaid();
    }

    protected Activity getActivity() {
        return EnvironmentTool.getInstance().getActivity();
    }

    protected Application getApplication() {
        // Goes through the current activity, so EnvironmentTool must already hold one; a null
        // activity throws NullPointerException here.
        return EnvironmentTool.getInstance().getActivity().getApplication();
    }

    protected String getAppName() {
        return SystemTool.getAppName();
    }

    protected String getMediaAdditionalInfo() {
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        AppModifyFile appModifyFile = (AppModifyFile)Factoray.getInstance().getTool("AppModifyFile");
        JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = new JSONObject();
        // Any exception from put is swallowed, and keys are written in order, so a failure leaves
        // out that key and every key after it.
        try {
            jsonObject.put("appId", softInfo.getSoftId());
            jsonObject.put("versionId", softInfo.getVersionId());
            jsonObject.put("channelId", appModifyFile.getChannel());
        } catch (Exception e) {
        }
        // Returns a JSON string with appId, versionId and channelId, as far as they were written.
        return jsonTool.objectToString(jsonObject);
    }

    protected PersonInfoRecord getUserInfo() {
        return (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
    }

    protected String getImei() {
        DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
        return deviceInfo.getImei();
    }

    protected boolean isOpenLog() {
        return SystemTool.isIsOpenLog();
    }

    /**
     * Subclasses start their SDK here, using the helpers above, e.g. getUserId.
     */
    public abstract void initSdk();
    public abstract void openDetail();
}
