/*
 * Wraps XSSDK. initSdk registers it with the XSW id and key from SdkConfig and the current user
 * id. openDetail shows the SDK on the current activity, passing the device OAID.
 */
package com.frame.abs.frame.iteration.tools.sdk.xuanshangwa;

import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.sdk.SdkBase;
import com.lingku.xuanshang.XSSDK;

public class XuanShangWaTool extends SdkBase {

    public static final String objKey = "XuanShangWaSdk";

    @Override
    public void initSdk() {
        // Reads SdkConfig from Factoray again; this local hides the inherited field.
        SdkConfig sdkConfig = (SdkConfig)Factoray.getInstance().getModel("SdkConfig");
        XSSDK.init(sdkConfig.getXswMtId(), sdkConfig.getXswMtKey(), getUserId());
    }

    @Override
    public void openDetail() {
        XSSDK.show(  getActivity(),  getOaid());
    }
}
