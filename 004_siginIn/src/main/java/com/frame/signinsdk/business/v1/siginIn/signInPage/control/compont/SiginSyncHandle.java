/*
 * Component that turns sign-in requests into server syncs and turns sync results into success or
 * failure messages. SYNC_SIGIN_DATA_LIST starts a download into the SiginDataManage model, and
 * SYNC_SIGIN_NOW starts an upload of the SignIn model, each tagged with its own id key. Results
 * come back as DataSynchronizer messages whose id is that key, and each is mapped to a SUC or FAIL
 * message after any warning text is stored on the model. A failed video-count upload shows an
 * error tip, and confirming the tip resends the upload request. receiveMsg tries the handlers in
 * order and stops at the first one that claims the message.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.signinsdk.business.v1.siginIn.define.BzDefine1;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SiginDataManage;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SignIn;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.UpdateSeeVedioCount;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.UserData;
import com.frame.signinsdk.business.v1.siginIn.signInPage.tool.SiginDataSynchronizer;

import java.util.HashMap;
import java.util.Map;

/**
 * Function: 签到列表下载、签到上传，以及视频观看次数上传失败后的重试提示
 */
public class SiginSyncHandle extends ComponentBase {

    /**
     * These keys are used as the sync id and checked against the id of result messages, so list
     * results and sign-in results cannot be mixed up.
     */
    protected String listKey = "SiginSyncHandleList";
    protected String siginKey = "SiginSyncHandleSigin";
    //视频观看次数上传失败提示的标识，确认后重新上传
    protected String vedioCountErrFlag = "签到页视频次数同步错误提示";
    protected String netErrTips = "网络异常，请重试！";

    SiginDataSynchronizer dataSynchronizer = new SiginDataSynchronizer();

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean bRet = syncListMsgDeal(id, msg, parameter);
        if (!bRet) {
            bRet = syncListResultDeal(id, msg, parameter);
        }
        if (!bRet) {
            bRet = syncSiginMsgDeal(id, msg, parameter);
        }
        if (!bRet) {
            bRet = syncSiginResultDeal(id, msg, parameter);
        }
        if (!bRet) {
            bRet = vedioCountFailDeal(id, msg, parameter);
        }
        if (!bRet) {
            bRet = vedioCountRetryDeal(id, msg, parameter);
        }
        return bRet;
    }

    /**
     * Both syncs send softId and userId; userId comes from the PersonInfoRecord model, which a
     * host or app registration must provide.
     */
    protected Map<String, String> userParam() {
        UserData userData = (UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
        Map<String, String> param = new HashMap<>();
        param.put("softId", userData.getSoftId());
        param.put("userId", userData.getUserId());
        return param;
    }

    /**
     * 下载签到列表
     */
    protected boolean syncListMsgDeal(String id, String msg, Object parameter) {
        if (msg.equals("SYNC_SIGIN_DATA_LIST")) {
            dataSynchronizer.startSyn(BzDefine1.SiginDataManage, "download", listKey, userParam());
            return true;
        }
        return false;
    }

    protected boolean syncListResultDeal(String id, String msg, Object parameter) {
        if (!id.equals(listKey)) {
            return false;
        }
        SiginDataManage siginDataManage = (SiginDataManage) Factoray.getInstance().getModel(BzDefine1.SiginDataManage);
        if (msg.equals("DataSynchronizerDowload")) {
            Map<String, String> retMap = (Map<String, String>) parameter;
            // Only errCode "10000" counts as success; any other code, including a missing one,
            // stores errMsg as the warning and reports failure.
            if ("10000".equals(retMap.get("errCode"))) {
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_DATA_SUC_LIST", listKey, "", "");
            } else {
                // The warning is stored before the FAIL message is sent, so a listener reading
                // getWarnStr on that message sees the new text.
                siginDataManage.setWarnStr(retMap.get("errMsg"));
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_DATA_FAIL_LIST", listKey, "", "");
            }
            return true;
        }
        // A network failure carries no server message, so the fixed network tip is stored instead.
        if (msg.equals("DataSynchronizerDowloadFail")) {
            siginDataManage.setWarnStr(netErrTips);
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_DATA_FAIL_LIST", listKey, "", "");
            return true;
        }
        return false;
    }

    /**
     * 上传签到
     */
    protected boolean syncSiginMsgDeal(String id, String msg, Object parameter) {
        if (msg.equals("SYNC_SIGIN_NOW")) {
            dataSynchronizer.startSyn(BzDefine1.SignIn, "upload", siginKey, userParam());
            return true;
        }
        return false;
    }

    protected boolean syncSiginResultDeal(String id, String msg, Object parameter) {
        if (!id.equals(siginKey)) {
            return false;
        }
        SignIn signIn = (SignIn) Factoray.getInstance().getModel(BzDefine1.SignIn);
        if (msg.equals("DataSynchronizerUpload")) {
            Map<String, String> retMap = (Map<String, String>) parameter;
            if ("10000".equals(retMap.get("errCode"))) {
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_SUC_NOW", siginKey, "", "");
            } else {
                signIn.setWarnStr(retMap.get("errMsg"));
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_FAIL_NOW", siginKey, "", "");
            }
            return true;
        }
        if (msg.equals("DataSynchronizerUploadFail")) {
            signIn.setWarnStr(netErrTips);
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_FAIL_NOW", siginKey, "", "");
            return true;
        }
        return false;
    }

    /**
     * 视频观看次数上传失败，提示后可重试
     */
    protected boolean vedioCountFailDeal(String id, String msg, Object parameter) {
        if (msg.equals("SYNC_UP_SEE_VEDIO_COUNT_FAIL")) {
            UpdateSeeVedioCount updateSeeVedioCount = (UpdateSeeVedioCount) Factoray.getInstance().getModel(BzDefine1.UpdateSeeVedioCount);
            // The tip shows whatever text the video-count model holds, which defaults to the
            // network tip.
            showErrTips(vedioCountErrFlag, updateSeeVedioCount.getWarnStr());
            return true;
        }
        return false;
    }

    protected boolean vedioCountRetryDeal(String id, String msg, Object parameter) {
        // The confirmation arrives as the flag text plus this suffix, so changing
        // vedioCountErrFlag changes the message this handler waits for.
        if (msg.equals(vedioCountErrFlag + "_commmon_error_确定消息")) {
            // Confirming the tip resends the upload request with an empty id and empty parameters.
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_UP_SEE_VEDIO_COUNT", "", "", "");
            return true;
        }
        return false;
    }
}
