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

import android.os.Process;
import android.view.View;

import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

import stubs.server.AppServer;

/**
 * The start (MainActivity and the start module) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void startReachesHomePageWithServerData() throws Exception {
        server = startServer(0);
        MainActivity activity = launch(server.getPort()).get();
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));

        PersonInfoRecord person = Factoray.getInstance().getModel(PersonInfoRecord.objKey);
        assertEquals("10001", person.getUserId());
        assertFalse(person.getLoginToken().isEmpty());
        List<String> texts = visibleTexts("首页");
        assertTrue(texts.toString(), texts.contains("用户10001"));
        assertTrue(texts.toString(), texts.contains("id：10001"));
        assertTrue(texts.toString(), texts.contains("0.0元"));
        assertTrue(texts.toString(), texts.contains("拼手气群"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyOnHomePageAsksOnceThenExits() throws Exception {
        server = startServer(0);
        MainActivity activity = launch(server.getPort()).get();
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));
        runFor(1000);
        // Pop-ups the home page opened on top are closed first.
        while (!uiManager().getCurrentView().equals("首页")) {
            uiManager().closePage(uiManager().getCurrentView());
        }

        activity.onBackPressed();
        runFor(100);
        assertEquals("再按一次退出" + SystemTool.getAppName(), ShadowToast.getTextOfLatestToast());
        assertEquals("首页", uiManager().getCurrentView());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.onBackPressed();
        runFor(100);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void failedStageShowsAbnormalPopupAndRetries() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // No server yet: the ad config download fails.
        MainActivity activity = launch(port).get();
        assertTrue(runUntil(() -> isOpen(activity, "异常弹窗"), 30000));
        assertFalse(uiManager().isPageIn("首页"));
        // The start's failure pop-up has no close button: only retry leads on.
        assertEquals(View.GONE, FactoryUI.getInstance().getControl("异常弹窗-关闭按钮").getView().getVisibility());

        server = startServer(port);
        FactoryUI.getInstance().getControl("异常弹窗-网络异常按钮层-立即重试").getView().performClick();
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));
        assertFalse(uiManager().isPageIn("异常弹窗"));
    }
}
