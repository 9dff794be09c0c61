package com.frame.appTest;

import static com.frame.appTest.MainActivityRun.isOpen;
import static com.frame.appTest.MainActivityRun.launch;
import static com.frame.appTest.MainActivityRun.runFor;
import static com.frame.appTest.MainActivityRun.runUntil;
import static com.frame.appTest.MainActivityRun.startServer;
import static com.frame.appTest.MainActivityRun.uiManager;
import static com.frame.appTest.MainActivityRun.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;

import stubs.server.AppServer;

/**
 * The home and task page popup queues as the user meets them, against the backend stand-in and the shipped
 * popconfigmanage: each popup opens alone over its page, closing it leads to the next, a closed one does not
 * come back at once; the anti-cheat abnormal popup's retry and an abnormal popup's close button.
 */
@RunWith(RobolectricTestRunner.class)
public class PagePopQueueRunTest {

    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void homeAndTaskPageShowTheirPopupsOneAfterAnother() throws Exception {
        server = startServer(0);
        setDeveloperMode(1);
        MainActivity activity = launch(server.getPort()).get();

        // The anti-cheat check comes first: developer mode on, so its abnormal popup (retry only).
        assertTrue(runUntil(() -> isOpen(activity, "异常弹窗"), 60000));
        assertTrue(visibleTexts("异常弹窗").contains("请关闭开发者模式后重试！"));
        setDeveloperMode(0);
        click("异常弹窗-失败按钮层-重试");

        showsAloneThenClose("首页", "7.0签到引导弹窗", "签到引导弹窗内容层-关闭按钮");
        showsAloneThenClose("首页", "宝藏限时福利弹窗", "宝藏限时福利弹窗-关闭按钮");
        // The video popup closes once a video is watched.
        assertTrue(runUntil(() -> uiManager().getCurrentView().equals("看视频奖励弹窗"), 20000));
        click("看视频奖励弹窗-内容层-开始层-立即领取按钮");
        runFor(3000);
        showsAloneThenClose("首页", "看视频奖励弹窗", "看视频奖励弹窗-关闭按钮");
        runFor(3000);
        assertEquals("首页", uiManager().getCurrentView());

        // An abnormal popup whose opener allows closing: the close button leads back to the home page.
        HashMap<String, String> param = new HashMap<>();
        param.put("idCard", "PagePopQueueRunTest");
        param.put("type", "1");
        param.put("abnormalTipsTxt", "网络异常，请重试！");
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("OpenAbnormalPopupMsg", "", "", controlMsgParam);
        showsAloneThenClose("首页", "异常弹窗", "异常弹窗-关闭按钮");
        runFor(3000);
        assertEquals("首页", uiManager().getCurrentView());

        // A task app is installed: the task page's queue passes the popups just shown and opens the pull-active one.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.example.planetland.weather";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        View row = find(FactoryUI.getInstance().getControl("首页-内容层-列表").getView(), "任务大厅");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        showsAloneThenClose("5.2任务页", "任务拉活弹窗", "任务拉活弹窗-关闭按钮");
        runFor(3000);
        assertEquals("5.2任务页", uiManager().getCurrentView());
    }

    /** The popup opens directly over the page (no other popup between): its close control leads back to the page. */
    private static void showsAloneThenClose(String page, String popup, String closeId) throws Exception {
        // A close button may show only after some seconds.
        assertTrue(popup, runUntil(() -> uiManager().getCurrentView().equals(popup)
                && FactoryUI.getInstance().getControl(closeId).getView().getVisibility() == View.VISIBLE, 20000));
        runFor(2000);
        assertEquals(popup, uiManager().getCurrentView());
        click(closeId);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup, uiManager().isPageIn(popup));
        assertEquals(popup, page, uiManager().getCurrentView());
    }

    private static void click(String controlId) {
        FactoryUI.getInstance().getControl(controlId).getView().performClick();
    }

    private static void setDeveloperMode(int on) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, on);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
