/*
 * Immutable holder for one list row: the key a template's controls are looked up by, the row's
 * data object and its position, all set once in the constructor.
 */
package com.frame.abs.ui.iteration.control.util;

/**
 * 列表项数据：模板中的控件按 控件ID + "_" + modeObjKey 查找
 */
public class ItemData {
    private final String modeObjKey;
    private final Object data;
    private final int index;

    public ItemData(String modeObjKey, Object data, int index) {
        this.modeObjKey = modeObjKey;
        this.data = data;
        this.index = index;
    }

    public String getModeObjKey() {
        return modeObjKey;
    }

    public Object getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }
}
