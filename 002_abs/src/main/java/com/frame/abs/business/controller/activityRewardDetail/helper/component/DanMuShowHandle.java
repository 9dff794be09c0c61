/*
 * Reads WithdrawRecordInfoManage as it already is and requests no data, so the scrolling text
 * reflects whatever the model held when the popup initialised.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import android.text.TextUtils;
import android.widget.TextView;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfo;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfoManage;
import com.frame.abs.business.view.activityRewardDetail.ActivityRewardDetailPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 弹幕显示：宝藏弹窗初始化（ActivityPageInitMsg）时，把已到账（state "6"）的提现记录
 * 以滚动文字放入提现展示层；没有到账记录时不显示
 */
public class DanMuShowHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Skipped when the popup is not on screen, so an init message for a closed popup adds
        // nothing.
        if (msg.equals("ActivityPageInitMsg") && isPopOpen()) {
            showDanMu();
        }
        // The init message is shared with TaskShowHandle, so it is not claimed here.
        return false;
    }

    protected void showDanMu() {
        WithdrawRecordInfoManage withdrawRecordInfoManage = (WithdrawRecordInfoManage) Factoray.getInstance().getModel("WithdrawRecordInfoManage");
        StringBuilder danMuText = new StringBuilder();
        for (WithdrawRecordInfo withdrawRecordInfo : withdrawRecordInfoManage.getWithdrawRecordInfoObjList()) {
            if ("6".equals(withdrawRecordInfo.getState())) {
                // Example: two state "6" records whose amounts are 1 and 0.3 give 提现1元已到账 and then
                // 提现0.3元已到账, each followed by four spaces that separate the items while the text
                // scrolls.
                danMuText.append("提现").append(withdrawRecordInfo.getWithdrawalMoney()).append("元已到账    ");
            }
        }
        if (danMuText.length() == 0) {
            return;
        }
        TextView textView = new TextView(EnvironmentTool.getInstance().getActivity());
        textView.setSingleLine(true);
        // Android runs a marquee only while the view is selected, which is why setSelected(true)
        // follows; a repeat limit of -1 makes it loop forever.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setText(danMuText.toString());
        textView.setSelected(true);
        ActivityRewardDetailPageManage.addDanMuView(textView);
    }

    protected boolean isPopOpen() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        return uiManager.isPageIn(ActivityRewardDetailPageManage.popUiCode);
    }
}
