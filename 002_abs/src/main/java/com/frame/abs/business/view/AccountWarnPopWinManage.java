/*
 * Drives the payment-arrival popup. The popup is opened through the UI manager's save-page calls,
 * and then either the success layer or the failure layer is shown by setting one to show mode 1
 * and the other to 3. setGold and setIcon fill the description text and the task icon, and
 * setContrlMsg hands one ControlMsgParam to both detail buttons. Callers open the popup with
 * openPopWinSuc or openPopWinFail and close it with closePage. Each boolean method returns true
 * without any check.
 */
package com.frame.abs.business.view;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

/**
 * 到账提示弹窗
 */
public class AccountWarnPopWinManage {
    //页面键
    public static String ACCOUNT_WARN_POPWIN="到账提示弹窗";
    public static String ACCOUNT_WARN_POPWIN_SUC="到账提示弹窗-成功状态";
    public static String ACCOUNT_WARN_POPWIN_FAIL="到账提示弹窗-失败状态";
    public static String ACCOUNT_WARN_POPWIN_GOLD="到账提示弹窗-成功状态-描述";
    public static String ACCOUNT_WARN_POPWIN_GOLD_ERR="到账提示弹窗-失败状态-描述";

    public static String ACCOUNT_WARN_POPWIN_DETAL_BUTTON_SUC="到账提示弹窗-成功状态-查看详情";
    public static String ACCOUNT_WARN_POPWIN_DETAL_BUTTON_FAIL="到账提示弹窗-失败状态-查看详情";
    public static String ACCOUNT_WARN_POPWIN_CLOSE_BUTTON="到账提示弹窗-失败状态-查看详情";
    public static String ACCOUNT_WARN_TASK_ICON="到账提示弹窗-成功状态-任务图标";

    /**
     * Holds the param last passed to setContrlMsg, which is the same one attached to both detail
     * controls.
     */
    protected ControlMsgParam contrlMsg;
    /**
     * Both the success and failure detail controls get the same param, so either button carries
     * the same message data.
     */
    public void setContrlMsg(ControlMsgParam param){
        this.contrlMsg=param;
        UITextView tmpTxt=(UITextView) Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_DETAL_BUTTON_FAIL, UIKeyDefine.TextView);
        tmpTxt.setControlMsgObj(param);
        tmpTxt=(UITextView) Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_DETAL_BUTTON_SUC, UIKeyDefine.TextView);
        tmpTxt.setControlMsgObj(param);
    }
    public ControlMsgParam getContrlMsg(){
        return  this.contrlMsg;
    }
    /**
     * Shows the success layer and hides the failure layer. openPopWinFail does the reverse, so
     * after either call only one layer is shown.
     */
    public boolean openPopWinSuc(){
        UIManager tmpManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        tmpManager.openSavePage(ACCOUNT_WARN_POPWIN);
        //显示成功
        UIPageBaseView tmpPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_SUC,UIKeyDefine.Page);
        tmpPage.setShowMode(1);
        tmpPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_FAIL,UIKeyDefine.Page);
        tmpPage.setShowMode(3);
        return true;
    }
    public boolean openPopWinFail(){
        UIManager tmpManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        tmpManager.openSavePage(ACCOUNT_WARN_POPWIN);
        //显示失败
        UIPageBaseView tmpPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_SUC,UIKeyDefine.Page);
        tmpPage.setShowMode(3);
        tmpPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_FAIL,UIKeyDefine.Page);
        tmpPage.setShowMode(1);
        return true;
    }
    /**
     * Uses closeSavePage to match the openSavePage call in both open methods.
     */
    public boolean closePage(){
        UIManager tmpManager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        tmpManager.closeSavePage(ACCOUNT_WARN_POPWIN);
        return true;
    }

    /**
     * The text is written to both description controls, so it shows whichever state is displayed
     * and whether it is set before or after opening.
     */
    public boolean setGold(String text){
        UITextView tmpTxt=(UITextView) Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_GOLD, UIKeyDefine.TextView);
        tmpTxt.setText(text);
        tmpTxt=(UITextView) Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_POPWIN_GOLD_ERR, UIKeyDefine.TextView);
        tmpTxt.setText(text);
        return true;
    }
    /**
     * The icon is set to show mode 1 before its online path is loaded. The icon sits in the
     * success layer.
     */
    public void setIcon(String path){
        UIImageView tmpIcon=(UIImageView)Factoray.getInstance().getUiObject().getControl(ACCOUNT_WARN_TASK_ICON,UIKeyDefine.ImageView);
        tmpIcon.setShowMode(1);
        tmpIcon.setOnlinePath(path);
    }
}
