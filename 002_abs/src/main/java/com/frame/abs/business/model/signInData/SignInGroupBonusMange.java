/*
 * Server model for the per-group daily reward config. The constructor routes it to
 * SignInBzManage's gainSignInGroupBonus message on the second request domain; the class overrides
 * no parsing and adds no fields.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

/**
 * 签到分组奖励管理类：各签到分组每天的奖励配置（启动时下载，不带用户id）
 */
public class SignInGroupBonusMange extends BusinessModelBase {
    public static final String objKey = "SignInGroupBonusMange";

    public SignInGroupBonusMange() {
        serverRequestObjKey = "SignInBzManage";
        serverRequestMsgKey = "gainSignInGroupBonus";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain2();
    }
}
