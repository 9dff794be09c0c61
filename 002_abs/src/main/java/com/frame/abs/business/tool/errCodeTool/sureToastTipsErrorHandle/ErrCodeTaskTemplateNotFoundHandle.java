/*
 * Registers the text code "TaskTemplateNotFound", so the base class shows its description in a
 * confirm popup.
 */
package com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle;

/**
 * 错误码 TaskTemplateNotFound：确定提示弹窗显示错误描述
 */
public class ErrCodeTaskTemplateNotFoundHandle extends SureTipsErrCodeHandleBase {

    @Override
    protected void init() {
        errCodeHandleList.add("TaskTemplateNotFound");
    }
}
