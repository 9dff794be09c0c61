/*
 * Static helpers drive one reward popup. Each method looks up controls by string code through
 * Factoray's UI object and sets their text, image, background or show mode, or opens and closes
 * the popup through the UIManager. The class keeps no state of its own, so each call fetches its
 * controls afresh. setState and setTaskAllCompleteState each swap the popup between its
 * initial-state layer and its complete-state layer, and also set the countdown, watch-video button
 * and task layer.
 */
package com.frame.abs.business.view.activityRewardDetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

public class ActivityRewardDetailPageManage extends ToolsObjectBase {
    /**
     * popUiCode is the page code handed to UIManager; the other constants are control codes under
     * that page, passed to getControl.
     */
    public static final String popUiCode = "宝藏限时福利弹窗";
    public static final String backgroundUiCode = "宝藏限时福利弹窗-内容层";
    public static final String countDownUiCode = "宝藏限时福利弹窗-内容层-倒计时2";
    public static final String countDownUiCode1 = "宝藏限时福利弹窗-内容层-倒计时";
    public static final String watchVideoUiCode = "宝藏限时福利弹窗-内容层-立即领取按钮";
    public static final String doOtherTaskUiCode = "宝藏限时福利弹窗-内容层-做其他任务按钮";

    public static final String taskTitleUiCode = "宝藏限时福利弹窗-内容层-完成状态层-标题1";
    public static final String taskMoney = "宝藏限时福利弹窗-内容层-完成状态层-金额";
    public static final String taskIconUiCode = "宝藏限时福利弹窗-内容层-完成状态层-任务图标";
    public static final String taskDes = "宝藏限时福利弹窗-内容层-完成状态层-描述1";

    public static final String normalStateUiCode = "宝藏限时福利弹窗-内容层-初始状态层";
    public static final String completeStateUiCode = "宝藏限时福利弹窗-内容层-完成状态层";

    public static final String nowMoneyPageUiCode1 = "宝藏限时福利弹窗-内容层-余额层";

    public static final String normalTitle = "宝藏限时福利弹窗-内容层-内容标题1";

    public static final String closeUiCode = "宝藏限时福利弹窗-关闭按钮";

    public static void setWatchVideoButtonDes(String des) {
        // The cast assumes the control registered under this code is a UIButtonView; any other
        // type throws ClassCastException here.
        UIButtonView uiButtonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(watchVideoUiCode);
        uiButtonView.setText(des);
    }

    public static void setBackground(String background) {
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(backgroundUiCode);
        uiBaseView.setBgImage(background);
    }

    public static void openPop() {
        // isPageIn is checked first so a repeat call while the popup is already in doesn't open it
        // a second time.
        if (!getUiManager().isPageIn(popUiCode)) {
            getUiManager().openPage(popUiCode);
        }
    }

    public static void closePop() {
        getUiManager().closePage(popUiCode);
    }

    public static void setCloseButtonShow(boolean isShow) {
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(closeUiCode);
        // true maps to show mode 1 and false to show mode 2.
        uiBaseView.setShowMode(isShow ? 1 : 2);
    }

    public static void addDanMuView(View view) {
        UIBaseView danMuContainerView = Factoray.getInstance().getUiObject().getControl("宝藏限时福利弹窗-内容层-提现展示层");
        final ViewGroup viewGroup = (ViewGroup) danMuContainerView.getView();
        // Clearing first means each call replaces the earlier view instead of stacking views in
        // the container.
        viewGroup.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewGroup.addView(view, layoutParams);
        // Hide the container once laid out if it turned out too small to show the view
        viewGroup.post(new Runnable() {
            @Override
            public void run() {
                // post runs after layout, so getHeight is the laid-out size: a height of 48 is
                // below 60, so the view is dropped and the container set to mode 3, while 60 or
                // more keeps it.
                if (viewGroup.getHeight() < 60) {
                    viewGroup.removeAllViews();
                    danMuContainerView.setShowMode(3);
                }
            }
        });
    }

