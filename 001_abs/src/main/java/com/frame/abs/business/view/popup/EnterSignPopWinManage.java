/*
 * Drives a sign-in guide popup. openPopWin and closeWin open and close the popup page through the
 * UIManager. setContrlMsg stores the control message and attaches it to the guide image button.
 * setGold and setVideoNum write the reward amount and the video progress text. Every control is
 * looked up by a fixed ID through Factoray on each call, so the popup's controls must already
 * exist when these methods run.
 */
package com.frame.abs.business.view.popup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class EnterSignPopWinManage
{
    /**
     * IDs of the popup page and its controls, looked up on each call.
     */
    public static String SIGN_POP_WIN = "7.0签到引导弹窗";
    public static String SIGN_CLOSE_BUTTON = "签到引导弹窗内容层-关闭按钮";
    public static String SIGN_GO_SIGN_BUTTON = "签到引导弹窗内容层-引导图";
    public static String SIGN_REWARD_GOLD = "签到引导弹窗内容层-金额层-金额";
    public static String VIDEO_NUM = "签到引导弹窗内容层-视频数";
    protected ControlMsgParam contrlMsg;


    public EnterSignPopWinManage()
    {
    }

    public void setContrlMsg(ControlMsgParam contrlMsg)
    {
        this.contrlMsg = contrlMsg;
        // The guide image is fetched with the Button type so it can carry the control message.
        UIButtonView suc1 = (UIButtonView) Factoray.getInstance().getUiObject().getControl(SIGN_GO_SIGN_BUTTON, UIKeyDefine.Button);
        suc1.setControlMsgObj(contrlMsg);
    }

    public ControlMsgParam getContrlMsg()
    {
        return contrlMsg;
    }


    /**
     * 打开弹窗
     */
    public boolean openPopWin()
    {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(SIGN_POP_WIN);
        // Returns true whatever the open call does.
        return true;
    }

    /**
     * 关闭弹窗
     * 
     * @return
     */
    public boolean closeWin()
    {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(SIGN_POP_WIN);
        return true;
    }


    /**
     * 设置金额
     * 
     * @return
     */
    public boolean setGold(String strGold)
    {
        UITextView gold = (UITextView) Factoray.getInstance().getUiObject().getControl(SIGN_REWARD_GOLD, UIKeyDefine.TextView);
        gold.setText(strGold);
        return true;
    }

    public void setVideoNum(String des, int completeNum, int needNum)
    {
        UITextView videoNum = (UITextView) Factoray.getInstance().getUiObject().getControl(VIDEO_NUM);
        // For des "Watch", 2 and 5 the text is "Watch(2/5)".
        videoNum.setText(des + "(" + completeNum + "/" + needNum + ")");
    }

}
