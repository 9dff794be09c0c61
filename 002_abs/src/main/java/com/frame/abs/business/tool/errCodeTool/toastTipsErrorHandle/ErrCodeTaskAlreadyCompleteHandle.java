/*
 * Adds the text code "TaskAlreadyComplete" to the list of codes this toast handler takes on.
 */
package com.frame.abs.business.tool.errCodeTool.toastTipsErrorHandle;

/**
 * 错误码 TaskAlreadyComplete：toast 提示错误描述
 */
public class ErrCodeTaskAlreadyCompleteHandle extends ToastTipsErrCodeHandleBase {

    @Override
    protected void init() {
        errCodeHandleList.add("TaskAlreadyComplete");
    }
}
