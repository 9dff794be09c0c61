/*
 * Runs account log-off from the settings page. Opening first checks the cached LogOffInfo model
 * and downloads it if it is still empty, then shows a popup whose button is kept disabled by a
 * per-second countdown. Pressing that button asks for a second confirmation, and confirming sends
 * the log-off request. Two sync ids keep the replies apart: idCard tags the settings download and
 * logOffIdCard tags the log-off request, and each has its own success, failure and
 * retry-on-confirm handlers. A successful reply clears the stored user record and ends the
 * process.
 */
package com.frame.abs.business.controller.settingPage.component;

import android.app.Activity;
import android.content.Intent;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.settingPage.LogOffInfo;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.settingPage.LogOffPopViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileManagerTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.frame.iteration.tools.umeng.UMengTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import java.util.HashMap;
import java.util.Objects;

public class LogOffComponent extends ComponentBase
{
    /**
     * Sync id for the LogOffInfo download, also passed to the second-confirmation popup; the
     * handlers below match replies against it.
     */
    public static final String idCard = "LogOffComponent";
    /**
     * Separate sync id for the log-off request. Its replies use the same DataSynchronizerDowload
     * message names as the settings download, but this id sends them to different handlers.
     */
    public static final String logOffIdCard = "LogOffComponentLogOffIdCard";
    /**
     * Filled on first use by getLogOffObj; read it through that method, not directly.
     */
    protected LogOffInfo logOffObj;
    /**
     * A single timer that is reused each time the popup opens; it is closed before each new
     * countdown and when the popup is closed.
     */
    protected TimerTool timerTool = new TimerTool();

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        // Handlers run in order until one returns true; only popOpenMsgHandle ignores the id, and
        // every other handler matches the id and the message together.
        boolean isHandle = false;
        if(!isHandle)
        {
            isHandle = popOpenMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = syncSucMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = syncFailMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = syncFailRetryMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = popCloseClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = popLogOffClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = secondClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = logOffSyncSucMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = logOffSyncFailMsgHandle(id,msg,parameter);
        }
        if(!isHandle)
        {
            isHandle = logOffSyncFailRetryMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    protected boolean popOpenMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(msg.equals("OpenLogOffPopMsg"))
        {
            // A download happens only when the model has no button text, a confirm time of zero
            // and no popup description; otherwise the popup opens at once from the cached values.
            if(isNeedDownload())
            {
                sendLogOffInfoSync();
            }
            else
            {
               logOffPopOpenHandle();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncSucMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals(idCard) && msg.equals("DataSynchronizerDowload"))
        {
            logOffPopOpenHandle();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncFailMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail"))
        {
            // This string becomes the tip's user data, and syncFailRetryMsgHandle matches it with
            // a suffix added, so the two strings must change together.
            String customMsg = "LogOffComponent_reuqest_error";
            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("确定提示弹窗模板") && msg.equals("LogOffComponent_reuqest_error_确定消息"))
        {
            // Retrying repeats the same LogOffInfo download, so each new failure shows the tip
            // again and offers another retry.
            sendLogOffInfoSync();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean popCloseClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals(LogOffPopViewManage.closeButtonUiCode) && msg.equals("MSG_CLICK"))
        {
            // The countdown is stopped together with the popup so it does not keep running after
            // the close.
            timerTool.closeTimer();
            LogOffPopViewManage.closePop();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean popLogOffClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals(LogOffPopViewManage.popButtonUiCode) && msg.equals("MSG_CLICK"))
        {
            // The map gives the shared confirmation popup its text and its id;
            // secondClickMsgHandle expects the confirm reply to come back under idCard.
            HashMap<String,String> map = new HashMap<>();
            map.put("idCard",idCard);
            map.put("des","确定要注销账号吗？");
            Factoray.getInstance().getMsgObject().sendMessage("OpenGeneralSecondPopMsg", "", "", map);
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean secondClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals(idCard) && msg.equals("GeneralSecondPopConfirmMsg"))
        {
            // Sends the real log-off request, whose result comes back tagged with logOffIdCard.
            sendLogOffSync();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean logOffSyncSucMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals(logOffIdCard) && msg.equals("DataSynchronizerDowload"))
        {
            // The reply parameter is treated as a string map that carries errCode and errMsg.
            HashMap<String,String> map = (HashMap<String,String>)parameter;
            // Only errCode 10000 counts as success; Objects.equals sends a missing errCode to the
            // error branch instead of throwing.
            if(Objects.equals(map.get("errCode"),"10000"))
            {
                logOffHandle();
            }
            else
            {
                toastTips(map.get("errMsg"));
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean logOffSyncFailMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals(logOffIdCard) && msg.equals("DataSynchronizerDowloadFail"))
        {
            // Retry key for the log-off request; logOffSyncFailRetryMsgHandle matches it with a
            // suffix added.
            String customMsg = "LogOffComponentLogOffIdCard_reuqest_error";
            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean logOffSyncFailRetryMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if(id.equals("确定提示弹窗模板") && msg.equals("LogOffComponentLogOffIdCard_reuqest_error_确定消息"))
        {
            sendLogOffSync();
            isHandle = true;
        }
        return isHandle;
    }

    protected void logOffPopOpenHandle()
    {
        final UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        LogOffPopViewManage.openPop();
        // The button starts disabled, and only the countdown callback enables it; no timer starts
        // when the confirm time is not positive.
        LogOffPopViewManage.setButtonClick(false);
        LogOffPopViewManage.setContent(getLogOffObj().getPopupDesc());
        // A one-element array lets the anonymous callback below change the counter, because it can
        // capture only effectively final locals.
        final int[] time = new int[1];
        time[0] = (int)getLogOffObj().getCancelConfirmTime();
        if(time[0] > 0)
        {
            LogOffPopViewManage.setButtonDes(getLogOffObj().getCancelBtnTxt()+"("+time[0]+")");
            // Any countdown left over from an earlier opening is stopped before the timer is set
            // up again.
            timerTool.closeTimer();
            timerTool.setDelyTime(0);
            // The run count is the confirm time plus one. With a time of 3, the ticks show (3),
            // (2) and (1), and the fourth tick, with the counter at 0, shows the plain text and
            // enables the button.
            timerTool.setRunCount((int)getLogOffObj().getCancelConfirmTime()+1);
            timerTool.setSpaceTime(1000);
            // count down once per second; the button becomes clickable when it reaches zero
            timerTool.setCallBack(new TimerTool.TimerCallback()
            {
                @Override
                public void onTimer(String key, int iCount)
                {
                    // If the popup was closed some other way, the next tick stops the timer
                    // instead of updating the view.
                    if(uiManager.isPageIn(LogOffPopViewManage.popUiCode))
                    {
                        if(time[0] > 0)
                        {
                            LogOffPopViewManage.setButtonDes(getLogOffObj().getCancelBtnTxt()+"("+time[0]+")");
                            LogOffPopViewManage.setButtonClick(false);
                        }
                        else
                        {
                            LogOffPopViewManage.setButtonDes(getLogOffObj().getCancelBtnTxt());
                            LogOffPopViewManage.setButtonClick(true);
                        }
                        time[0]--;
                    }
                    else
                    {
                        timerTool.closeTimer();
                    }
                }
            });
            timerTool.openTimer();
        }
    }

    protected void logOffHandle()
    {
        // The steps run in order: toast, UMengTool logout, clearing the in-memory person record,
        // deleting the saved record file, then restart and process exit.
        systemToastTips("注销成功");
        UMengTool.loginOut();
        UMengTool.onKillProcess();
        PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
        personInfoRecord.clear();
        FileManagerTool fileManagerTool = (FileManagerTool)Factoray.getInstance().getTool(FrameKeyDefine.FileManager);
        // Deletes the persisted person record under the official directory, so it is removed along
        // with the in-memory copy.
        fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/personInfoFileName");
        fileManagerTool.delete();
        // restart the activity in a fresh task, then end this process
        Activity activity = EnvironmentTool.getInstance().getActivity();
        Intent killIntent = new Intent(activity,activity.getClass());
        // NEW_TASK combined with CLEAR_TASK starts a fresh copy of the current activity in a new
        // task and clears the tasks above it, just before this process is killed.
        killIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(killIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    protected LogOffInfo getLogOffObj()
    {
        // Fetched once from the model store and then kept for the life of this component.
        if(logOffObj == null)
            logOffObj = (LogOffInfo) Factoray.getInstance().getModel("LogOffInfo");
        return logOffObj;
    }

    protected void sendLogOffInfoSync()
    {
        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // Downloads into the LogOffInfo model; the replies arrive tagged with idCard.
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey("LogOffInfo").setSyncType("download").startSync();
    }

    protected boolean isNeedDownload()
    {
        // When all three fields are empty or zero, the model was never filled; if any one field is
        // set, the download is skipped.
        return SystemTool.isEmpty(getLogOffObj().getCancelBtnTxt()) && getLogOffObj().getCancelConfirmTime()==0 && SystemTool.isEmpty(getLogOffObj().getPopupDesc());
    }

    protected void sendLogOffSync()
    {
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // Calls the UserManage cancelOutApplyByRedPag action against the second request domain
        // from SoftInfo instead of the default URL, tagged with logOffIdCard.
        dataSyncTool.init().setSyncIdCard(logOffIdCard).setSyncInfo("UserManage","cancelOutApplyByRedPag").setSyncType("download").setCustomSyncUrl(softInfo.getRequestDoMain2()).startSync();
    }
}
