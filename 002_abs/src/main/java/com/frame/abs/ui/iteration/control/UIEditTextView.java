/*
 * Editable text control. Once the view exists, getText returns what the user typed; before that it
 * returns the configured or last set text.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * 输入框控件
 */
public class UIEditTextView extends UITextView {
    @Override
    protected View createView(Context context) {
        EditText editText = new EditText(context);
        editText.setText(text);
        return editText;
    }

    public String getText() {
        if (view != null) {
            return ((EditText) view).getText().toString();
        }
        return text.toString();
    }
}
