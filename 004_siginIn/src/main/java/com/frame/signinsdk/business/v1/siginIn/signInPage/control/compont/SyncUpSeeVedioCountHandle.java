/*
 * Uploads the user's video watch count and turns the result into a success or failure message.
 * SYNC_UP_SEE_VEDIO_COUNT builds softId, userId and vedioCount from the models and starts an
 * upload on the handler's DataSynchronizer, tagged with downKey. Result messages are accepted only
 * when their id equals downKey. An errCode of exactly "10000" then posts
 * SYNC_UP_SEE_VEDIO_COUNT_SUC, and any other code or a DataSynchronizerUploadFail posts
 * SYNC_UP_SEE_VEDIO_COUNT_FAIL. The returned errMsg is stored on the UpdateSeeVedioCount model for
 * later display.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.signinsdk.business.v1.siginIn.define.BzDefine1;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SiginDataManage;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.UpdateSeeVedioCount;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.UserData;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * Function:同步视频观看次数
 */
public class SyncUpSeeVedioCountHandle extends ComponentBase {

    /**
     * Passed to startSyn as the callback id and compared against the id of each result message, so
     * upload results are matched to this handler only through this value.
     */
    protected String downKey = "SyncUpSeeVedioCountHandle";
    /**
     * One synchronizer per handler instance, reused for every upload.
     */
    DataSynchronizer dataSynchronizer = new DataSynchronizer();


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // bRet starts false, so the first check always runs; the others run only while nothing has
        // matched.
        boolean bRet = false;
        if(!bRet){
            bRet = syncSignMsgDeal(id,msg,parameter);
        }
        if(!bRet){
            bRet = syncSignSucMsgDeal(id,msg,parameter);
        }
        if(!bRet){
            bRet = syncSignFailMsgDeal(id,msg,parameter);
        }
        return bRet;
    }

    /***
     * 同步视频观看次数，组装上传参数
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean syncSignMsgDeal(String id, String msg, Object parameter) {

        boolean bRet = false;
        if(msg.equals("SYNC_UP_SEE_VEDIO_COUNT")){
            SiginDataManage siginDataManage = (SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage);
            SoftInfo tool = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
            Map<String,String> param = new HashMap<>();
            UserData personInfoRecord = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
            param.put("softId",personInfoRecord.getSoftId());
            param.put("userId", personInfoRecord.getUserId());
            // The count is read from the current sign-in data at send time, as a string, and
            // follows whatever the sign-in page last stored there.
            param.put("vedioCount", siginDataManage.getCurSiginData().getCurVedioCount());
            // The same BzDefine1.UpdateSeeVedioCount key is used later to fetch the model that
            // receives the warning text.
            dataSynchronizer.startSyn(BzDefine1.UpdateSeeVedioCount, "upload", downKey, param);

            bRet = true;

        }

        return bRet;
    }
    /*****
     * 上传结果处理，根据错误码发送成功或失败消息
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean syncSignSucMsgDeal(String id, String msg, Object parameter) {
        boolean bRet = false;
        if(msg.equals("DataSynchronizerUpload")&&id.equals(downKey)){
            Map<String,String> retMap = (Map<String, String>)parameter;
            String errCode = retMap.get("errCode");
            String errMsg = retMap.get("errMsg");
            UpdateSeeVedioCount siginDataManage = (UpdateSeeVedioCount) Factoray.getInstance().getModel(BzDefine1.UpdateSeeVedioCount);

            // The warning is stored before the code is checked, so it is set on both success and
            // failure.
            siginDataManage.setWarnStr(errMsg);
            // Only the exact string "10000" counts as success; for example, "10001" posts the
            // failure message.
            if (errCode.equals("10000")){
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_UP_SEE_VEDIO_COUNT_SUC", downKey, "", "");
            }else{
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_UP_SEE_VEDIO_COUNT_FAIL", downKey, "", "");
            }
            bRet = true;
        }
        return bRet;
    }

    /*****
     * 上传失败，发送同步失败消息
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean syncSignFailMsgDeal(String id, String msg, Object parameter) {
        boolean bRet = false;
        if(msg.equals("DataSynchronizerUploadFail")&&id.equals(downKey)){
            // The warning text on the model is not updated here, so it still holds the errMsg from
            // any earlier upload.
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_UP_SEE_VEDIO_COUNT_FAIL", downKey, "", "");
            bRet = true;
        }
        return bRet;
    }



}
