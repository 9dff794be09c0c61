/*
 * Adds "10001" to the list of codes this toast handler takes on.
 */
package com.frame.abs.business.tool.errCodeTool.toastTipsErrorHandle;

/**
 * 错误码 10001：toast 提示错误描述
 */
public class ErrCode10001Handle extends ToastTipsErrCodeHandleBase {

    @Override
    protected void init() {
        errCodeHandleList.add("10001");
    }
}
