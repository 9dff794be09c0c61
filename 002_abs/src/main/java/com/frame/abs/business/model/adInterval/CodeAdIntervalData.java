/*
 * Serializable show record for one ad slot: the interval index in use and when the slot last
 * showed, which CodeAdIntervalVerify checks against the current time.
 */
package com.frame.abs.business.model.adInterval;

import java.io.Serializable;

/**
 * 代码位广告展示记录（随CodeAdIntervalDataManage本地保存）
 */
public class CodeAdIntervalData implements Serializable {
    //广告位id
    protected String adCode = "";
    //当前使用的间隔下标
    protected int index = 0;
    //上次展示时间（秒）
    protected long lastShowTime = 0;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * Store seconds, not milliseconds, because CodeAdIntervalVerify subtracts this from
     * currentTimeMillis() / 1000.
     */
    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
