/*
 * Opens and closes the 4.0 home page, and shows the user's avatar, loaded from a URL and clipped
 * to a rounded outline.
 */
package com.frame.abs.business.view.ordinaryHomePage;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;

/**
 * 普通版首页
 */
public class OrdinaryHomePageViewManage {

    public static final String pageUiCode = "4.0首页";
    public static final String userHeadUiCode = "4.0首页-内容层-标题层-头像";

    public static void openPage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager) ;

        // closeAll runs before openPage, so the page being opened is not among those closed.
        uiManager.closeAll();
        uiManager.openPage(pageUiCode);
    }

    public static void closePage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager) ;
        uiManager.backPage();
    }

    public static void setUserHead(String url){
        UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(userHeadUiCode);
        uiImageView.setOnlinePath(url);

        View view = uiImageView.getView();
        // 头像裁剪为圆形
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is half the height, read when the outline is computed. An
                // 80×80 view becomes a circle; a 120×80 view becomes a pill with round ends.
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),view.getHeight()/2);
            }
        });
        // Without clip-to-outline, the outline is set but the image is not cut to it.
        view.setClipToOutline(true);
    }




}
