/*
 * Registers code "10002" so the base class shows its description in a confirm popup.
 */
package com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle;

/**
 * 错误码 10002：确定提示弹窗显示错误描述
 */
public class ErrCode10002Handle extends SureTipsErrCodeHandleBase {

    @Override
    protected void init() {
        errCodeHandleList.add("10002");
    }
}
