/*
 * Upload-only model for a sign-in. The constructor sets the upload request keys and reads the URL
 * from the SoftInfo tool. The object also carries the key of the sign-in video being watched and
 * the warning that SiginSyncHandle stores when signing in fails.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.moudel;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

/**
 * 签到（上传到服务器 SignInBzManage / signIn），并记录正在观看的签到视频
 */
public class SignIn extends BusinessModelBase {

    //正在观看的签到视频的标识，没有时为""
    protected String vedioKey = "";
    //签到失败的提示
    protected String warnStr = "";

    public SignIn() {
        uploadServerRequestObjKey = "SignInBzManage";
        uploadServerRequestMsgKey = "signIn";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }

    public String getVedioKey() {
        return vedioKey;
    }

    public void setVedioKey(String vedioKey) {
        this.vedioKey = vedioKey;
    }

    public String getWarnStr() {
        return warnStr;
    }

    public void setWarnStr(String warnStr) {
        this.warnStr = warnStr;
    }
}
