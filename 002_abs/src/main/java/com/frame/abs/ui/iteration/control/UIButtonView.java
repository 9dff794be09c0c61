/*
 * Button control whose selected state is set only by code. setSelect stores the flag even before
 * the view exists, and createView applies it together with the stored text.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * 按钮控件：选中状态只由业务代码设置，点击不改变它
 */
public class UIButtonView extends UITextView {
    protected boolean isSelect;

    @Override
    protected View createView(Context context) {
        Button button = new Button(context);
        button.setText(text);
        button.setSelected(isSelect);
        return button;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        if (view != null) {
            view.setSelected(select);
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * 为false时点击不发MSG_CLICK
     */
    public void setIsCanClick(boolean canClick) {
        // Checked in onClickControl, so the button still receives touches but sends no MSG_CLICK.
        isCanClick = canClick;
    }
}
