/*
 * Static helpers for the task page's two top tabs, "appprogram" and "game". Selecting a tab shows
 * its child list page in the content layer, clears both buttons and then marks that tab's button
 * as selected. Other helpers set a button's show mode, delete a child page of the content layer,
 * and check whether a tab's content page holds any child views. Controls are looked up fresh from
 * the factory on each call, so no state is kept here.
 */
package com.frame.abs.business.tool.taskPage;

import android.view.ViewGroup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

public class TaskPageTopTabManage {
    public static final String appprogramUiCodeKey="5.2任务页-标题-应用";
    public static final String gameUiCodeKey="5.2任务页-标题-游戏";
    public static final String pageUiCode="5.2任务页-内容层";
    /**
     * An unknown key switches no child page but still selects the game button, because tmpUiKey
     * starts as gameUiCodeKey. For example, "other" leaves the content layer unchanged and selects
     * the game button.
     */
    public static void setButtonSelect(String objtypekey){
        String tmpUiKey=gameUiCodeKey;
        UIPageBaseView tmpPage=(UIPageBaseView) Factoray.getInstance().getUiObject().getControl(TaskPageTopTabManage.pageUiCode);
        if(objtypekey.equals("appprogram")){
            //应用
            tmpUiKey=appprogramUiCodeKey;
            tmpPage.showChildPage("5.2任务页-内容层-应用列表页");
        }else if(objtypekey.equals("game")){
            //游戏
            tmpUiKey=gameUiCodeKey;
            tmpPage.showChildPage("5.2任务页-内容层-游戏列表页");
        }
        // Both buttons are cleared first, so only the chosen one is left selected.
        setButtonUnSelect();
        UIButtonView tmpBtn=(UIButtonView)Factoray.getInstance().getUiObject().getControl(tmpUiKey);
        tmpBtn.setSelect(true);
    }

    public static void setButtonUnSelect(){
        UIButtonView tmpBtn=(UIButtonView)Factoray.getInstance().getUiObject().getControl(gameUiCodeKey);
        tmpBtn.setSelect(false);
        tmpBtn=(UIButtonView)Factoray.getInstance().getUiObject().getControl(appprogramUiCodeKey);
        tmpBtn.setSelect(false);
    }

    public static void hideAllButton(){
        UIBaseView tmpBtn=(UIBaseView)Factoray.getInstance().getUiObject().getControl(gameUiCodeKey);
        UIBaseView tmpBtnApp=(UIBaseView)Factoray.getInstance().getUiObject().getControl(appprogramUiCodeKey);
        // Show mode 3 is the value isShowButton uses when isShow is false.
        tmpBtn.setShowMode(3);
        tmpBtnApp.setShowMode(3);
    }
    public static void deletePage(String taskTypeObjKey){
        UIPageBaseView tmpPage=(UIPageBaseView) Factoray.getInstance().getUiObject().getControl(TaskPageTopTabManage.pageUiCode);
        tmpPage.deleteChildPage(taskTypeObjKey);
    }
    /**
     * true maps to show mode 1 and false to mode 3. Any key other than the two tab keys leaves
     * tmpUiKey as "", and the control is then looked up by that empty key.
     */
    public static void isShowButton(String taskTypeObjKey,boolean isShow){
        String tmpUiKey="";
        if(taskTypeObjKey.equals("appprogram")){
            //应用
            tmpUiKey=appprogramUiCodeKey;
        }else if(taskTypeObjKey.equals("game")){
            //游戏
            tmpUiKey=gameUiCodeKey;
        }
        UIBaseView tmpBtn=(UIBaseView) Factoray.getInstance().getUiObject().getControl(tmpUiKey);
        tmpBtn.setShowMode(isShow?1:3);
    }
    /**
     * Returns true only when the content page already has a view and that view has at least one
     * child, so a page whose view is still null reports false.
     */
    public static boolean isTaskListShow(String taskTypeObj){
        boolean tmpReturnBln=false;
        UIBaseView tmpPage=(UIBaseView) Factoray.getInstance().getUiObject().getControl(getPageCode(taskTypeObj));
        if(tmpPage.getView()!=null){
            ViewGroup tmpVG=(ViewGroup)tmpPage.getView();
            if(tmpVG.getChildCount()>0){
                tmpReturnBln=true;
            }
        }
        return tmpReturnBln;
    }

    /**
     * Any key other than "game", including unknown ones, maps to the app list content page.
     */
    private static String getPageCode(String taskTypeObjKey){
        String tmpUiCode="5.2任务页-内容层-应用列表内容页";
        if(taskTypeObjKey.equals("game")){
            //游戏
            tmpUiCode="5.2任务页-内容层-游戏列表内容页";
        }
        return tmpUiCode;
    }
}
