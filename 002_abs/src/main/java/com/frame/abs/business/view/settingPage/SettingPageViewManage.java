/*
 * Opens and closes the settings page through the UIManager and writes the filing code shown in its
 * filing entry. The key constants name the page's controls: the return button, the filing,
 * privacy, user agreement, customer service and cancellation entries, and the filing text.
 */
package com.frame.abs.business.view.settingPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * @FileName: SettingPageViewManage.java
 * @Description: 设置页视图管理器
 */
public class SettingPageViewManage {
    /**
     * ui 键定义
     */

    public static final String pageUiCode    = "设置页";
    public static final String settingButtonUiCode     = "设置页-标题层-返回";
    public static final String filingButtonUiCode     = "设置页-内容层-入口层-备案层";
    public static final String privacyAgreementButtonUiCode     = "设置页-内容层-入口层-隐私层";
    public static final String userAgreementButtonUiCode     = "设置页-内容层-入口层-用户协议层";
    public static final String customerServiceButtonUiCode     = "设置页-内容层-入口层-客服层";
    public static final String accountCancellationButtonUiCode     = "设置页-内容层-入口层-注销层";
    public static final String filingCodeUiCode     = "设置页-内容层-入口层-备案层-版本文本";




    /**
     * 打开设置页
     */
    public static void openPage() {
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(pageUiCode);
    }

    /**
     * 关闭设置页
     */
    public static void closePage() {
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // Closing steps back through the manager instead of closing by page key, the same as the
        // other full pages here.
        manager.backPage();
    }

    /**
     * 备案号设置
     * @param filingCode
     */
    public static void setFilingCode(String filingCode){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(filingCodeUiCode);
        // Puts the filing-number label in front of the raw code, e.g. "X123" shows as "备案号：X123".
        text.setText("备案号：" + filingCode);

    }

}
