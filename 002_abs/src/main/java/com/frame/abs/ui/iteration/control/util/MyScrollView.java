/*
 * ScrollView that runs a callback when a downward scroll reaches the bottom, for loading more
 * content.
 */
package com.frame.abs.ui.iteration.control.util;

import android.content.Context;
import android.widget.ScrollView;

/**
 * 滚动页面的视图，滚动到底部时通知（加载更多）
 */
public class MyScrollView extends ScrollView {
    private Runnable onBottom;

    public MyScrollView(Context context) {
        super(context);
    }

    public void setOnBottom(Runnable onBottom) {
        this.onBottom = onBottom;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t > oldt ignores upward scrolls, and canScrollVertically(1) is false once the view can
        // go no lower; without a listener nothing runs.
        if (onBottom != null && t > oldt && !canScrollVertically(1)) {
            onBottom.run();
        }
    }
}
