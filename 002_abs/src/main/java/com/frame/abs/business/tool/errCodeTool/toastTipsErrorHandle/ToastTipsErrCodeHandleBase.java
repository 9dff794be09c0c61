/*
 * Shows an error code's description as a toast through the TipsManage business object; it puts no
 * codes into errCodeHandleList, so subclasses must register theirs in init().
 */
package com.frame.abs.business.tool.errCodeTool.toastTipsErrorHandle;

import com.frame.abs.business.tool.errCodeTool.ErrCodeHandleBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;

/**
 * toast 提示错误描述的错误码处理基类（子类在 init() 中登记错误码）
 */
public class ToastTipsErrCodeHandleBase extends ErrCodeHandleBase {

    @Override
    protected void customErrLogic() {
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setCountDown(2);
        tipsManage.setTipsInfo(errDesc);
        tipsManage.showToastTipsPage();
        // TipsManage is cached by Factoray and shared by every caller, so the popup settings are
        // cleared once the toast is shown.
        tipsManage.clearPopupInfo();
    }
}
