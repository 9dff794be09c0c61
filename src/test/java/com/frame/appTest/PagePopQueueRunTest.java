/*
 * Walks one app start through the home page's popup queue and then the task page's, checking that
 * each popup sits alone on top of its page and that closing it hands over to the next. The single
 * test method fixes the order: anti-cheat popup, home queue, a popup opened by message, then the
 * task page. showsAloneThenClose is the shared step. It waits for a popup and its close control,
 * holds two seconds so that anything opening over it would show, then clicks and checks the page
 * underneath. setDeveloperMode must run before launch and again before the retry, because the
 * first check's outcome depends on it.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.clickTaskGroupRow;
import static com.frame.appTest.AppTestEnv.isOpen;
import static com.frame.appTest.AppTestEnv.launch;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.uiManager;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;

import com.frame.abs.business.controller.BzTestEnv;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;

/**
 * The home and task page popup queues as the user meets them, against the backend stand-in and the shipped
 * popconfigmanage: each popup opens alone over its page, closing it leads to the next, a closed one does not
 * come back at once; the anti-cheat abnormal popup's retry and an abnormal popup's close button.
 */
@RunWith(RobolectricTestRunner.class)
public class PagePopQueueRunTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    @Test
    public void homeAndTaskPageShowTheirPopupsOneAfterAnother() throws Exception {
        // The server has to be running before launch, since the anti-cheat check and the popup
        // queue are asserted against what it serves.
        app.startServer(0);
        // Set before launch so that the very first check already sees developer mode on.
        setDeveloperMode(1);
        MainActivity activity = launch().get();

        // The anti-cheat check comes first: developer mode on, so its abnormal popup (retry only), no new-user popup before it.
        assertTrue(runUntil(() -> isOpen(activity, "异常弹窗"), 60000));
        assertTrue(visibleTexts("异常弹窗").contains("请关闭开发者模式后重试！"));
        // The new-user home copy page must not be open yet, which proves the anti-cheat popup
        // comes before the home queue.
        assertFalse(uiManager().isPageIn("首页-副本"));
        // Cleared before the retry click so that the repeated check passes and the home queue can
        // start.
        setDeveloperMode(0);
        click("异常弹窗-失败按钮层-重试");

        // These calls follow the queue's order; with two swapped, the first wait would time out
        // after 20 s and fail with the popup's name.
        showsAloneThenClose("首页", "7.0签到引导弹窗", "签到引导弹窗内容层-关闭按钮");
        showsAloneThenClose("首页", "宝藏限时福利弹窗", "宝藏限时福利弹窗-关闭按钮");
        // The video popup closes once a video is watched.
        assertTrue(runUntil(() -> uiManager().getCurrentView().equals("看视频奖励弹窗"), 20000));
        click("看视频奖励弹窗-内容层-开始层-立即领取按钮");
        // Three seconds for the video to run, after which the popup is expected to close itself.
        runFor(3000);
        // Closed, the queue goes on at once to the new user's video popup (sort 6), here closed unwatched.
        showsAloneThenClose("首页-副本", "看视频奖励弹窗", "看视频奖励弹窗-关闭按钮");
        // The new-user page is itself closed through its own close control, which leads back to
        // 首页.
        showsAloneThenClose("首页", "首页-副本", "新人看视频弹窗-关闭按钮");
        // Three more seconds with 首页 still current show that no closed popup reopened at once.
        runFor(3000);
        assertEquals("首页", uiManager().getCurrentView());

        // An abnormal popup whose opener allows closing: the close button leads back to the home page.
        HashMap<String, String> param = new HashMap<>();
        // The map travels as the ControlMsgParam payload of the message below, which opens the
        // popup directly instead of through a failing check.
        param.put("idCard", "PagePopQueueRunTest");
        param.put("type", "1");
        param.put("abnormalTipsTxt", "网络异常，请重试！");
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setParam(param);
        // The message carries empty sender and receiver ids; only its name and payload are used
        // here.
        Factoray.getInstance().getMsgObject().sendMessage("OpenAbnormalPopupMsg", "", "", controlMsgParam);
        showsAloneThenClose("首页", "异常弹窗", "异常弹窗-关闭按钮");
        runFor(3000);
        assertEquals("首页", uiManager().getCurrentView());

        // A task app is installed: the task page's queue passes the popups just shown and opens the pull-active one.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.example.planetland.weather";
        // Robolectric's package manager shadow reports this package as installed from now on.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        clickTaskGroupRow();
        showsAloneThenClose("5.2任务页", "任务拉活弹窗", "任务拉活弹窗-关闭按钮");
        runFor(3000);
        assertEquals("5.2任务页", uiManager().getCurrentView());
    }

    /** The popup opens directly over the page (no other popup between): its close control leads back to the page. */
    private static void showsAloneThenClose(String page, String popup, String closeId) throws Exception {
        // A close button may show only after some seconds.
        assertTrue(popup, runUntil(() -> uiManager().getCurrentView().equals(popup)
                && FactoryUI.getInstance().getControl(closeId).getView().getVisibility() == View.VISIBLE, 20000));
        // Holding two seconds after the close control shows, then checking the current view again,
        // catches a second popup opening on top.
        runFor(2000);
        assertEquals(popup, uiManager().getCurrentView());
        click(closeId);
        // Lets the close click's work run before the checks below.
        BzTestEnv.idle();
        assertFalse(popup, uiManager().isPageIn(popup));
        // The assertion message is the popup's id, so a failure names the step that broke.
        assertEquals(popup, page, uiManager().getCurrentView());
    }

    /**
     * on is 1 or 0; it is written to Settings.Global through the Robolectric application's content
     * resolver.
     */
    private static void setDeveloperMode(int on) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, on);
    }
}
