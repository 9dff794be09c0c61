/*
 * Tool, registered under objKey, that opens the task page. openTaskPage stores the caller's
 * parameter map, which getParameterMap later returns, and then calls TaskPageManage.showPage. The
 * init listener is only held here; nothing in this class calls onInitComplete.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import com.frame.abs.business.tool.taskPage.TaskPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import java.util.HashMap;

//////////////////////////////////////////////////////////////////////
//任务页打开工具类
//////////////////////////////////////////////////////////////////////
public class TaskPageOpenTool extends ToolsObjectBase {
    public static final String objKey="TaskPageOpenTool";//库工具类唯一编号，不可修改
    protected HashMap<String,Object> parameterMap=null;//打开任务页时需要的参数
    protected UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    protected OnTaskPageInitListener onTaskPageInitListener=null;

    public void openTaskPage(HashMap<String,Object> parameterMap){
        // The map is stored before the page is shown, so anything that reads getParameterMap while
        // the page is showing sees the new parameters.
        this.parameterMap=parameterMap;
        openTaskPage();
    }

    private void openTaskPage(){
        openPage();
    }

    protected void openPage(){
        TaskPageManage.showPage();
    }

    public HashMap<String, Object> getParameterMap() {
        return parameterMap;
    }

    public OnTaskPageInitListener getOnTaskPageInitListener() {
        return onTaskPageInitListener;
    }

    public void setOnTaskPageInitListener(OnTaskPageInitListener onTaskPageInitListener) {
        this.onTaskPageInitListener = onTaskPageInitListener;
    }

    public interface OnTaskPageInitListener{
        void onInitComplete();//初始化完成
    }
}
