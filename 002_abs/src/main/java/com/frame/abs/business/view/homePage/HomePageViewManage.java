/*
 * Opens and closes the home page through the UI manager and toggles its sign-in button. Opening
 * closes every page first, so the home page ends up the only one open. Closing goes back when the
 * home page is the current view and otherwise closes it by its code.
 */
package com.frame.abs.business.view.homePage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

/**
 * 首页层管理
 */
public class HomePageViewManage extends ToolsObjectBase
{
    //层名称
    public static final String pageUiCode = "首页";
    //签到按钮
    public static final String signInButtonUiCode = "首页-内容层-标题层-签到";
    //客服悬浮
    public static final String customerButtonUiCode = "首页-客服悬浮";
    //设置按钮
    public static final String settingButtonUiCode = "首页-个人信息层-设置";
    //提现按钮
    public static final String withdrawButtonUiCode = "首页-内容层-余额层-提现按钮";

    //打开界面
    public static void openPage()
    {
        UIManager manage = ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));
        manage.closeAll();
        manage.openPage(pageUiCode);
    }

    //关闭界面
    public static void closePage()
    {
        UIManager manage = ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));
        // When the home page is on top backPage is used; when it lies under another page it is
        // closed directly.
        if(manage.getCurrentView().equals(pageUiCode))
        {
            manage.backPage();
        }
        else
        {
            manage.closePage(pageUiCode);
        }
    }

    //设置签到按钮是否显示
    public static void setSignInButtonShow(boolean isShow)
    {
        UIBaseView ui = Factoray.getInstance().getUiObject().getControl(signInButtonUiCode);
        // Hiding uses mode 3 here, while isShowGroupMsgTips uses mode 2 when it hides the group
        // badge.
        ui.setShowMode(isShow ? 1 : 3);
    }

}
