/*
 * Opens the sign-in page from the home page and checks that the SDK's views appear once in its
 * sign-in and withdrawal layers. The user then signs in, watching a video first, and the test
 * checks that the home guide popup no longer returns that day. The private helpers reach into the
 * SDK view by child index: the view itself, its day grid and its button. The single test shortens
 * the guide's interval so that its return, or its absence, can be seen within seconds, and
 * finishes with a second launch the same day.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.closeUpTo;
import static com.frame.appTest.AppTestEnv.isOpen;
import static com.frame.appTest.AppTestEnv.launch;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.uiManager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.frame.abs.ui.base.FactoryUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Backend;

/**
 * The sign-in page from the home page's sign-in entry: the app hosts the sign-in SDK, whose views fill the
 * page's sign-in and withdrawal layers, and the user signs in there (video first) once a day; signed, the home
 * page's sign-in guide asks no more that day.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInPageFromHomeTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    /**
     * Every layer id sits under the page's embedded scroll layer prefix.
     */
    private static ViewGroup layer(String id) {
        return (ViewGroup) FactoryUI.getInstance().getControl("签到页-模块嵌入滑动层-" + id).getView();
    }

    //the SDK's sign-in view: continue-day row, day list, button
    private static ViewGroup signView() {
        // The layer is expected to hold only the SDK's view, so child 0 is that view.
        return (ViewGroup) layer("签到层").getChildAt(0);
    }

    private static Button button() {
        // Child 2 of the SDK view is the button; its text and enabled state carry the sign-in
        // state.
        return (Button) signView().getChildAt(2);
    }

    private static String today() {
        // The test treats the grid's first cell as today and checks its text suffix.
        return ((TextView) ((GridLayout) signView().getChildAt(1)).getChildAt(0)).getText().toString();
    }

    private static void openFromHome() throws Exception {
        click("首页-内容层-标题层-签到");
        // Exactly one child is required, so a second open that added the view again would fail
        // here instead of passing.
        assertTrue(runUntil(() -> layer("签到层").getChildCount() == 1 && button().getVisibility() == View.VISIBLE
                && uiManager().isPageIn("签到页"), 10000));
        // The withdrawal layer must also hold exactly one view.
        assertEquals(1, layer("提现层").getChildCount());
    }

    @Test
    public void homeSignInEntryOpensTheSdksViewsWhereTheUserSignsInOnce() throws Exception {
        // The sign-in guide may come back 1 s after it showed, while today is not signed.
        app.startAtHome(Backend.load(), app.assetsWith("popconfigmanage", "\"intervalTime\":\"3600\"", "\"intervalTime\":\"1\""));
        closeUpTo("首页");
        // The guide has to have shown once before the sign-in page is opened.
        assertTrue(runUntil(() -> uiManager().isPageIn("7.0签到引导弹窗"), 20000));
        closeUpTo("首页");
        openFromHome();
        // Opening signs nobody in: today waits for its video.
        assertTrue(today(), today().endsWith("今日可签"));
        // The count reads 0 of 1 before any video has been watched.
        assertEquals("连续签到7天领大额红包（0/1）", button().getText().toString());

        button().performClick();
        // The video plays in a dialog; the wait is for the latest one to be showing.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        runFor(3500);
        // After 3.5 s the test clicks the second child of the dialog's root view; the button
        // reading 立即签到 afterwards shows the video counted.
        ViewGroup video = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        video.getChildAt(1).performClick();
        assertTrue(runUntil(() -> "立即签到".contentEquals(button().getText()), 10000));
        button().performClick();
        assertTrue(runUntil(() -> "明日可签".contentEquals(button().getText()), 10000));
        assertTrue(today(), today().endsWith("已签"));
        // Once signed, the button is disabled along with reading 明日可签.
        assertFalse(button().isEnabled());

        runFor(1000);
        click("签到页-标题层-返回");
        assertTrue(runUntil(() -> "首页".equals(uiManager().getCurrentView()), 5000));
        // Signed today: the guide does not ask again.
        runFor(3000);
        assertFalse(uiManager().isPageIn("7.0签到引导弹窗"));
        // Opened again: the same views, once each, still signed.
        openFromHome();
        assertTrue(today(), today().endsWith("已签"));
        // A second start the same day: the home queue passes the guide to the next popup.
        MainActivity activity = launch().get();
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));
        assertTrue(runUntil(() -> uiManager().isPageIn("宝藏限时福利弹窗"), 20000));
        assertFalse(uiManager().isPageIn("7.0签到引导弹窗"));
    }
}
