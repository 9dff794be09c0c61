/*
 * Plain text control. Text comes from the config's "text" (empty when missing), and setText stores
 * the value so a view built later, including subclass widgets that read text, shows the latest
 * value.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * 文本控件
 */
public class UITextView extends UIBaseView {
    protected CharSequence text = "";

    @Override
    public void initConfig(JSONObject def) {
        super.initConfig(def);
        text = def.optString("text", "");
    }

    @Override
    protected View createView(Context context) {
        TextView textView = new TextView(context);
        textView.setText(text);
        return textView;
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (view != null) {
            ((TextView) view).setText(text);
        }
    }
}
