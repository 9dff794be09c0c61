/*
 * DataSynchronizer that, before passing on a successful download result, parses the response into
 * the model named by objKey.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.tool;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.frame.base.Factoray;

import java.util.Map;

/**
 * 签到SDK的数据同步器：应用的TypeConversion不认识SDK的数据对象，
 * 所以下载成功（10000）时在发送结果消息前由这里把返回内容交给数据对象的jsonToObj
 */
public class SiginDataSynchronizer extends DataSynchronizer {

    /**
     * 不注册其他同步器（父类构造函数会调用，否则会无限递归）
     */
    @Override
    public void register() {
    }

    @Override
    protected void sendMsg(String idCard, String msg, Map<String, String> param) {
        // Only a download with errCode "10000" is parsed; uploads and failures pass through
        // unchanged. Parsing comes before super.sendMsg, so listeners already see the model
        // filled.
        if (msg.equals("DataSynchronizerDowload") && "10000".equals(param.get("errCode"))) {
            BusinessModelBase model = Factoray.getInstance().getModel(param.get("objKey"));
            model.jsonToObj(this.retrunAgreementObj.getInfoContentObj().getJsonData());
        }
        super.sendMsg(idCard, msg, param);
    }
}
