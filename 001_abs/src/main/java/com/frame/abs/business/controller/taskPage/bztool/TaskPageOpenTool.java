/*
 * Opens the task page and sets up its top tab bar from the unlock configuration's promotion-task
 * tag string. openTaskPage closes the loading page, stores the caller's parameter map and reorders
 * the tab types. It then shows the page, shows or removes each tab, picks the selected one, and
 * loads the H5 content when the "xzb" tab is visible. The parameter map is kept in a field because
 * showTopTab reads the optional pageTypeCode from it after the page is shown.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.tool.taskPage.TaskPageManage;
import com.frame.abs.business.tool.taskPage.TaskPageTopTabManage;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskPageOpenTool extends ToolsObjectBase {

    //************************************** 数据 **************************************
    public static final String objKey = "TaskPageOpenTool";

    /**
     * Replaced on each openTaskPage call. showTopTab calls get on it, so a non-null map has to be
     * stored before showTopTab runs.
     */
    protected HashMap<String, Object> parameterMap;



    //************************************** 成员对象 **************************************
    protected UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    protected AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");

    protected TaskTopTabTool taskTopTabTool = (TaskTopTabTool)Factoray.getInstance().getTool("TaskTopTabTool");

    //************************************** 操作 **************************************
    public void openTaskPage(HashMap<String, Object> parameterMap) {
        loaddingClose();
        // Stored before showTopTab runs, because that method reads the jump parameter through
        // getParameterMap.
        this.parameterMap = parameterMap;
        //change tab sort
        changeTabSort();
        //openTask
        openTaskPage();
        showTopTab();
    }

    private void openTaskPage() {
        //显示任务页面
        openPage();
    }

    protected void showTopTab() {
        String nowObjTypeKey = "";
        //获取解锁信息的值
        String str = "";
        UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        str = unlockConfig.getPromotionTaskTopTag();
        taskTopTabTool.creatTabList(str);
        ArrayList<ObjTypeInfo> list = taskTopTabTool.getObjTypeKeyList();

        ObjTypeInfo objTypeInfo;
        // Each tab button is shown or hidden by its isShow flag, and the page of a hidden tab is
        // deleted. The first visible tab becomes the default selection; for tabs a (hidden), b
        // (shown) and c (shown), the default is b.
        for(int i =0;i<list.size();i++){
            objTypeInfo = list.get(i);
            TaskPageTopTabManage.isShowButton(objTypeInfo.getObjTypeKey(),objTypeInfo.isShow());
            //删除不展示页面
            if(objTypeInfo.isShow() != true){
                TaskPageTopTabManage.deletePage(objTypeInfo.getPageCode());
            }
            //确定选择项目
            if(SystemTool.isEmpty(nowObjTypeKey) && objTypeInfo.isShow() == true){
                nowObjTypeKey = objTypeInfo.getObjTypeKey();
            }
        }

        //获取是否有跳转参数信息
        String objTypeKey =(String) getParameterMap().get("pageTypeCode");
        if(SystemTool.isEmpty(objTypeKey)){
            objTypeKey = "";
        }
        // The jump parameter overrides the default only when it names a visible tab. With the list
        // above, pageTypeCode "c" selects c, while "a" or an unknown key keeps b.
        if(!SystemTool.isEmpty(objTypeKey)){
            for(int i =0;i<list.size();i++){
                objTypeInfo = list.get(i);
                if( objTypeInfo.getObjTypeKey().equals(objTypeKey) && objTypeInfo.isShow() == true){
                    nowObjTypeKey = objTypeKey;
                    break;
                }
            }
        }
        //设置当前选择的页面
        TaskPageTopTabManage.setButtonSelect(nowObjTypeKey);
        h5ShowHandle(list);
    }

    private void h5ShowHandle(ArrayList<ObjTypeInfo> list) {
        for (ObjTypeInfo objTypeInfo: list) {
            // The H5 page is loaded at most once, and only when the "xzb" tab is visible.
            if(objTypeInfo.getObjTypeKey().equals("xzb") == true && objTypeInfo.isShow() == true){
                XBZTaskH5Tool.loadH5();
                break;
            }
        }
    }

    protected void changeTabSort() {
        //获取解锁信息的值
        UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        ArrayList<String> list = ChangeObjTypeSortTool.createObjTypeKeyList(unlockConfig.getPromotionTaskTopTag());
        ChangeObjTypeSortTool.sortObjType(list);

    }
    //************************************** 获取值 **************************************
    protected void openPage() {
        TaskPageManage.showPage();
    }


    //*************************** 主界面 ******************************
    protected void loaddingShow(String content){
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent(content);
        pageTool.showLoaddingPage();
    }

    protected void loaddingClose(){
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    //**************** 属性及方法 ********************

    public HashMap<String, Object> getParameterMap() {
        return parameterMap;
    }

    protected OnTaskPageInitListener onTaskPageInitListener;
    public interface OnTaskPageInitListener{
        void onInitComplete();
    }

    public OnTaskPageInitListener getOnTaskPageInitListener() {
        return onTaskPageInitListener;
    }

    public void setOnTaskPageInitListener(OnTaskPageInitListener onTaskPageInitListener) {
        this.onTaskPageInitListener = onTaskPageInitListener;
    }
}
