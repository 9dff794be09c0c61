/*
 * Upload-only model for the sign-in video count. The constructor sets the upload request keys and
 * takes the URL from the SoftInfo tool. warnStr holds the text SiginSyncHandle shows when the
 * upload fails.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.moudel;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

/**
 * 签到视频观看次数（上传到服务器 SignInBzManage / updateSeeVedioCount）
 */
public class UpdateSeeVedioCount extends BusinessModelBase {

    //上传失败的提示；网络失败时不改写，所以默认是网络异常
    protected String warnStr = "网络异常，请重试！";

    public UpdateSeeVedioCount() {
        uploadServerRequestObjKey = "SignInBzManage";
        uploadServerRequestMsgKey = "updateSeeVedioCount";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    public String getWarnStr() {
        return warnStr;
    }

    public void setWarnStr(String warnStr) {
        this.warnStr = warnStr;
    }
}
