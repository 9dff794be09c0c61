/*
 * Runs the account-cancellation pop-up: it opens and closes the pop-up through UIManager, sets its
 * content text, and sets the apply button's label and whether it can be clicked. Unlike the full
 * pages, closePop closes the pop-up by its own key instead of stepping back. The UI keys are
 * non-final statics, so reassigning one changes the control every method here targets.
 */
package com.frame.abs.business.view.settingPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * @FileName: LogOffPopViewManage.java
 * @Description: 注销申请弹窗视图管理器
 */
public class LogOffPopViewManage {
    /**
     * ui 键定义
     */
    public static String popUiCode = "账号注销弹窗";
    public static String popContentUiCode = "账号注销弹窗-内容层-内容1";
    public static String popButtonUiCode = "账号注销弹窗-内容层-立即申请按钮";
    public static String closeButtonUiCode = "账号注销弹窗-关闭按钮";

    /**
     * 打开注销申请弹窗
     */
    public static void openPop(){
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(popUiCode);
    }

    /**
     * 关闭注销申请弹窗
     */
    public static void closePop(){
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(popUiCode);
    }

    /**
     * 申请内容设置
     */
    public static void setContent(String content){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(popContentUiCode);
        // Content goes through textConversion so that escaped line breaks in the source text show
        // as real ones.
        text.setText(textConversion(content));
    }

    /**
     * 申请按钮描述设置
     * @param text
     */
    public static void setButtonDes(String text){
        UIButtonView button = (UIButtonView) Factoray.getInstance().getUiObject().getControl(popButtonUiCode);
        button.setText(text);
    }

    /**
     * 申请按钮点击设置
     * @param isCan
     */
    public static void setButtonClick(boolean isCan){
        UIButtonView button = (UIButtonView) Factoray.getInstance().getUiObject().getControl(popButtonUiCode);
        button.setIsCanClick(isCan);
    }

    /**
     * 转换文本
     * @param text
     * @return
     */
    protected static String textConversion(String text){
        String newText = text;
        // The regex matches a literal backslash followed by n, the two characters as they arrive
        // in raw text, not an actual newline.
        String[] texts = text.split("\\\\n");

        // With no such sequence the text comes back unchanged. Otherwise each piece gets a newline
        // after it, the last included, e.g. "a\nb" becomes "a", newline, "b", newline.
        if(texts.length > 1){
            newText = "";
            for (int i = 0; i < texts.length; i++) {
                newText += texts[i] + "\n";
            }
        }


        return newText;
    }
}
