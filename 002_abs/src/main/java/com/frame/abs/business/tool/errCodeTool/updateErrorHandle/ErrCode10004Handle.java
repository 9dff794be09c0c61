/*
 * Handles error code 10004 by showing its description in a popup with a single confirm button,
 * through the TipsManage business object that Factoray shares.
 */
package com.frame.abs.business.tool.errCodeTool.updateErrorHandle;

import com.frame.abs.business.tool.errCodeTool.ErrCodeHandleBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;

/**
 * 错误码 10004：版本需要更新，确定提示弹窗显示错误描述
 */
public class ErrCode10004Handle extends ErrCodeHandleBase {

    @Override
    protected void init() {
        errCodeHandleList.add("10004");
    }

    @Override
    protected void customErrLogic() {
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(errDesc);
        tipsManage.setSureText("确定");
        tipsManage.showSureTipsPage();
        // Cleared after showing because the same TipsManage instance serves every caller.
        tipsManage.clearPopupInfo();
    }
}
