/*
 * Keeps a process-wide registry that maps full control ID strings to UIBaseView objects and hands
 * out the single UIManager and UIConfigManager. UIConfigManager fills the registry when it loads
 * the UI file. Every lookup, including the typed and config variants, goes straight to that map by
 * exact ID.
 */
package com.frame.abs.ui.base;

import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UI工厂：按控件ID（完整字符串）查找控件，提供页面管理对象和UI配置对象
 */
public class FactoryUI {
    private static FactoryUI instance;

    //控件ID -> 控件对象（模板实例的ID为 模板控件ID + "_" + 实例键）
    private final Map<String, UIBaseView> controlMap = new ConcurrentHashMap<>();
    private final UIManager uiManager = new UIManager();
    private final UIConfigManager uiConfigManager = new UIConfigManager();

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized FactoryUI getInstance() {
        if (instance == null) {
            instance = new FactoryUI();
        }
        return instance;
    }

    public Object getBussiness(String key) {
        if (UIKeyDefine.UIManager.equals(key)) {
            return uiManager;
        }
        if (UIKeyDefine.UIBaseConfig.equals(key)) {
            return uiConfigManager;
        }
        // Any other key, including null, gives null.
        return null;
    }

    public UIBaseView getControl(String id) {
        // Checked first because ConcurrentHashMap.get throws on a null key.
        if (id == null) {
            return null;
        }
        return controlMap.get(id);
    }

    /**
     * typeKey只是类型提示，查找只按ID
     */
    public UIBaseView getControl(String id, String typeKey) {
        return getControl(id);
    }

    /**
     * 控件的配置对象就是控件本身：在视图创建前设置的order在创建时生效
     */
    public UIBaseView getUIControlConfig(String id) {
        return getControl(id);
    }

    /**
     * The key is ignored, because there is only one config object.
     */
    public UIConfigManager getUIConfig(String key) {
        return uiConfigManager;
    }

    public void registerControl(UIBaseView control) {
        // A second control with the same key replaces the first.
        controlMap.put(control.getKey(), control);
    }

    public void removeControl(String id) {
        controlMap.remove(id);
    }

    public void clearControls() {
        controlMap.clear();
    }
}
