/*
 * Opens and closes the rewarded-video security verification popup by its code through the
 * UIManager. Unlike the static view helpers, these are instance methods on a ToolsObjectBase
 * subclass.
 */
package com.frame.abs.business.view.popup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class SliderPopupView extends ToolsObjectBase {
    /**
     * The field is not final, so reassigning it changes which page both methods open and close.
     */
    public static String popupCode = "激励视频安全验证弹窗";
    public void openPop(){
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(popupCode);
    }

    public void closePop(){
        FactoryUI factoryUI = Factoray.getInstance().getUiObject();
        UIManager uiManager = (UIManager) factoryUI.getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(popupCode);
    }
}