    public static void setCountDownText(String text) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(countDownUiCode);
        UITextView uiTextView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(countDownUiCode1);
        // Both countdown text views get the same text so the two stay in step.
        uiTextView.setText(text);
        uiTextView1.setText(text);
    }

    public static void hideCountDownload() {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(countDownUiCode);
        UITextView uiTextView1 = (UITextView) Factoray.getInstance().getUiObject().getControl(countDownUiCode1);
        // Both countdowns go to mode 3, but setState and setTaskAllCompleteState only reset
        // countDownUiCode, so countDownUiCode1 keeps mode 3 after those calls.
        uiTextView.setShowMode(3);
        uiTextView1.setShowMode(3);
    }


    /**
     * With isComplete false, the initial layer gets mode 1 and the other four controls get mode 3,
     * ignoring isWatchVideo. With isComplete true, the complete layer and countdown get mode 1,
     * and isWatchVideo chooses whether the watch button or the task layer gets mode 1. For
     * example, (true, false) gives mode 1 to the task layer and mode 3 to the button.
     */
    public static void setState(boolean isComplete, boolean isWatchVideo) {
        UIBaseView normalStateView = Factoray.getInstance().getUiObject().getControl(normalStateUiCode);
        UIBaseView completeStateView = Factoray.getInstance().getUiObject().getControl(completeStateUiCode);

        UIBaseView countDownView = Factoray.getInstance().getUiObject().getControl(countDownUiCode);
        UIBaseView taskLayerView = Factoray.getInstance().getUiObject().getControl("宝藏限时福利弹窗-内容层-任务层");
        UIBaseView watchVideoButtonView = Factoray.getInstance().getUiObject().getControl("宝藏限时福利弹窗-内容层-立即领取按钮");
        if (isComplete) {
            completeStateView.setShowMode(1);
            normalStateView.setShowMode(3);
            countDownView.setShowMode(1);

            if (isWatchVideo) {
                taskLayerView.setShowMode(3);
                watchVideoButtonView.setShowMode(1);
            } else {
                watchVideoButtonView.setShowMode(3);
                taskLayerView.setShowMode(1);
            }
        } else {
            completeStateView.setShowMode(3);
            normalStateView.setShowMode(1);

            countDownView.setShowMode(3);
            watchVideoButtonView.setShowMode(3);
            taskLayerView.setShowMode(3);
        }
    }

    /**
     * setTaskAllCompleteState matches setState(true, false) except that the task layer also gets
     * mode 3 and the do-other-task button gets mode 1 and shows des.
     */
    public static void setTaskAllCompleteState(String des) {
        UIButtonView uiButtonView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(doOtherTaskUiCode);
        UIBaseView normalStateView = Factoray.getInstance().getUiObject().getControl(normalStateUiCode);
        UIBaseView completeStateView = Factoray.getInstance().getUiObject().getControl(completeStateUiCode);

        UIBaseView countDownView = Factoray.getInstance().getUiObject().getControl(countDownUiCode);
        UIBaseView taskLayerView = Factoray.getInstance().getUiObject().getControl("宝藏限时福利弹窗-内容层-任务层");
        UIBaseView watchVideoButtonView = Factoray.getInstance().getUiObject().getControl("宝藏限时福利弹窗-内容层-立即领取按钮");

        watchVideoButtonView.setShowMode(3);
        completeStateView.setShowMode(1);
        normalStateView.setShowMode(3);

        countDownView.setShowMode(1);
        taskLayerView.setShowMode(3);

        uiButtonView.setShowMode(1);
        uiButtonView.setText(des);
    }

    public static void setCompleteTaskIcon(String url) {
        UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(taskIconUiCode);
        uiImageView.setOnlinePath(url);
    }

    public static void setCompleteTaskTitle(String title) {
        UITextView titleTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(taskTitleUiCode);
        titleTextView.setText(title);
    }

    public static void setTaskMoney(String money) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(taskMoney);
        uiTextView.setText(money);
    }

    public static void setTaskDes(String des) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(taskDes);
        // The mode is chosen from des before the text is set: if SystemTool.isEmpty(des) is true
        // it gets mode 3, otherwise mode 1, and setText runs in both cases.
        uiTextView.setShowMode(SystemTool.isEmpty(des) ? 3 : 1);
        uiTextView.setText(des);
    }

    public static void setNormalTitle(String title) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(normalTitle);
        uiTextView.setText(title);
    }

    /**
     * The business object under UIKeyDefine.UIManager is cast to UIManager on each call; openPop
     * and closePop both go through here.
     */
    private static UIManager getUiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
