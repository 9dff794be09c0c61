/*
 * Web page control with JavaScript on and full default height. A URL set before the view exists is
 * loaded when it is built. Each finger lift sends ON_MOUSE_UP keyed by the full id.
 */
package com.frame.abs.ui.iteration.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页控件：抬起手指时发出ON_MOUSE_UP（id为控件ID）
 */
public class UIWebView extends UIBaseView {
    protected String url = "";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected View createView(Context context) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Link navigation stays inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    sendMsg("ON_MOUSE_UP", key, null);
                }
                // Returning false leaves the touch to the WebView, so scrolling and clicks still
                // work.
                return false;
            }
        });
        if (!url.isEmpty()) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    protected int defaultHeight() {
        return android.view.ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setUrl(String url) {
        this.url = url;
        if (view != null) {
            ((WebView) view).loadUrl(url);
        }
    }

    public View getParentView() {
        // Asking for the parent view may build it, on the main thread only.
        return parent == null ? null : parent.getView();
    }
}
