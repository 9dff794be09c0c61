/*
 * Keeps a set of control ids marked for refresh; marking an id twice stores one entry, and a
 * single removal clears it.
 */
package com.frame.abs.business.model;

import java.util.HashSet;

/**
 * 广告点击记录类
 * 记录被点击/关闭过、下次需要刷新的广告位（控件id），刷新时不受代码位间隔限制
 */
public class AdClickRecord extends BusinessModelBase {
    protected HashSet<String> updateAdSet = new HashSet<>();

    //广告位是否需要刷新
    public boolean isUpdate(String controlId) {
        // Matches by exact control id string; unmarked ids give false.
        return updateAdSet.contains(controlId);
    }

    //标记广告位需要刷新
    public void addUpdateAd(String controlId) {
        updateAdSet.add(controlId);
    }

    //广告位已刷新，清除标记
    public void removeUpdateAd(String controlId) {
        updateAdSet.remove(controlId);
    }
}
