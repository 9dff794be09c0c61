/*
 * Base of every control, page and popup. The control tree is built from configuration and
 * registered in the UI factory by key. The Android view tree is built lazily, on the main thread,
 * the first time getView is called; building a parent builds its children in order. Setters store
 * their values first and apply them only if the view already exists, so values set earlier are
 * applied during buildView. Clicks, ad activation and first visibility on screen are reported as
 * messages through the frame message object.
 */
package com.frame.abs.ui.iteration.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.frame.abs.ui.iteration.control.util.ImageTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 所有控件（包括页面、弹窗）的基类。控件对象在UI配置加载时就存在，
 * Android视图在主线程第一次需要时创建。
 */
public class UIBaseView {
    //配置描述
    protected JSONObject def;
    //完整ID（模板实例中的控件为 配置ID + "_" + 实例键）
    protected String key = "";
    //配置中的ID，点击消息以它为id
    protected String configId = "";
    protected String kind = "";
    protected int order;
    protected boolean isClick;
    protected boolean isAd;
    protected boolean isJudeScreen;
    protected boolean isCanClick = true;
    protected boolean isAdShow = true;
    /**
     * Integer.MIN_VALUE marks "no explicit height", which leaves the default height from
     * defaultHeight in place.
     */
    protected int height = Integer.MIN_VALUE;
    protected int marginTop;
    protected String bgImage;
    //1 显示，2 隐藏但占位，3 隐藏
    protected int showMode = 1;
    protected Object userData;
    protected ControlMsgParam controlMsgObj;
    protected UIBaseView parent;
    protected final List<UIBaseView> childList = new ArrayList<>();
    protected View view;
    /**
     * Zero means no id has been generated yet. generateViewId never returns 0, so the id is made
     * once and stays stable.
     */
    private int viewId;
    /**
     * Makes CONTROL_IN_SCREEN fire at most once for the life of this control object.
     */
    private boolean inScreenSent;

    /**
     * Missing flags read as 0, so click, ad and judge default to off. The full id starts equal to
     * the config id.
     */
    public void initConfig(JSONObject def) {
        this.def = def;
        key = def.optString("id");
        configId = key;
        kind = def.optString("kind");
        isClick = def.optInt("click") == 1;
        isAd = def.optInt("ad") == 1;
        isJudeScreen = def.optInt("judge") == 1;
    }

    /**
     * 按模板创建实例：自身及所有子控件的ID加上 "_" + suffix，并登记到UI工厂
     */
    public UIBaseView copy(String suffix) {
        // A template copied with suffix "3" whose own key is "row" and has a child "title" gives
        // "row_3" with child "title_3". Children are copied and registered before the parent is
        // registered.
        UIBaseView c = UIConfigManager.createControl(def);
        c.key = key + "_" + suffix;
        c.order = order;
        for (UIBaseView child : childList) {
            c.addConfigChild(child.copy(suffix));
        }
        FactoryUI.getInstance().registerControl(c);
        return c;
    }

    public void addConfigChild(UIBaseView child) {
        child.parent = this;
        childList.add(child);
    }

    public void registerAll() {
        FactoryUI.getInstance().registerControl(this);
        for (UIBaseView child : childList) {
            child.registerAll();
        }
    }

    public void removeFromFactory() {
        FactoryUI.getInstance().removeControl(key);
        for (UIBaseView child : childList) {
            child.removeFromFactory();
        }
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        // Lazily generated, so the Android id of a control does not change across calls or view
        // rebuilds.
        if (viewId == 0) {
            viewId = View.generateViewId();
        }
        return viewId;
    }

    /**
     * 主线程上第一次取视图时创建；其他线程上视图未创建时返回null
     */
    public View getView() {
        // Off the main thread, or before an activity exists, this returns whatever view already
        // exists, which may be null.
        if (view == null && Looper.myLooper() == Looper.getMainLooper()) {
            Activity activity = EnvironmentTool.getInstance().getActivity();
            if (activity != null) {
                buildView(activity);
            }
        }
        return view;
    }

    protected View createView(Context context) {
        return new FrameLayout(context);
    }

    /**
     * 子控件加入的视图容器，叶子控件为null
     */
    protected ViewGroup getChildGroup() {
        return null;
    }

