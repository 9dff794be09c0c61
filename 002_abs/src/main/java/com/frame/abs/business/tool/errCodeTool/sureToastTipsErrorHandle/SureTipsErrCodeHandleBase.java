/*
 * Shared handling for error codes that show errDesc in a popup with a single confirm button;
 * subclasses only add their codes in init().
 */
package com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle;

import com.frame.abs.business.tool.errCodeTool.ErrCodeHandleBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;

/**
 * 确定提示弹窗显示错误描述的错误码处理基类（子类在 init() 中登记错误码）
 */
public class SureTipsErrCodeHandleBase extends ErrCodeHandleBase {

    @Override
    protected void customErrLogic() {
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(errDesc);
        tipsManage.setSureText("确定");
        tipsManage.showSureTipsPage();
        // The popup info is cleared right after showing, so the next tips call starts empty.
        tipsManage.clearPopupInfo();
    }
}
