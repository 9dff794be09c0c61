/*
 * Sends the token-check request and passes the reply to PersonInfoRecord.jsonToObject, so a
 * checked token refreshes and saves the stored profile. This object keeps no data of its own.
 */
package com.frame.abs.business.model.userInfo;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

public class TokenVerifyInfo extends BusinessModelBase {
    public static final String objKey = "TokenVerifyInfo";//工具类型标记

    public TokenVerifyInfo() {
        serverRequestObjKey = "RedPagController";
        serverRequestMsgKey = "redPagTokenCheck";
        SoftInfo tools = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = tools.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String json) {
        // Delegates to the record the factory returns for PersonInfoRecord.objKey, which parses
        // the reply and writes it to file.
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel(PersonInfoRecord.objKey);
        personInfoRecord.jsonToObject(json);
    }
}
