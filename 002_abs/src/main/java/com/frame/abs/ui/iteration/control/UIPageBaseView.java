/*
 * Container control for pages, popups and layers. createView picks the Android layout from kind,
 * and contentGroup records where children go. The base buildView adds the children, then pager and
 * stack rules are applied. Children can be added from templates or removed at run time; when the
 * view exists, the view tree is kept in step with childList and its order. Scrolling to the bottom
 * of a scroll layer drives a load-more flag cycle through messages.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.util.MyScrollView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 页面、弹窗、层和容器。kind: page/popup 为可入栈的页面，scroll 为可滚动（加载更多）的层，
 * pager 为一次只显示一个子页面的分页层，stack 为子层叠放的层（后面的子层盖住前面的），其余为竖向排列的层。
 */
public class UIPageBaseView extends UIBaseView {
    protected ViewGroup contentGroup;
    //分页层当前显示的子页面序号
    protected int currentItem;
    //加载更多
    protected boolean loadMore;
    protected boolean loadMoreOpen;
    protected boolean loading;

    protected boolean isPage() {
        // These kinds get a full-screen clickable root; any other kind is a plain layer.
        return kind.equals("page") || kind.equals("popup") || kind.equals("popwarn") || kind.equals("toast");
    }

    @Override
    protected int defaultHeight() {
        return isPage() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected View createView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Vertical content is the default child container; pager and stack replace it with a frame
        // below.
        contentGroup = content;
        if (isPage()) {
            FrameLayout root = new FrameLayout(context);
            //页面挡住下面的页面，不让点击穿透
            root.setClickable(true);
            if (kind.equals("page")) {
                root.setBackgroundColor(Color.WHITE);
                root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Non-page kinds dim the screen with a half-transparent black overlay and center a
                // white content box on it.
                root.setBackgroundColor(0x80000000);
                content.setBackgroundColor(Color.WHITE);
                root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            return root;
        }
        if (kind.equals("scroll")) {
            MyScrollView scrollView = new MyScrollView(context);
            scrollView.addView(content);
            scrollView.setOnBottom(new Runnable() {
                @Override
                public void run() {
                    onScrollBottom();
                }
            });
            return scrollView;
        }
        if (kind.equals("pager") || kind.equals("stack")) {
            FrameLayout frame = new FrameLayout(context);
            // In a frame the children overlap, which the pager and stack rules rely on.
            contentGroup = frame;
            return frame;
        }
        return content;
    }

    @Override
    protected ViewGroup getChildGroup() {
        return contentGroup;
    }

    @Override
    protected void buildView(Context context) {
        super.buildView(context);
        // Runs after the base build has created and added all child views, so the pager and stack
        // rules can reach them.
        applyPager();
        applyStack();
    }

    /**
     * 页面被UIManager打开时调用
     */
    public void onOpen() {
    }

    /**
     * 由子模板创建一个子控件：实例ID为 templateId + "_" + key，order决定位置
     */
    public void addChild(String templateId, String key, String typeKey, int order) {
        UIBaseView template = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig).getTemplate(templateId);
        if (template == null) {
            return;
        }
        UIBaseView child = template.copy(key);
        // The given order overrides the template's order and decides where the child sorts.
        child.order = order;
        addConfigChild(child);
        if (contentGroup != null) {
            sortChildren();
            // The index after sorting keeps view order aligned with order. Existing orders 1 and 3
            // plus a new order 2 give index 1.
            contentGroup.addView(child.getView(), childList.indexOf(child));
            applyPager();
            applyStack();
        }
    }

    public Map<String, UIBaseView> getChildrens() {
        Map<String, UIBaseView> map = new LinkedHashMap<>();
        for (UIBaseView child : childList) {
            map.put(child.getKey(), child);
        }
        return map;
    }

    public void remove(int order) {
        for (UIBaseView child : childList) {
            // Only the first child with that order is removed; later children with the same order
            // stay.
            if (child.order == order) {
                removeChild(child);
                return;
            }
        }
    }

    public void removeAll() {
        while (!childList.isEmpty()) {
            removeChild(childList.get(0));
        }
    }

    protected void removeChild(UIBaseView child) {
        // Also unregisters the child's whole subtree from the factory, unlike deleteChildPage.
        childList.remove(child);
        child.removeFromFactory();
        if (contentGroup != null && child.view != null) {
            contentGroup.removeView(child.view);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void showChildPage(String childPageId) {
        sortChildren();
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).getKey().equals(childPageId)) {
                // Selecting the current page again does nothing and sends no message.
                if (i != currentItem) {
                    currentItem = i;
                    applyPager();
                    //已显示（布局过）的分页层切换才通知；页面打开时选定起始子页面不算切换
                    if (view != null && view.isLaidOut()) {
                        sendMsg("PAGE_CHANGE_MSG", configId, this);
                    }
                }
                return;
            }
        }
    }

    public void deleteChildPage(String childPageId) {
        for (UIBaseView child : childList) {
            if (child.getKey().equals(childPageId)) {
                int index = childList.indexOf(child);
                childList.remove(child);
                // Keeps the same page shown when an earlier one is removed. With currentItem 2 and
                // index 0 deleted, it becomes 1, which is the same child.
                if (index < currentItem) {
                    currentItem--;
                }
                if (contentGroup != null && child.view != null) {
                    contentGroup.removeView(child.view);
                }
                // Deleting the last page while it is shown moves selection to the new last page,
                // or to 0 when none remain.
                if (currentItem >= childList.size()) {
                    currentItem = Math.max(0, childList.size() - 1);
                }
                applyPager();
                return;
            }
        }
    }

    protected void applyPager() {
        if (!kind.equals("pager")) {
            return;
        }
        for (int i = 0; i < childList.size(); i++) {
            View childView = childList.get(i).view;
            if (childView != null) {
                // Hidden pages are GONE, so they take no space in the frame.
                childView.setVisibility(i == currentItem ? View.VISIBLE : View.GONE);
            }
        }
    }

    //叠放层：每个子层铺满本层，白底不透明，盖住它下面的子层
    protected void applyStack() {
        if (!kind.equals("stack")) {
            return;
        }
        for (UIBaseView child : childList) {
            // Only runs where contentGroup exists, meaning after child views have been built.
            child.view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            child.view.setBackgroundColor(Color.WHITE);
        }
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void openLoadMore() {
        // Reopening also clears the loading flag, so a new bottom reach can trigger a load.
        loadMoreOpen = true;
        loading = false;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void closeLoadMore() {
        loadMoreOpen = false;
    }

    //滚动到底部：开启加载更多且不在加载中时通知加载
    protected void onScrollBottom() {
        // The loading flag allows one BEGAN_LOAD_MORE_REFRESH_DATA per load, until finishLoadMore
        // or openLoadMore clears it.
        if (loadMore && loadMoreOpen && !loading) {
            loading = true;
            sendMsg("BEGAN_LOAD_MORE_REFRESH_DATA", configId, this);
        }
    }
}
