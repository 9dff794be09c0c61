/*
 * Opens, closes and relabels a popup's watch-video text through the shared Factoray UI object.
 * Each method looks up its control or the UIManager by a string code on every call, so this class
 * keeps no state.
 */
package com.frame.abs.business.view.newPeople;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * Description :新人看视频弹窗
 */
public class NewPeopleVideoActivityPageViewManage {

    public static final String pageUiCode = "首页-副本";
    public static final String watchVideoButtonUiCode = "新人看视频弹窗-看视频文本";
    public static final String closeButtonUiCode = "新人看视频弹窗-关闭按钮";



    /**
     * Opens the page without calling closeAll first, unlike the home-page openers.
     */
    public static void openPage(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(pageUiCode);
    }

    public static void closePage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager) ;
        uiManager.backPage();
    }

    public static void setButtonDes(String des){
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(watchVideoButtonUiCode);
        uiTextView.setText(des);
    }


}
