/*
 * Routes three task-page messages. Opening the task page sends TaskPageSyncStartMsg, a click on
 * the title-layer return button calls TaskPageManage.backPage(), and a click on the list page's
 * earn button calls openGuide(). receiveMsg tries them in that order and stops at the first that
 * reports the message handled. Each check matches on both id and msg.
 */
package com.frame.abs.business.controller.taskPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.tool.taskPage.TaskPageManage;
import com.frame.abs.frame.base.Factoray;

public class TaskPageHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        isHandle = taskPageOpenMsgHandle(id, msg, parameter);
        if (!isHandle) {
            isHandle = returnBtnClickMsg(id, msg, parameter);
        }

        if(!isHandle)
        {
            isHandle = noDataClickMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean noDataClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("5.2任务页-列表页-去赚钱按钮") && msg.equals("MSG_CLICK"))
        {
            openGuide();
            isHandle = true;
        }
        return isHandle;
    }


    protected boolean taskPageOpenMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        // Only PAGE_OPEN for this exact page id starts the sync, and the sync message carries
        // empty strings for its other arguments.
        if(id.equals("5.2任务页") && msg.equals("PAGE_OPEN"))
        {
            Factoray.getInstance().getMsgObject().sendMessage("TaskPageSyncStartMsg","","","");
            isHandle = true;
        }
        return isHandle;
    }

    protected void openGuide()
    {

    }

    protected boolean returnBtnClickMsg(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        // Matches the title-layer return button only; the page change itself is left to
        // TaskPageManage.
        if(id.equals("5.2任务页-标题层-返回") && msg.equals("MSG_CLICK"))
        {
            TaskPageManage.backPage();
            isHandle = true;
        }
        return isHandle;
    }

}
