/*
 * Holds one int choosing which of two popups opens next; nothing here limits it to 0 or 1.
 */
package com.frame.abs.business.model;

/**
 * 活动分类信息记录：宝藏活动弹窗与看视频弹窗轮流打开时，下一次打开哪一个（0 宝藏活动弹窗，1 看视频弹窗）
 */
public class ActivityGroupRecord extends BusinessModelBase {
    public static final String objKey = "ActivityGroupRecord";

    /**
     * Starts at 0, so the first choice is the treasure activity popup.
     */
    protected int openMode = 0;

    public int getOpenMode() {
        return openMode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }
}
