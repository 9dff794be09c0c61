/*
 * Keeps open page IDs in three lists and mirrors them as child views of one FrameLayout added over
 * the current Activity's content. pageList is the stack in opening order, layerList marks which
 * entries are overlays, and saveList marks which entries survive closeAll. Every open or close
 * updates the lists, attaches or detaches the page's view, and may send PAGE_OPEN or PAGE_RESUME
 * through the message bus. openPage calls getRoot first, and getRoot resets all three lists when
 * the Activity has changed.
 */
package com.frame.abs.ui.iteration.bussiness;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理：打开的页面按顺序叠放在Activity内容上的一个FrameLayout里，最后打开的在最上面。
 * 打开时发出PAGE_OPEN，页面重新回到栈顶时发出PAGE_RESUME（id均为页面ID）。
 * 浮层（提示窗、加载页、动画层、广告页）盖在页面上，不算栈顶：它们关闭时下面的页面不收到PAGE_RESUME。
 * 未知或未打开的页面ID一律不处理。
 */
public class UIManager {
    //页面栈，最后一个为当前页面
    private final List<String> pageList = new ArrayList<>();
    //openSavePage打开的页面，closeAll时保留
    private final List<String> saveList = new ArrayList<>();
    //openPageNotRemove、openToastWindow打开的浮层
    private final List<String> layerList = new ArrayList<>();
    /**
     * The layout and the Activity it was made for. A different Activity starts a new layout with
     * empty lists.
     */
    private FrameLayout rootLayout;
    private Activity rootActivity;

    private FrameLayout getRoot() {
        Activity activity = EnvironmentTool.getInstance().getActivity();
        if (rootLayout == null || rootActivity != activity) {
            rootActivity = activity;
            pageList.clear();
            saveList.clear();
            layerList.clear();
            rootLayout = new FrameLayout(activity);
        }
        //Activity重新设置内容后再挂上
        if (rootLayout.getParent() == null) {
            activity.addContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return rootLayout;
    }

    private UIBaseView getPage(String pageId) {
        return FactoryUI.getInstance().getControl(pageId);
    }

    private void sendMessage(String msgKey, String pageId) {
        Factoray.getInstance().getMsgObject().sendMessage(msgKey, pageId, "", "");
    }

    /**
     * 打开页面（已在栈中时移到栈顶），盖在已打开的页面上面
     */
    public void openPage(String pageId) {
        UIBaseView page = getPage(pageId);
        if (page == null) {
            return;
        }
        FrameLayout root = getRoot();
        // Removing and then adding moves an already-open page to the top without duplicating it.
        pageList.remove(pageId);
        pageList.add(pageId);
        // Dropping the overlay mark means openPage turns an overlay into a normal page;
        // openPageNotRemove marks it again right after.
        layerList.remove(pageId);
        View view = page.getView();
        // A view can have only one parent, so it is detached before being added again, which also
        // places it above its siblings.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        root.addView(view);
        if (page instanceof UIPageBaseView) {
            ((UIPageBaseView) page).onOpen();
        }
        // activeAd runs on every open, including when an already-open page is reopened.
        page.activeAd();
        sendMessage("PAGE_OPEN", pageId);
    }

    /**
     * 打开浮层（加载页、动画层、广告页），下面的页面保持显示
     */
    public void openPageNotRemove(String pageId) {
        openPage(pageId);
        // The mark is added only when openPage succeeded, so an unknown ID leaves layerList
        // unchanged.
        if (isPageIn(pageId)) {
            layerList.add(pageId);
        }
    }

    public void openToastWindow(String pageId) {
        openPageNotRemove(pageId);
    }

    public void openSavePage(String pageId) {
        openPage(pageId);
        // The contains check keeps saveList free of duplicates when a saved page is reopened.
        if (isPageIn(pageId) && !saveList.contains(pageId)) {
            saveList.add(pageId);
        }
    }

    public void closeSavePage(String pageId) {
        closePage(pageId);
    }

    /**
     * 只创建页面（广告位随之激活），不放入页面栈
     */
    public void loadPage(String pageId) {
        UIBaseView page = getPage(pageId);
        if (page == null) {
            return;
        }
        // The page's view is obtained but not attached to the root.
        page.getView();
        page.activeAd();
    }

    /**
     * 按ID关闭页面，不论它在栈中哪里；关的是最上面的页面（浮层不算）时，它下面的页面收到PAGE_RESUME
     */
    public void closePage(String pageId) {
        int index = pageList.indexOf(pageId);
        if (index < 0) {
            return;
        }
        // Computed before removal. With [A, B, L] where L is an overlay, closing L gives isTop
        // false and sends no message, while closing B makes A receive PAGE_RESUME.
        boolean isTop = pageId.equals(getTopPage());
        pageList.remove(index);
        saveList.remove(pageId);
        layerList.remove(pageId);
        detach(pageId);
        // No message is sent when the stack becomes empty or only overlays remain.
        if (isTop && !getTopPage().isEmpty()) {
            sendMessage("PAGE_RESUME", getTopPage());
        }
    }

    //最上面的页面（浮层不算）
    private String getTopPage() {
        // Scans from the top down and skips overlays. It returns an empty string when only
        // overlays or nothing remain.
        for (int i = pageList.size() - 1; i >= 0; i--) {
            if (!layerList.contains(pageList.get(i))) {
                return pageList.get(i);
            }
        }
        return "";
    }

    /**
     * 关闭栈顶页面；只剩一个页面或没有页面时返回false
     */
    public boolean backPage() {
        // A single remaining page is never closed by back.
        if (pageList.size() <= 1) {
            return false;
        }
        // getCurrentView includes overlays, so back closes an overlay first if one is on top.
        closePage(getCurrentView());
        return true;
    }

    public void closeAll() {
        // Iterates over a copy because pageList changes inside the loop. closeAll sends no
        // PAGE_RESUME.
        for (String pageId : new ArrayList<>(pageList)) {
            if (!saveList.contains(pageId)) {
                pageList.remove(pageId);
                layerList.remove(pageId);
                detach(pageId);
            }
        }
    }

    private void detach(String pageId) {
        UIBaseView page = getPage(pageId);
        // Unknown IDs and views without a parent are ignored.
        View view = page == null ? null : page.getView();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isPageIn(String pageId) {
        return pageList.contains(pageId);
    }

    public String getCurrentView() {
        // Returns the last entry, whether or not it is an overlay, or an empty string when nothing
        // is open.
        return pageList.isEmpty() ? "" : pageList.get(pageList.size() - 1);
    }
}
