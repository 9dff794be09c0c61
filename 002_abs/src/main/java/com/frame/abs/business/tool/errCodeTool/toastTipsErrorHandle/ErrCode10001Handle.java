package com.frame.abs.business.tool.errCodeTool.toastTipsErrorHandle;

import com.frame.abs.business.tool.errCodeTool.ErrCodeHandleBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;

/**
 * 错误码 10001：toast 提示错误描述
 */
public class ErrCode10001Handle extends ErrCodeHandleBase {

    @Override
    protected void init() {
        errCodeHandleList.add("10001");
    }

    @Override
    protected void customErrLogic() {
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setCountDown(2);
        tipsManage.setTipsInfo(errDesc);
        tipsManage.showToastTipsPage();
        tipsManage.clearPopupInfo();
    }
}
