/*
 * Starts the app against the local backend server and checks its ads. One splash view must bring
 * each splash counter to the backend exactly once. A feed ad loaded for the ad config's feed code
 * must render at the preload slot's size. Both tests wait with runUntil, which runs the main
 * looper, since uploads and ad callbacks arrive through it.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.frame.abs.business.tool.chatPage.AdInitTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.DensityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The ads of the started app (as MainActivityTest starts it) against the backend and SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdStartTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    @Test
    public void splashAdStatisticsReachTheBackend() throws Exception {
        app.startAtHome();
        // One splash shown: each of its counters, uploaded one by one, arrives once.
        String[] counters = {"exposure", "conditionsMetNum", "mediaRequestNum", "mediaLoadSucNum", "codeSucNum", "mediaSucNum"};
        // The counters are uploaded one at a time, so the wait polls the backend until all six
        // read 1 or 10 seconds pass; the asserts below then name any counter that is off.
        runUntil(() -> {
            Map<String, Long> stat = app.server.getBackend().getAdData("闪屏-广告图区域");
            return Arrays.stream(counters).allMatch(c -> Long.valueOf(1).equals(stat.get(c)));
        }, 10000);
        Map<String, Long> stat = app.server.getBackend().getAdData("闪屏-广告图区域");
        for (String counter : counters) {
            assertEquals(counter, Long.valueOf(1), stat.get(counter));
        }
        // codeFailNum must be present and 0, since a missing counter would read as null and fail.
        assertEquals(Long.valueOf(0), stat.get("codeFailNum"));
    }

    @Test
    public void feedPreloadOfTheAdConfigComesThroughTheGdtAdapter() throws Exception {
        MainActivity activity = app.startAtHome().get();

        ((AdInitTool) Factoray.getInstance().getTool(AdInitTool.objKey)).startInitAd();
        // The feed code of the ad config (pcadconfig) is served the preloaded ad: loaded with the preload's
        // 720x400 slot, not with this request's unsized one.
        List<TTFeedAd> loaded = new ArrayList<>();
        // This request sets a code id but no size; the asserted width shows the ad comes from the
        // preload that startInitAd began.
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(new AdSlot.Builder().setCodeId("gdt-feed").build(),
                new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        loaded.addAll(ads);
                    }
                });
        // The load callback runs later, so the test waits up to 5 seconds instead of reading the
        // list at once.
        assertTrue(runUntil(() -> !loaded.isEmpty(), 5000));
        List<Float> renderedWidth = new ArrayList<>();
        loaded.get(0).setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                renderedWidth.add(width);
            }
        });
        loaded.get(0).render();
        assertTrue(runUntil(() -> !renderedWidth.isEmpty(), 5000));
        // The preload slot was 720 pixels wide, and the render reports its width in dp, so the
        // width must equal px2dip(720) exactly.
        assertEquals(DensityUtil.px2dip(720), renderedWidth.get(0), 0f);
    }
}
