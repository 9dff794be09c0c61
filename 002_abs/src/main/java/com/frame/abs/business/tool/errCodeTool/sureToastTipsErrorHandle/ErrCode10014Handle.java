package com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle;

import com.frame.abs.business.tool.errCodeTool.ErrCodeHandleBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;

/**
 * 错误码 10014：确定提示弹窗显示错误描述
 */
public class ErrCode10014Handle extends ErrCodeHandleBase {

    @Override
    protected void init() {
        errCodeHandleList.add("10014");
    }

    @Override
    protected void customErrLogic() {
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(errDesc);
        tipsManage.setSureText("确定");
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }
}