    protected int defaultHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected void buildView(Context context) {
        view = createView(context);
        view.setId(getId());
        // Layout params must be set before applyLayout, which returns early when a view has none.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight()));
        applyLayout();
        applyShowMode();
        applyBgImage();
        if (isClick) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickControl();
                }
            });
        }
        ViewGroup group = getChildGroup();
        if (group != null) {
            // Sorting by order before adding makes the on-screen order follow order rather than
            // insertion order. Each child's getView builds that child's whole subtree here.
            sortChildren();
            for (UIBaseView child : childList) {
                group.addView(child.getView());
            }
        }
        if (isJudeScreen) {
            watchScreen();
        }
    }

    protected void sortChildren() {
        Collections.sort(childList, new Comparator<UIBaseView>() {
            @Override
            public int compare(UIBaseView a, UIBaseView b) {
                return Integer.compare(a.order, b.order);
            }
        });
    }

    protected void onClickControl() {
        // The message id is the config id, so every template instance shares one click id. The
        // control itself is passed as data so a handler can tell which instance was clicked.
        if (isCanClick) {
            sendMsg("MSG_CLICK", configId, this);
        }
    }

    protected static void sendMsg(String msgKey, String id, Object data) {
        Factoray.getInstance().getMsgObject().sendMessage(msgKey, id, "", data);
    }

    /**
     * 广告位控件：页面打开或加载时，新广告配置里有该广告位的由广告请求工具加载，否则发出adActive（旧广告业务）
     */
    public void activeAd() {
        // This walks the whole subtree, so ad slots nested anywhere below are activated too. A
        // slot found in the new ad configuration goes to the ad request tool; otherwise adActive
        // is sent.
        if (isAd) {
            if (AdRequestTool.getAdRequestManage(key) != null) {
                AdRequestTool.requestAd(this, key);
            } else {
                sendMsg("adActive", key, this);
            }
        }
        for (UIBaseView child : childList) {
            child.activeAd();
        }
    }

    //判断屏幕的广告位第一次进入屏幕时发出CONTROL_IN_SCREEN
    private void watchScreen() {
        final ViewTreeObserver.OnScrollChangedListener check = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Reports the slot only once it is shown and at least part of it lies inside the
                // visible window area.
                if (!inScreenSent && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                    inScreenSent = true;
                    sendMsg("CONTROL_IN_SCREEN", key, null);
                }
            }
        };
        view.getViewTreeObserver().addOnScrollChangedListener(check);
        // Running the same check after each layout catches a slot that is already visible without
        // any scrolling.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check.onScrollChanged();
            }
        });
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
        applyShowMode();
    }

    protected void applyShowMode() {
        if (view != null) {
            // 1 is visible, 2 is invisible but keeps its space, and any other value removes the
            // view from layout.
            view.setVisibility(showMode == 1 ? View.VISIBLE : (showMode == 2 ? View.INVISIBLE : View.GONE));
        }
    }

    public void setHeight(int height) {
        this.height = height;
        applyLayout();
    }

    public void setTempHeight(int height) {
        setHeight(height);
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        applyLayout();
    }

    protected void applyLayout() {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (height != Integer.MIN_VALUE) {
            lp.height = height;
        }
        // The top margin is always written, so it defaults to 0 when never set.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = marginTop;
        }
        view.setLayoutParams(lp);
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
        applyBgImage();
    }

    protected void applyBgImage() {
        if (view != null && bgImage != null) {
            // If the image cannot be found or decoded, the existing background is kept.
            Bitmap bitmap = ImageTool.decodeFile(bgImage);
            if (bitmap != null) {
                view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
            }
        }
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public ControlMsgParam getControlMsgObj() {
        return controlMsgObj;
    }

    public void setControlMsgObj(ControlMsgParam controlMsgObj) {
        this.controlMsgObj = controlMsgObj;
    }

    public boolean isIsJudeScreen() {
        return isJudeScreen;
    }

    public void setAdShow(boolean adShow) {
        isAdShow = adShow;
    }

    //配置中的图片资源列表
    protected List<String> getResList() {
        // Gives an empty list when there is no config or no res array. Non-string entries are
        // converted by optString.
        List<String> list = new ArrayList<>();
        JSONArray res = def == null ? null : def.optJSONArray("res");
        for (int i = 0; res != null && i < res.length(); i++) {
            list.add(res.optString(i));
        }
        return list;
    }
}
