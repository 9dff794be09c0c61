/*
 * Parses one ad slot's config into a slot code, a request mode and an ordered list of AdBase
 * entries, and gives subclasses the shared display step. A subclass implements loadAndShowAd by
 * loading adList and then calling showAd on the ads it picked. showAd relays every AdBase event to
 * the caller's listener, records slot statistics on show success, and runs the subclass's onEnd
 * hook after a close or a show failure. codeShowFailed is the failure counterpart that subclasses
 * call when nothing could be shown or a shown ad ends. jsonObjToObj must run before loadAndShowAd,
 * because both the slot code and the list come from it.
 */
package com.frame.abs.frame.iteration.tools.ad.base;

import com.frame.abs.frame.iteration.tools.ad.AdStatisticsTool;
import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.ui.iteration.control.UIBaseView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告请求管理基类：一个广告位（uiCode）的广告列表与请求方式
 * 配置格式：{"uiCode":"控件id","requestMode":0,"adList":[{"placementId":"...","adType":2,"adVendor":0,"adSort":0}]}
 * requestMode 0 竞价：同时加载，显示eCPM最高的一条；1 轮播：同时加载，依次显示加载成功的每一条
 */
public abstract class AdRequestManageBase {
    /**
     * The slot code is copied into every parsed AdBase and passed to the statistics counters. It
     * stays empty until jsonObjToObj runs.
     */
    protected String uiCode = "";
    protected int requestMode = 0;
    /**
     * Keeps the config order. The bidding subclass uses it for its failure report and the carousel
     * subclass uses it for display order.
     */
    protected List<AdBase> adList = new ArrayList<>();

    public void jsonObjToObj(JSONObject obj) {
        uiCode = obj.optString("uiCode", "");
        requestMode = obj.optInt("requestMode", 0);
        // Cleared before parsing, so a second call replaces the list instead of appending to it. A
        // missing adList leaves the list empty.
        adList.clear();
        JSONArray array = obj.optJSONArray("adList");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject adObj = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the list can be shorter than the
            // array.
            if (adObj != null) {
                AdBase ad = new AdBase();
                // Set before the entry's own parse, so the ad carries the slot code from the
                // moment it is created.
                ad.uiCode = uiCode;
                ad.jsonObjToObj(adObj);
                adList.add(ad);
            }
        }
    }

    /**
     * 加载并显示广告，结果经listener回调
     */
    public abstract void loadAndShowAd(UIBaseView toControl, OnAdListener listener);

    /**
     * 显示广告，第一次显示成功时做代码位统计；广告关闭或显示失败后执行onEnd
     */
    protected void showAd(AdBase ad, final OnAdListener listener, final Runnable onEnd) {
        ad.showAd(new OnAdListener() {
            @Override
            public void adLoadSuccess(AdBase ad) {
                listener.adLoadSuccess(ad);
            }

            @Override
            public void adLoadFailed(AdBase ad, String message) {
                listener.adLoadFailed(ad, message);
            }

            @Override
            public void adShowSuccess(AdBase ad) {
                if (AdStatisticsTool.getCodeFactory().requestSucc(uiCode)) {
                    AdStatisticsTool.sendAdShowSuccess(AdRequestManageBase.this);
                }
                listener.adShowSuccess(ad);
            }

            @Override
            public void adShowFailed(AdBase ad, String message) {
                listener.adShowFailed(ad, message);
                // onEnd runs after the listener, so the caller hears about the failure before the
                // subclass moves on.
                onEnd.run();
            }

            @Override
            public void adClose(AdBase ad) {
                listener.adClose(ad);
                onEnd.run();
            }

            @Override
            public void adClick(AdBase ad) {
                listener.adClick(ad);
            }

            @Override
            public void reward(AdBase ad) {
                listener.reward(ad);
            }
        });
    }

    /**
     * 代码位失败统计（本次请求已有广告显示成功时不计）
     */
    protected void codeShowFailed() {
        if (AdStatisticsTool.getCodeFactory().requestFail(uiCode)) {
            AdStatisticsTool.sendAdShowFailed(this);
        }
    }

    public String getUiCode() {
        return uiCode;
    }

    public int getRequestMode() {
        return requestMode;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<AdBase> getAdList() {
        return adList;
    }
}
