/*
 * Adapts a native express ad SDK to the mediation framework's custom native loader. load builds a
 * NativeExpressAD inside a Runnable handed to ThreadUtils.runOnThreadPool, and its listener wraps
 * every returned view in a GdtNativeExpressAd, records the pair in a map and reports the list
 * through callLoadSuccess. Later per-view events (render, exposure, click, close) look the wrapper
 * up in that map and forward to it. The last view to render is kept in a field so receiveBidResult
 * can send the win or loss notice to it after the mediation auction.
 */
package com.frame.appTest.frame.iteration.tools.CustomAd.gdt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.frame.appTest.frame.iteration.tools.CustomAd.Const;
import com.frame.abs.frame.iteration.tools.DensityUtil;
import com.frame.appTest.frame.iteration.tools.ThreadUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtCustomerNative extends MediationCustomNativeLoader {

    private NativeExpressADView nativeExpressADView;
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {


        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                NativeExpressAD mADManager = new NativeExpressAD(context, getAdSize(adSlot), serviceConfig.getADNNetworkSlotId(), new NativeExpressAD.NativeExpressADListener() {

                    // Links each SDK view to its wrapper; a view missing from the map, because it
                    // was never loaded or is already closed, makes the callbacks below do nothing.
                    private Map<NativeExpressADView, GdtNativeExpressAd> mListenerMap = new HashMap<>();

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        List<MediationCustomNativeAd> ads = new ArrayList<>();
                        for (NativeExpressADView item : list) {
                            GdtNativeExpressAd gdtNativeExpressAd = new GdtNativeExpressAd(item, adSlot);

                            // In bidding mode the SDK's eCPM becomes the wrapper's bid price, with
                            // negatives clamped, so -1 is reported as 0.
                            if (isBidding()){
                                double eCPM = item.getECPM();
                                if (eCPM < 0){
                                    eCPM = 0;
                                }
                                gdtNativeExpressAd.setBiddingPrice(eCPM);
                            }

                            mListenerMap.put(item, gdtNativeExpressAd);
                            ads.add(gdtNativeExpressAd);
                        }
                        // All wrappers go out in one call, even when the list is empty.
                        callLoadSuccess(ads);
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView nativeExpressADView) {
                        GdtNativeExpressAd gdtNativeExpressAd = mListenerMap.get(nativeExpressADView);
                        if (gdtNativeExpressAd != null) {
                            gdtNativeExpressAd.callRenderFail(nativeExpressADView, Const.RENDER_FAIL, "render fail");
                        }
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        // Each successful render replaces this field, so only the most recently
                        // rendered view receives bid notices.
                        GdtCustomerNative.this.nativeExpressADView = nativeExpressADView;

                        GdtNativeExpressAd gdtNativeExpressAd = mListenerMap.get(nativeExpressADView);
                        if (gdtNativeExpressAd != null) {
                            // The size reported is the slot's accepted width and height converted
                            // by DensityUtil.px2dip, not the view's measured size.
                            gdtNativeExpressAd.callRenderSuccess(DensityUtil.px2dip(adSlot.getImgAcceptedWidth()), DensityUtil.px2dip(adSlot.getImgAcceptedHeight()));
                        }
                    }

                    @Override
                    public void onADExposure(NativeExpressADView nativeExpressADView) {
                        GdtNativeExpressAd gdtNativeExpressAd = mListenerMap.get(nativeExpressADView);
                        if (gdtNativeExpressAd != null) {
                            gdtNativeExpressAd.callAdShow();
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView nativeExpressADView) {
                        GdtNativeExpressAd gdtNativeExpressAd = mListenerMap.get(nativeExpressADView);
                        if (gdtNativeExpressAd != null) {
                            gdtNativeExpressAd.callAdClick();
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView nativeExpressADView) {
                        GdtNativeExpressAd gdtNativeExpressAd = mListenerMap.get(nativeExpressADView);
                        if (gdtNativeExpressAd != null) {
                            // The wrapper is destroyed and the close is reported as a dislike with
                            // code 0 and an empty reason, then the entry is dropped so later
                            // events for this view are ignored.
                            gdtNativeExpressAd.onDestroy();
                            gdtNativeExpressAd.callDislikeSelected(0, "");
                        }
                        mListenerMap.remove(nativeExpressADView);
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        if (adError != null) {
                            // Without an error object a fixed Const.LOAD_ERROR code and "no ad"
                            // message are sent instead, so callLoadFail is reached either way.
                            callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                        } else {
                            callLoadFail(Const.LOAD_ERROR, "no ad");
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                    }
                });
                // Starts the request; results come back only through the listener above.
                mADManager.loadAD(1);
            }
        });
    }

    private ADSize getAdSize(AdSlot adSlot) {
        // Defaults to full width with automatic height; a positive accepted width in pixels
        // instead becomes a fixed width through px2dip, while height stays automatic.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        if (adSlot.getImgAcceptedWidth() > 0) {
            adSize = new ADSize(DensityUtil.px2dip(adSlot.getImgAcceptedWidth()), ADSize.AUTO_HEIGHT);
        }
        return adSize;
    }

    // bidding type 1 is real-time bidding
    public boolean isBidding(){
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // The parent is told first; if no view has rendered yet, that parent call is all that
        // happens.
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        if (nativeExpressADView==null){
            return;
        }
        Map<String, Object> adExchangeInfoMap = new HashMap<>();
        if (win){
            // The price is cast to int, which truncates, so 12.9 is sent as 12.
            adExchangeInfoMap.put("expectCostPrice", (int)winnerPrice);
            nativeExpressADView.sendWinNotification(adExchangeInfoMap);

        }else{
            adExchangeInfoMap.put("winPrice", (int)winnerPrice);
            // Loss reasons 1 and 2 are passed on as they are; any other reason sends the notice
            // without a lossReason entry.
            if (loseReason == 1){
                adExchangeInfoMap.put("lossReason", 1);
            }else if (loseReason == 2){
                adExchangeInfoMap.put("lossReason", 2);
            }
            adExchangeInfoMap.put("adnId", "2");

            nativeExpressADView.sendLossNotification(adExchangeInfoMap);

        }
    }
}
