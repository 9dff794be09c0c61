/*
 * List control made of rows copied from a template. Items and rows are kept in two maps under the
 * same item key, in insertion order. Rows added before the view exists are attached when the
 * scroll view is built. Later rows are attached immediately, each wired to send its ItemData on
 * click.
 */
package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 列表控件：每行由模板创建，行内控件ID为 模板控件ID + "_" + modeObjKey；
 * 点击一行发出LIST_CLICK_ITEM（id为列表ID，参数为该行的ItemData）
 */
public class UIListView extends UIBaseView {
    /**
     * Insertion order here matches on-screen row order and the index stored in each ItemData.
     */
    protected final Map<String, ItemData> itemMap = new LinkedHashMap<>();
    protected final Map<String, UIBaseView> rowMap = new LinkedHashMap<>();
    protected LinearLayout rowGroup;

    @Override
    protected View createView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        rowGroup = new LinearLayout(context);
        rowGroup.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rowGroup);
        for (String itemKey : rowMap.keySet()) {
            addRowView(rowMap.get(itemKey), itemMap.get(itemKey));
        }
        return scrollView;
    }

    public ItemData addItem(String itemKey, String templateId, Object data) {
        UIBaseView template = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig).getTemplate(templateId);
        if (template == null) {
            return null;
        }
        UIBaseView row = template.copy(itemKey);
        // The index is the item count before insertion, so the first item is 0 and the third is 2.
        // It restarts at 0 after removeAll.
        ItemData item = new ItemData(itemKey, data, itemMap.size());
        itemMap.put(itemKey, item);
        rowMap.put(itemKey, row);
        if (rowGroup != null) {
            // The row view is built here, which needs the main thread because the list view
            // already exists.
            addRowView(row, item);
        }
        return item;
    }

    protected void addRowView(UIBaseView row, final ItemData item) {
        View rowView = row.getView();
        // The row's click listener is set here, replacing any set when the row view was built.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg("LIST_CLICK_ITEM", configId, item);
            }
        });
        rowGroup.addView(rowView);
    }

    public boolean isInList(String itemKey) {
        return itemMap.containsKey(itemKey);
    }

    public ItemData getItem(String itemKey) {
        return itemMap.get(itemKey);
    }

    public ItemData getListItem(int index) {
        // Linear scan matching the stored index, not the map position; returns null when no item
        // has that index.
        for (ItemData item : itemMap.values()) {
            if (item.getIndex() == index) {
                return item;
            }
        }
        return null;
    }

    public void updateList() {
        if (rowGroup != null) {
            rowGroup.requestLayout();
        }
    }

    public void removeAll() {
        for (UIBaseView row : rowMap.values()) {
            // Removes each row's instances from the UI factory so their keys no longer resolve.
            row.removeFromFactory();
        }
        rowMap.clear();
        itemMap.clear();
        if (rowGroup != null) {
            rowGroup.removeAllViews();
        }
    }
}
