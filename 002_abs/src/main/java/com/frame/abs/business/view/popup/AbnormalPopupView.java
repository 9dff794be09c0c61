/*
 * Drives the abnormal-state popup through static helpers that find its controls by code name.
 * openPop and closePop act by the popup's code name; initShow blanks both texts and hides every
 * button layer. After that, setPopupType picks the single visible button layer, and setCloseBtn
 * handles the close button on its own.
 */
package com.frame.abs.business.view.popup;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 异常提示弹窗视图
 * 弹窗类型：1 网络异常（联系客服、立即重试），2 反作弊（联系客服），3 失败（联系客服、重试、修改），4 卸载（联系客服、立即卸载）
 */
public class AbnormalPopupView {
    public static final String popupCode = "异常弹窗";
    public static final String userIdUiCode = "异常弹窗-内容层-用户ID";
    public static final String tipsTxtUiCode = "异常弹窗-内容层-提示文本";
    public static final String closeBtnUiCode = "异常弹窗-关闭按钮";
    public static final String netWorkBtnLayerUiCode = "异常弹窗-网络异常按钮层";
    public static final String antiCheatingBtnLayerUiCode = "异常弹窗-反作弊按钮层";
    public static final String failBtnLayerUiCode = "异常弹窗-失败按钮层";
    public static final String uninstallBtnLayerUiCode = "异常弹窗-卸载按钮层";

    public static void openPop() {
        getUiManager().openPage(popupCode);
    }

    public static void closePop() {
        getUiManager().closePage(popupCode);
    }

    /**
     * 初始化：清空文本，隐藏全部按钮层
     */
    public static void initShow() {
        setUserId("");
        setAbnormalPopupTxt("");
        // An empty type matches none of "1" to "4", which is what hides all four layers.
        setPopupType("");
    }

    public static void setUserId(String userId) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(userIdUiCode);
        uiTextView.setText(userId);
    }

    public static void setAbnormalPopupTxt(String txt) {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(tipsTxtUiCode);
        uiTextView.setText(txt);
    }

    /**
     * 按弹窗类型只显示对应的按钮层
     */
    public static void setPopupType(String type) {
        // The comparison is exact and null-safe: "3" shows only the fail layer, while null, "" or
        // "03" hide all four.
        setLayerShow(netWorkBtnLayerUiCode, "1".equals(type));
        setLayerShow(antiCheatingBtnLayerUiCode, "2".equals(type));
        setLayerShow(failBtnLayerUiCode, "3".equals(type));
        setLayerShow(uninstallBtnLayerUiCode, "4".equals(type));
    }

    /**
     * 关闭按钮显示模式：1 显示，3 隐藏
     */
    public static void setCloseBtn(int type) {
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(closeBtnUiCode);
        // The int is passed straight through, so values other than 1 and 3 reach setShowMode
        // unchanged.
        uiBaseView.setShowMode(type);
    }

    private static void setLayerShow(String uiCode, boolean isShow) {
        UIBaseView uiBaseView = Factoray.getInstance().getUiObject().getControl(uiCode);
        // 1 shows and 3 hides, the same show modes setCloseBtn takes.
        uiBaseView.setShowMode(isShow ? 1 : 3);
    }

    private static UIManager getUiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
