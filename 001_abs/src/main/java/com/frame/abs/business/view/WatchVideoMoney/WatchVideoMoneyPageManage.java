/*
 * Drives the watch-video reward popup: UIManager opens and closes it, and the other methods set
 * text and visibility on its controls by UI code. The popup holds a start layer and an award
 * layer, and setState shows one while hiding the other. Most visibility changes use show mode 1 to
 * show and 3 to hide. The close button instead uses 2 when hidden. Callers usually open the page,
 * choose a state and fill in the texts; each setter looks up its control and casts it without
 * checking.
 */
package com.frame.abs.business.view.WatchVideoMoney;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 看视频领取任务金额奖励弹框的控制类
 * 注意：此类中未判断 按钮是否存在
 */
public class WatchVideoMoneyPageManage {

    public static final String closeUiCode = "看视频奖励弹窗-关闭按钮";

    public static final String desUiCode = "看视频奖励弹窗-内容层-开始层-描述1";
    public static final String moneyUiCode = "看视频奖励弹窗-内容层-开始层-奖励金额";
    public static final String buttonUiCode = "看视频奖励弹窗-内容层-开始层-立即领取按钮";
    public static final String againUiCode = "看视频奖励弹窗-内容层-开始层-再来一次按钮";

    public static final String awardUiCode = "看视频奖励弹窗-内容层-奖励层";
    public static final String moneyUiCode1 = "看视频奖励弹窗-内容层-奖励层-奖励金额";
    public static final String awardDesUiCode = "看视频奖励弹窗-内容层-奖励层-描述1";
    public static final String awardDesUiCode1 = "看视频奖励弹窗-内容层-奖励层-描述2";

    public static final String popUiCode = "看视频奖励弹窗";   //页面层


    public static final String startUiCode = "看视频奖励弹窗-内容层-开始层";

    public static void openPage(){
        getUIManager().openPage(popUiCode);
    }

    public static void closePage(){
        getUIManager().closePage(popUiCode);
    }

    /**
     * Leaves exactly one of the two layers visible.
     */
    public static void setState(boolean isShowAward){
        UIBaseView awardView = Factoray.getInstance().getUiObject().getControl(awardUiCode);
        UIBaseView moneyView = Factoray.getInstance().getUiObject().getControl(startUiCode);

        //显示模式：显示为1，隐藏为3
        if (isShowAward){
            awardView.setShowMode(1);
            moneyView.setShowMode(3);
        }else{
            moneyView.setShowMode(1);
            awardView.setShowMode(3);
        }
    }

    /**
     * Writes the same amount to both layers so that whichever one is shown is correct; "元" is
     * appended here, so pass only the number, e.g. "0.5" shows "0.5元".
     */
    public static void setMoney(String money){
        UITextView moneyView = (UITextView)Factoray.getInstance().getUiObject().getControl(moneyUiCode);
        moneyView.setText(money + "元");

        moneyView = (UITextView)Factoray.getInstance().getUiObject().getControl(moneyUiCode1);
        moneyView.setText(money + "元");
    }

    public static void setCloseButtonShow(boolean isShow){
        UIBaseView closeBase = Factoray.getInstance().getUiObject().getControl(closeUiCode);
        // When hidden, the close button takes mode 2, not the 3 used elsewhere in this class.
        closeBase.setShowMode(isShow ? 1 : 2);
    }

    public static void setDes(String des){
        UITextView desView = (UITextView)Factoray.getInstance().getUiObject().getControl(desUiCode);
        desView.setText(des);
    }

    public static void setAwardDes(String des){
        UITextView desView = (UITextView)Factoray.getInstance().getUiObject().getControl(awardDesUiCode);
        desView.setText(des);
    }


    public static void setAwardDes1(String des){
        UITextView desView = (UITextView)Factoray.getInstance().getUiObject().getControl(awardDesUiCode1);
        // An empty or null description hides the second award line; the text is still written.
        desView.setShowMode(SystemTool.isEmpty(des) ? 3 : 1);
        desView.setText(des);
    }

    public static void setButtonDes(String des){
        // Sets the label of the start layer's claim button.
        UIButtonView desView = (UIButtonView)Factoray.getInstance().getUiObject().getControl(buttonUiCode);
        desView.setText(des);
    }

    public static void setAgainButtonDes(String des){
        UIButtonView desView = (UIButtonView)Factoray.getInstance().getUiObject().getControl(againUiCode);
        desView.setText(des);
    }

    /**
     * openPage and closePage depend on this cast of the business object registered under
     * UIKeyDefine.UIManager.
     */
    public static UIManager getUIManager(){
        return (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
