/*
 * Loads every ad in adList at once and, after all have reported, shows the loaded ones one after
 * another in config order rather than load order. Each success and failure is forwarded to the
 * listener immediately. When the countdown reaches zero it calls showNext, which picks the
 * earliest configured ad still in loadedList, removes it and shows it with showNext as its end
 * hook. The chain therefore advances on every close or show failure until loadedList is empty.
 */
package com.frame.abs.frame.iteration.tools.ad.request;

import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.OnAdLoadListener;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.ArrayList;

/**
 * 轮播请求：列表中的广告同时加载，每条失败即回调；全部返回后按列表顺序依次显示加载成功的广告，
 * 一条关闭（或显示失败）后显示下一条
 */
public class AdLternativeRequestManage extends AdRequestManageBase {

    @Override
    public void loadAndShowAd(final UIBaseView toControl, final OnAdListener listener) {
        OnAdLoadListener loadListener = new OnAdLoadListener() {
            // Counts the reports still outstanding. It reaches zero only after every ad has
            // reported once.
            int waitNum = adList.size();
            ArrayList<AdBase> loadedList = new ArrayList<>();

            @Override
            public void onAdLoadedSuccess(AdBase ad, float ecpm) {
                loadedList.add(ad);
                listener.adLoadSuccess(ad);
                loadBack();
            }

            @Override
            public void onAdLoadFailed(AdBase ad, String message) {
                listener.adLoadFailed(ad, message);
                loadBack();
            }

            void loadBack() {
                waitNum--;
                if (waitNum > 0) {
                    return;
                }
                // With nothing loaded, the control switches to show mode 3. showNext then finds
                // nothing and records the slot failure.
                if (loadedList.isEmpty()) {
                    toControl.setShowMode(3);
                }
                showNext();
            }

            //按列表顺序显示下一条
            void showNext() {
                AdBase next = null;
                // Scans adList so that order follows the config. For example, ads [A, B, C] that
                // load as C and then A are shown as A and then C.
                for (int i = 0; i < adList.size() && next == null; i++) {
                    if (loadedList.contains(adList.get(i))) {
                        next = adList.get(i);
                    }
                }
                // Reached both when nothing loaded and when the last shown ad ends.
                if (next == null) {
                    codeShowFailed();
                    return;
                }
                // Removed before showing, so each loaded ad is shown at most once and the chain
                // ends.
                loadedList.remove(next);
                showAd(next, listener, new Runnable() {
                    @Override
                    public void run() {
                        showNext();
                    }
                });
            }
        };
        for (int i = 0; i < adList.size(); i++) {
            adList.get(i).loadAd(toControl, loadListener);
        }
    }
}
