/*
 * Dispatches an error code to the first registered handler that claims it and falls back to a
 * short toast of the description when none does. The constructor builds the handler list once.
 * startHandle walks that list in registration order and stops at the first handler whose
 * startHandle returns true, so a code listed by two handlers is handled only by the earlier one.
 * Only the fallback path reaches toastTips.
 */
package com.frame.abs.business.tool.errCodeTool;

import com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle.ErrCode10002Handle;
import com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle.ErrCode10003Handle;
import com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle.ErrCode10005Handle;
import com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle.ErrCode10006Handle;
import com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle.ErrCode10007Handle;
import com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle.ErrCode10008Handle;
import com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle.ErrCode10014Handle;
import com.frame.abs.business.tool.errCodeTool.sureToastTipsErrorHandle.ErrCodeTaskTemplateNotFoundHandle;
import com.frame.abs.business.tool.errCodeTool.toastTipsErrorHandle.ErrCode10001Handle;
import com.frame.abs.business.tool.errCodeTool.toastTipsErrorHandle.ErrCodeTaskAlreadyCompleteHandle;
import com.frame.abs.business.tool.errCodeTool.updateErrorHandle.ErrCode10004Handle;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class ErrCodeTool extends ToolsObjectBase {

    public static final String objKey = "ErrCodeTool";
    /**
     * The order of this list is the lookup order used by startHandle, and only register fills it.
     */
    private final ArrayList<ErrCodeHandleBase> errCodeHandleObjList = new ArrayList<>();

    public ErrCodeTool() {
        register();
    }

    /**
     * 注册
     */
    private void register() {
        // Registration order sets priority, so ErrCode10001Handle is checked first and
        // ErrCodeTaskTemplateNotFoundHandle last.
        ErrCode10001Handle errCode10001Handle = new ErrCode10001Handle();
        errCodeHandleObjList.add(errCode10001Handle);

        ErrCode10002Handle errCode10002Handle = new ErrCode10002Handle();
        errCodeHandleObjList.add(errCode10002Handle);

        ErrCode10003Handle errCode10003Handle = new ErrCode10003Handle();
        errCodeHandleObjList.add(errCode10003Handle);

        ErrCode10004Handle errCode10004Handle = new ErrCode10004Handle();
        errCodeHandleObjList.add(errCode10004Handle);

        ErrCode10005Handle errCode10005Handle = new ErrCode10005Handle();
        errCodeHandleObjList.add(errCode10005Handle);

        ErrCode10006Handle errCode10006Handle = new ErrCode10006Handle();
        errCodeHandleObjList.add(errCode10006Handle);

        ErrCode10007Handle errCode10007Handle = new ErrCode10007Handle();
        errCodeHandleObjList.add(errCode10007Handle);

        ErrCode10008Handle errCode10008Handle = new ErrCode10008Handle();
        errCodeHandleObjList.add(errCode10008Handle);

        ErrCode10014Handle errCode10014Handle = new ErrCode10014Handle();
        errCodeHandleObjList.add(errCode10014Handle);

        ErrCodeTaskAlreadyCompleteHandle errCodeTaskAlreadyCompleteHandle = new ErrCodeTaskAlreadyCompleteHandle();
        errCodeHandleObjList.add(errCodeTaskAlreadyCompleteHandle);

        ErrCodeTaskTemplateNotFoundHandle errCodeTaskTemplateNotFoundHandle = new ErrCodeTaskTemplateNotFoundHandle();
        errCodeHandleObjList.add(errCodeTaskTemplateNotFoundHandle);
    }

    /**
     * 启动处理（有异常会停止处理）
     *
     * @param errCode 异常类型
     * @param errDesc 异常描述
     */
    public void startHandle(String errCode, String errDesc) {
        // Starting at false means an empty handler list, or no match, ends in the toast. For
        // example, if no handler claims code X, every call returns false, the loop runs out and
        // errDesc is toasted.
        boolean isHandle = false;
        for (ErrCodeHandleBase errCodeHandleBase : errCodeHandleObjList) {
            isHandle = errCodeHandleBase.startHandle(errCode, errDesc);
            if (isHandle) {
                break;
            }
        }
        if (!isHandle) {
            toastTips(errDesc);
        }
    }

    /**
     * 显示提示消息
     */
    protected void toastTips(String text) {
        // An empty description shows nothing, so an unmatched code with no text produces no
        // visible feedback.
        if (!SystemTool.isEmpty(text)) {
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            // The countdown and text must be set before showToastTipsPage reads them, and
            // clearPopupInfo runs only after the show call.
            tipsManage.setCountDown(2);
            tipsManage.setTipsInfo(text);
            tipsManage.showToastTipsPage();
            tipsManage.clearPopupInfo();
        }
    }

}
