/*
 * Implements a popup page whose confirm and cancel buttons and title and description texts are
 * separate registered controls, each found by the popup's key plus a fixed suffix. buildView wires
 * both buttons after the base build. The setters push text to whichever suffixed controls are text
 * views.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;

import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 确定/确定取消提示弹窗模板。子控件：ID + "-标题"、"-描述"、"-确定按钮"、"-取消按钮"。
 * 点确定：关闭弹窗并发出 userData + "_确定消息"（id为弹窗ID）；点取消：只关闭。
 */
public class PopWarnView extends UIPageBaseView {
    public static final String TITLE = "-标题";
    public static final String DESCRIPTION = "-描述";
    public static final String SURE = "-确定按钮";
    public static final String CANCEL = "-取消按钮";

    @Override
    protected void buildView(Context context) {
        // Buttons are wired only after the base build. A button that is not registered or has no
        // view is skipped without error.
        super.buildView(context);
        setButtonClick(SURE, true);
        setButtonClick(CANCEL, false);
    }

    private void setButtonClick(String part, final boolean isSure) {
        UIBaseView button = FactoryUI.getInstance().getControl(key + part);
        if (button == null || button.getView() == null) {
            return;
        }
        button.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
                // The popup closes before the message is sent. For example, a userData of logout
                // sends logout_确定消息, and a null userData gives null_确定消息.
                uiManager.closePage(key);
                if (isSure) {
                    sendMsg(String.valueOf(userData) + "_确定消息", key, PopWarnView.this);
                }
            }
        });
    }

    private void setPartText(String part, String text) {
        UIBaseView control = FactoryUI.getInstance().getControl(key + part);
        // Parts that are missing or are not text views are ignored.
        if (control instanceof UITextView) {
            ((UITextView) control).setText(text);
        }
    }

    public void setTitle(String title) {
        setPartText(TITLE, title);
    }

    public void setDescription(String description) {
        setPartText(DESCRIPTION, description);
    }

    public void setSureText(String sureText) {
        setPartText(SURE, sureText);
    }

    public void setCancelText(String cancelText) {
        setPartText(CANCEL, cancelText);
    }
}
