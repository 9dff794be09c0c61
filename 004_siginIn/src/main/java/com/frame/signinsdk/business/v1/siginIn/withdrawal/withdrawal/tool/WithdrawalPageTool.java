/*
 * Creates one centred text view on first use and hands out that same instance every time,
 * detaching it from any parent first.
 */
package com.frame.signinsdk.business.v1.siginIn.withdrawal.withdrawal.tool;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

/**
 * 提现页面工具
 * 提现模块本身没有随SDK提供，这里交给宿主的只是一个空的提现页
 */
public class WithdrawalPageTool extends ToolsObjectBase {

    /**
     * Created on the first getView call and reused afterwards.
     */
    View withdrawalView;

    /**
     * 获取提现页面View（只创建一次，并从原父布局中移除，以便宿主重新添加）
     */
    public View getView() {
        if (withdrawalView == null) {
            TextView textView = new TextView(EnvironmentTool.getInstance().getActivity());
            textView.setText("提现");
            textView.setGravity(Gravity.CENTER);
            withdrawalView = textView;
        }
        // A view can have only one parent, so without this step a host adding it a second time
        // would get an IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) withdrawalView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(withdrawalView);
        }
        return withdrawalView;
    }
}
