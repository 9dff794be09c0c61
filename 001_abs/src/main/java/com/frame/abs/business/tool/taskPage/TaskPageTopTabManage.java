/*
 * Controls the task page's top tab buttons and the content layer's child pages, looking up every
 * control by its UI code through Factoray's UI object. setButtonSelect maps a type key to one
 * button and one child page, shows that page, clears all four buttons and then selects the chosen
 * one. Any type other than "appprogram", "game" or "old" falls through to the xzb tab. The casts
 * and lookups are unchecked, so a missing control fails at the call.
 */
package com.frame.abs.business.tool.taskPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

/**
 * 任务页的顶部按钮操作管理类
 * 注意：此类中未判断 按钮是否存在
 */
public class TaskPageTopTabManage {
    public static final String appprogramUiCodeKey = "5.2任务页-标题-应用";    //应用
    public static final String gameUiCodeKey = "5.2任务页-标题-游戏";       //游戏

    /**
     * These two codes are not final, so other code may reassign them; the methods read the current
     * values at each call.
     */
    public static String oldUiCode = "5.2任务页-标题-老版本";       //老版本
    public static String xzbUiCode = "5.2任务页-标题-小转帮";       //小转帮

    public static final String pageUiCode = "5.2任务页-内容层";   //任务页内容层

    /**
     * 设置选中的按钮并且显示
     * @param buttonType 按钮类型：  appprogram , game , old ，其他为小转帮
     */
    public static void setButtonSelect(String buttonType){
        UIPageBaseView pageBaseView = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageUiCode);

        String selectButtonCode;
        // The comparison is made on buttonType, so a null type throws NullPointerException.
        if (buttonType.equals("appprogram")){
            selectButtonCode = appprogramUiCodeKey;
            //切换任务页的子页面
            pageBaseView.showChildPage("5.2任务页-内容层-应用列表页");
        }else if (buttonType.equals("game")){
            selectButtonCode = gameUiCodeKey;
            //切换任务页的子页面
            pageBaseView.showChildPage("5.2任务页-内容层-游戏列表页");
        }else if (buttonType.equals("old")){
            selectButtonCode = oldUiCode;
            //切换任务页的子页面
            pageBaseView.showChildPage("5.2任务页-内容层-老版本页");
        }else{
            selectButtonCode = xzbUiCode;
            //切换任务页的子页面
            pageBaseView.showChildPage("5.2任务页-内容层-小转帮页");
        }
        // Clearing must run after the page switch and before setSelect(true); done later, it would
        // unselect the chosen button.
        setButtonUnSelect();
        UIButtonView button = (UIButtonView)Factoray.getInstance().getUiObject().getControl(selectButtonCode);
        button.setSelect(true);
    }

    /**
     * 全部按钮设为未选中状态
     */
    public static void setButtonUnSelect(){
        // Clears all four tabs whatever their current state.
        UIButtonView button = (UIButtonView)Factoray.getInstance().getUiObject().getControl(gameUiCodeKey);
        button.setSelect(false);

        button = (UIButtonView)Factoray.getInstance().getUiObject().getControl(appprogramUiCodeKey);
        button.setSelect(false);

        button = (UIButtonView)Factoray.getInstance().getUiObject().getControl(oldUiCode);
        button.setSelect(false);

        button = (UIButtonView)Factoray.getInstance().getUiObject().getControl(xzbUiCode);
        button.setSelect(false);
    }

    /**
     * 删除动态创建的界面页面
     * @param pageControlKey    子页面控件Key
     */
    public static void deletePage(String pageControlKey){
        // Removes the given child from the task content layer.
        UIPageBaseView pageBaseView = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageUiCode);
        pageBaseView.deleteChildPage(pageControlKey);
    }

    /**
     * Uses the same mapping as setButtonSelect but only toggles the one button's visibility;
     * selection and the shown page are untouched.
     */
    public static void isShowButton(String buttonType, boolean isVisible){
        String selectButtonCode;
        if (buttonType.equals("appprogram")){
            selectButtonCode = appprogramUiCodeKey;
        }else if (buttonType.equals("game")){
            selectButtonCode = gameUiCodeKey;
        }else if (buttonType.equals("old")){
            selectButtonCode = oldUiCode;
        }else{
            selectButtonCode = xzbUiCode;
        }
        UIBaseView button = Factoray.getInstance().getUiObject().getControl(selectButtonCode);
        //显示模式：显示为1，隐藏为3
        button.setShowMode(isVisible ? 1 : 3);
    }

}
