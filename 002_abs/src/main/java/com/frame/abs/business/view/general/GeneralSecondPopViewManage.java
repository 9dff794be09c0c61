/*
 * Opens, closes and sets the description of the exit-confirmation popup, using the UI manager for
 * the page and a text control for the description. The cancel and confirm codes name the popup's
 * two buttons.
 */
package com.frame.abs.business.view.general;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 二次确认弹窗
 */
public class GeneralSecondPopViewManage
{
    public static final String popUiCode = "退出确认弹窗";
    public static final String popDesUiCode = "退出确认弹窗-居中层-描述";
    public static final String cancelButtonUiCode = "退出确认弹窗-居中层-按钮层-取消";
    public static final String confirmButtonUiCode = "退出确认弹窗-居中层-按钮层-确定";

    public static void openPop()
    {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(popUiCode);
    }

    public static void closePop()
    {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).closePage(popUiCode);
    }

    /**
     * The description stays as set until this is called again, so it is not reset when the popup
     * closes or reopens.
     */
    public static void setDes(String des)
    {
        UITextView ui = (UITextView) Factoray.getInstance().getUiObject().getControl(popDesUiCode);
        ui.setText(des);
    }
}
