/*
 * Builds the rule dialog in code on first use, on the activity the environment holds, and keeps it
 * for later opens. openPage and setRule both create the dialog lazily, so either may be called
 * first; setRule only fills the text and does not show the dialog. The buttons only send click
 * messages, so closing is left to whoever handles them and calls closePage.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

/**
 * 签到规则弹窗：SDK自己创建的弹窗。打开时发出PAGE_OPEN（id为页面ID），
 * 关闭按钮和“我知道了”按钮点击时发出MSG_CLICK（id为各自的控件ID）
 */
public class SiginRuleView extends BussinessObjectBase {
    public static final String SIGIN_RULE_PAGE_CODE = "签到规则页";
    public static final String CLOSE_BUTTON_CODE = "签到规则页-关闭按钮";
    public static final String IKNOW_BUTTON_CODE = "签到规则页-我知道了按钮";

    protected Dialog dialog;
    protected TextView ruleText;

    protected void createPage() {
        Activity activity = EnvironmentTool.getInstance().getActivity();
        dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView closeText = new TextView(activity);
        closeText.setText("×");
        closeText.setOnClickListener(clickListener(CLOSE_BUTTON_CODE));
        layout.addView(closeText);

        TextView titleText = new TextView(activity);
        titleText.setText("签到规则");
        layout.addView(titleText);

        ruleText = new TextView(activity);
        layout.addView(ruleText);

        Button iknowButton = new Button(activity);
        iknowButton.setText("我知道了");
        iknowButton.setOnClickListener(clickListener(IKNOW_BUTTON_CODE));
        layout.addView(iknowButton);

        dialog.setContentView(layout);
        // Not cancelable, so the back key and taps outside leave the dialog open.
        dialog.setCancelable(false);
    }

    /**
     * Each listener captures its own control code, so the message id tells the close button and
     * the I-know button apart.
     */
    protected View.OnClickListener clickListener(final String code) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Factoray.getInstance().getMsgObject().sendMessage("MSG_CLICK", code, "", "");
            }
        };
    }

    public void openPage() {
        if (dialog == null) {
            createPage();
        }
        dialog.show();
        // PAGE_OPEN is sent after show on every open, even if the dialog was already showing.
        Factoray.getInstance().getMsgObject().sendMessage("PAGE_OPEN", SIGIN_RULE_PAGE_CODE, "", "");
    }

    public void closePage() {
        // Before the first openPage or setRule there is no dialog, so closing does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setRule(String rule) {
        if (dialog == null) {
            createPage();
        }
        ruleText.setText(rule);
    }
}
