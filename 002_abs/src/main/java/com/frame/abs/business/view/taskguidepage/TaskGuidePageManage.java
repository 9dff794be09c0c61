/*
 * Static helpers for one popup page. The page is opened and closed by its code name through the
 * UIManager business object taken from the Factoray singleton. Three of its controls, one image
 * and two buttons, can each be given a ControlMsgParam. No state is kept: every call looks the
 * page or control up again by its fixed code name.
 */
package com.frame.abs.business.view.taskguidepage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class TaskGuidePageManage {
    public final static String closeBtnUiCodeName="横向引导-关闭按钮";
    public final static String changeUiCodeName="横向引导弹窗-换一换按钮";
    public final static String makeMoneyUiCodeName="横向引导弹窗-去赚钱按钮";

    public final static String pageUiCodeName="横向引导弹窗";

    public static void openPage(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(pageUiCodeName);
    }

    public static void closePage(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(pageUiCodeName);
    }

    public static void setCloseConrolObj(ControlMsgParam paramObj){
        // The close control is fetched and cast as an ImageView rather than a Button, so this cast
        // must match how that control is defined in the page.
        UIImageView baseView=(UIImageView) Factoray.getInstance().getUiObject().getControl(closeBtnUiCodeName, UIKeyDefine.ImageView);
        baseView.setControlMsgObj(paramObj);
    }

    public static void setChangeControlObj(ControlMsgParam paramObj){
        UIButtonView baseView=(UIButtonView) Factoray.getInstance().getUiObject().getControl(changeUiCodeName, UIKeyDefine.Button);
        baseView.setControlMsgObj(paramObj);
    }

    public static void setMakeMoneyControlObj(ControlMsgParam paramObj){
        UIButtonView baseView=(UIButtonView) Factoray.getInstance().getUiObject().getControl(makeMoneyUiCodeName, UIKeyDefine.Button);
        baseView.setControlMsgObj(paramObj);
    }
}
