/*
 * Shows a card-progress pop-up for either a plain reward or a withdrawal that has arrived. openPop
 * closes the saved page, reopens it, and then branches on the type to set the top icon, the amount
 * text and the description; PopType holds the two type codes. Every helper looks up its controls
 * by UI code through the Factoray UI object.
 */
package com.frame.abs.business.view;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class CardProgressPopManage {

    /*------------------------------ 弹窗控件 ------------------------------*/

    // 红包图标
    public static final String redEnvelopeIconUiCode = "卡包进度提示弹窗-红包图标";
    // 微信提现图标
    public static final String wechatIconUiCode = "卡包进度提示弹窗-微信提现图标";

    // 金额文本
    public static final String moneyUiCode = "卡包进度提示弹窗-标题层-金额";
    // 描述
    public static final String desUCode = "卡包进度提示弹窗-标题层-到账描述";

    /**
     * 弹窗开启调用接口
     * @param popType - PopType 弹窗类型
     * @param money 金额
    * */
    public static void openPop(int popType,String money){
        // The page is closed before it is opened, so the content set below always follows a fresh
        // open call.
        closePop();
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openSavePage("卡包进度提示弹窗");

        // Only PopType.WITHDRAW takes the withdrawal branch. NORMAL and any unknown code fall
        // through to the plain reward layout.
        switch (popType){
            case PopType.WITHDRAW:
                setWithdrawPopType(money);
                break;
            default:
                setMoneyPopType(money);
                break;
        }
    }

    public static void closePop(){
        ((UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).closeSavePage("卡包进度提示弹窗");
    }

    /**
     * 普通金额到账类型
     * */
    protected static void setMoneyPopType(String money){
        setTopIcon(PopType.NORMAL);
        setTopMoney(PopType.NORMAL,money);
    }

    /**
     * 提现到账类型
     * */
    protected static void setWithdrawPopType(String money){
        setTopIcon(PopType.WITHDRAW);
        setTopMoney(PopType.WITHDRAW,money);
    }

    /**
     * 设置顶部ICON
     * @param popType -PopType 弹窗类型
     */
    protected static void setTopIcon(int popType){
        UIBaseView getRedEnvelopeIconView = Factoray.getInstance().getUiObject().getControl(redEnvelopeIconUiCode);
        UIBaseView wechatIconView = Factoray.getInstance().getUiObject().getControl(wechatIconUiCode);

        // Both icons are set to mode 3 first, so exactly one ends in mode 1. Only NORMAL shows the
        // red-envelope icon; any other code shows the WeChat icon.
        getRedEnvelopeIconView.setShowMode(3);
        wechatIconView.setShowMode(3);

        switch (popType){
            case PopType.NORMAL:
                getRedEnvelopeIconView.setShowMode(1);
                break;
            default:
                wechatIconView.setShowMode(1);
                break;
        }
    }

    /**
     * 设置顶部金额以及描述
     * @param popType -PopType 弹窗类型
     * @param money 金额
     */
    protected static void setTopMoney(int popType,String money){
        // Both casts require UITextView controls. A different control type throws
        // ClassCastException, and a missing control throws NullPointerException at setText.
        UITextView moneyView = (UITextView)Factoray.getInstance().getUiObject().getControl(moneyUiCode);
        UITextView desView = (UITextView)Factoray.getInstance().getUiObject().getControl(desUCode);

        // A unit suffix is appended to the raw string, e.g. "0.5" becomes "0.5" followed by the
        // unit character.
        moneyView.setText(money + "元");

        String des = "";
        // The description follows the same split as the icon: WITHDRAW gets the arrival text, and
        // every other code gets the reward text.
        switch (popType){
            case PopType.WITHDRAW:
                // 到账描述
                des = "提现已到账";
                break;
            default:
                // 到账描述
                des = "任务奖励已入账";
                break;
        }

        desView.setText(des);
    }

    /***
     * 弹窗类型
     * */
    public static class PopType{
        // 普通金额奖励
        public static final int NORMAL = 0;
        // 提现到账
        public static final int WITHDRAW = 1;
    }
}
