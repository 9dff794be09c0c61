/*
 * Fills the upper part of the red-packet result page with values from the caller. Each static
 * setter looks up one control by a fixed UI key through Factoray's UI object, casts it to a text
 * or image control and writes the value into it. No state is kept here, so the setters are
 * independent and can run in any order. Each one does need its control to be reachable by key,
 * because the looked-up result is cast and used at once.
 */
package com.frame.abs.business.view.redAwardPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * @FileName: RedAwardPageBaseInfoViewManage.java
 * @Description: 红包结果页基础信息视图管理器
 */
public class RedAwardPageBaseInfoViewManage {
    /**
     * ui 键定义
     */

    public static final String headUiCode           = "红包结果页-上层-用户层-头像";
    public static final String titleUiCode          = "红包结果页-上层-标题层-手气极佳";
    public static final String userDesUiCode        = "红包结果页-上层-用户层-昵称";
    public static final String moneyUiCode          = "红包结果页-上层-金额";
    public static final String redDescUiCode        = "红包结果页-上层-恭喜文本";
    public static final String redMoneyUiCode       = "红包结果页-上层-当前余额";

    /**
     * 标题设置
     * @param title
     */
    public static void setTitle(String title){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCode);
        text.setText(title);
    }

    /**
     * 用户信息设置
     * @param  userDes
     */
    public static void setUserDes(String userDes){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(userDesUiCode);
        text.setText(userDes);
    }

    /**
     * 头像设置
     * @param  headPath
     */
    public static void setHead(String headPath){
        UIImageView text = (UIImageView) Factoray.getInstance().getUiObject().getControl(headUiCode);
        // The avatar loads from an online path; unlike the record list rows, an empty path gets no
        // local fallback here.
        text.setOnlinePath(headPath);
    }

    /**
     * 金额设置
     * @param  money
     */
    public static void setMoney(String money){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCode);
        // Adds the yuan unit, so pass the bare amount: "8.8" shows as "8.8元".
        text.setText(money + "元");
    }

    /**
     * 恭喜文本设置
     * @param  desc
     */
    public static void setRedDesc(String desc){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(redDescUiCode);
        text.setText(desc);
    }

    /**
     * 当前余额设置
     * @param  money
     */
    public static void setRedMoney(String money){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(redMoneyUiCode);
        // Puts the balance label in front and the unit after, e.g. "12.5" becomes "当前余额：12.5元".
        text.setText("当前余额：" + money + "元");
    }

}
