/*
 * Reads the UI description file named by setFilePath and builds control trees from it. init wipes
 * the FactoryUI registry and the template map, builds each page tree and calls registerAll on it,
 * then builds each template tree and keeps it by key for getTemplate. buildTree creates the root
 * and its controls from the JSON and then links each control to its parent. createControl picks
 * the control class from kind. setFilePath must be called before init.
 */
package com.frame.abs.ui.iteration.bussiness;

import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.PopWarnView;
import com.frame.abs.ui.iteration.control.ToastWarnView;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIEditTextView;
import com.frame.abs.ui.iteration.control.UIFrameAnimation;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UIProgressView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UI描述文件（u）加载：
 * {"pages":[{"id","kind","controls":[{"id","kind","parent","text"}...]}...],"templates":[同页面]}
 * 页面和弹窗的所有控件在加载时创建并登记到UI工厂，模板留作创建列表行和子控件。
 */
public class UIConfigManager {
    private String filePath;
    private final Map<String, UIBaseView> templateMap = new ConcurrentHashMap<>();

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean init() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(filePath);
        // A failed read returns false before anything is cleared, so the previous controls stay
        // registered.
        if (!fileTool.read()) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(fileTool.getFileContent());
            // Cleared only after the JSON parses. An error after this point leaves a partly
            // rebuilt registry and returns false.
            FactoryUI.getInstance().clearControls();
            templateMap.clear();
            JSONArray pages = root.getJSONArray("pages");
            for (int i = 0; i < pages.length(); i++) {
                buildTree(pages.getJSONObject(i)).registerAll();
            }
            JSONArray templates = root.optJSONArray("templates");
            // A missing templates array is allowed. pages is required, and getJSONArray throws
            // without it.
            for (int i = 0; templates != null && i < templates.length(); i++) {
                UIBaseView template = buildTree(templates.getJSONObject(i));
                // Templates with the same key overwrite each other.
                templateMap.put(template.getKey(), template);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public UIBaseView getTemplate(String templateId) {
        return templateId == null ? null : templateMap.get(templateId);
    }

    //一个页面或模板及其控件，父控件缺省为页面本身
    private UIBaseView buildTree(JSONObject def) throws Exception {
        UIBaseView root = createControl(def);
        Map<String, UIBaseView> map = new HashMap<>();
        map.put(root.getKey(), root);
        JSONArray controls = def.optJSONArray("controls");
        // A definition without controls yields a root with no children.
        int count = controls == null ? 0 : controls.length();
        UIBaseView[] list = new UIBaseView[count];
        for (int i = 0; i < count; i++) {
            list[i] = createControl(controls.getJSONObject(i));
            // order is the position in the JSON array, so siblings keep their file order.
            list[i].setOrder(i);
            map.put(list[i].getKey(), list[i]);
        }
        // Links are made in a second pass, so a parent may appear after its child in the array.
        // For example, [A with parent B, B] still puts A under B.
        for (int i = 0; i < count; i++) {
            // Parents are looked up only within this tree. A missing, empty or unknown parent ID
            // attaches the control to the root, and a duplicate ID resolves to the later control.
            UIBaseView parent = map.get(controls.getJSONObject(i).optString("parent"));
            (parent == null ? root : parent).addConfigChild(list[i]);
        }
        return root;
    }

    /**
     * This method is static, so it needs no instance and no loaded file.
     */
    public static UIBaseView createControl(JSONObject def) {
        UIBaseView control;
        switch (def.optString("kind")) {
            case "text":
                control = new UITextView();
                break;
            case "button":
                control = new UIButtonView();
                break;
            case "edit":
                control = new UIEditTextView();
                break;
            case "image":
                control = new UIImageView();
                break;
            case "list":
                control = new UIListView();
                break;
            case "web":
                control = new UIWebView();
                break;
            case "progress":
            case "verify":
                control = new UIProgressView();
                break;
            case "anim":
                control = new UIFrameAnimation();
                break;
            case "popwarn":
                control = new PopWarnView();
                break;
            case "toast":
                control = new ToastWarnView();
                break;
            // Unknown or missing kinds also fall through to this case and become a page container.
            default:
                //page, popup, layer, scroll, pager, stack, template
                control = new UIPageBaseView();
                break;
        }
        // initConfig runs on every control, whatever its kind.
        control.initConfig(def);
        return control;
    }
}
