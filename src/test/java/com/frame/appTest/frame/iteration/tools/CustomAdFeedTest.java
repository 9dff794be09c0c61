/*
 * Loads a feed ad through the mediation SDK for each custom adapter code id and takes it through
 * load, render and show. playFeedAd records callbacks in two lists. It waits for a load result,
 * renders the ad and expects only rendered, then attaches the ad view and expects shown. idleUntil
 * waits on a condition with a 5 s limit and then drains the main looper, so callbacks posted on
 * completion have run before each assertion.
 */
package com.frame.appTest.frame.iteration.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.frame.abs.business.controller.BzTestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A feed ad requested through the mediation SDK comes through each custom ADN adapter its settings name for the
 * code id (stubs' mediation-custom-adn.json): loaded, rendered, shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAdFeedTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Each test gets a fresh activity to host the ad and its view.
        activity = BzTestEnv.startActivity();
    }

    @Test
    public void gdtFeedAdIsLoadedRenderedAndShown() {
        playFeedAd("gdt-feed");
    }

    @Test
    public void ksFeedAdIsLoadedRenderedAndShown() {
        playFeedAd("ks-feed");
    }

    private void playFeedAd(String codeId) {
        // Asks for one ad at 720 by 400 for the given code id.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setImageAcceptedSize(720, 400).setAdCount(1).build();
        List<TTFeedAd> loaded = new ArrayList<>();
        // Load errors and later render and show callbacks all go into this one list, so its order
        // shows the sequence.
        List<String> events = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loaded.addAll(ads);
            }
        });
        // the adapters load on the thread pool, then report on the main thread
        idleUntil(() -> !loaded.isEmpty() || !events.isEmpty());
        // An error instead of a load leaves loaded empty and fails here.
        assertEquals(1, loaded.size());

        TTFeedAd ad = loaded.get(0);
        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String msg, int code) {
                events.add("renderFail");
            }

            @Override
            public void onAdClick() {
                events.add("click");
            }

            @Override
            public void onAdShow() {
                events.add("shown");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                events.add("rendered");
            }
        });
        ad.render();
        idleUntil(() -> !events.isEmpty());
        // Only rendered is expected: shown must not come before the view is attached.
        assertEquals(Arrays.asList("rendered"), events);

        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad.getAdView());
        // Attaching the view and idling the main looper is what brings the shown callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("rendered", "shown"), events);
    }

    private static void idleUntil(BooleanSupplier done) {
        // Fails with timed out when the condition is not met within 5000 ms.
        assertTrue("timed out", BzTestEnv.idleUntil(done, 5000));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
