/*
 * Opens and closes the red-packet result page through the UIManager business object taken from
 * Factoray's UI object. Opening names the page by its key. Closing calls backPage with no key, so
 * it acts as a back step instead of closing this page by name.
 */
package com.frame.abs.business.view.redAwardPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * @FileName: RedAwardPageViewManage.java
 * @Description: 红包结果页视图管理器
 */
public class RedAwardPageViewManage {

    /**
     * ui 键定义
     */

    public static final String pageUiCode   = "红包结果页";
    public static final String backButtonUiCode = "红包结果页-上层-标题层-返回按钮";

    /**
     * 打开红包结果页
     */
    public static void openPage() {
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(pageUiCode);
    }

    /**
     * 关闭红包结果页
     */
    public static void closePage() {
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.backPage();
    }
}
