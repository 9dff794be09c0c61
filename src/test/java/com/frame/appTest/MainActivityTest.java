package com.frame.appTest;

import static com.frame.appTest.MainActivityRun.ASSETS;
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubs.server.AppServer;
import stubs.server.Backend;

/**
 * The start (MainActivity and the start module) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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
    public void ordinaryVersionStartsOnStoreHomeWithQuoteAndRank() throws Exception {
        System.setProperty("server.versionType", "ordinary");
        try {
            server = startServer(0);
            MainActivity activity = launch(server.getPort()).get();
            assertTrue(runUntil(() -> isOpen(activity, "抢红包商店版-首页"), 60000));
        } finally {
            System.clearProperty("server.versionType");
        }
        assertFalse(uiManager().isPageIn("首页"));
        List<String> texts = visibleTexts("抢红包商店版-首页");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("学而不思则罔，思而不学则殆。", "——孔子")));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1", "书香", "120分钟", "3", "晨读", "80分钟")));

        FactoryUI.getInstance().getControl("抢红包商店版-首页-内容层-推荐层-换一换").getView().performClick();
        runFor(100);
        assertTrue(visibleTexts("抢红包商店版-首页").contains("千里之行，始于足下。"));
    }

    @Test
    public void newUserSeesTouristSignInFirstThenLogsInAndReachesHome() throws Exception {
        File assets = folder.newFolder("assets");
        for (File file : new File(ASSETS).listFiles()) {
            Files.copy(file.toPath(), new File(assets, file.getName()).toPath());
        }
        File pop = new File(assets, "popconfigmanage");
        Files.write(pop.toPath(), new String(Files.readAllBytes(pop.toPath()), StandardCharsets.UTF_8)
                .replace("\"isOpenTouristSignIn\":\"false\"", "\"isOpenTouristSignIn\":\"true\"")
                .getBytes(StandardCharsets.UTF_8));
        server = new AppServer(Backend.load(), assets).start(0);
        MainActivity activity = launch(server.getPort()).get();
        assertTrue(runUntil(() -> isOpen(activity, "7.0签到引导弹窗"), 60000));
        assertTrue(uiManager().isPageIn("首页-副本"));
        PersonInfoRecord person = Factoray.getInstance().getModel(PersonInfoRecord.objKey);
        assertTrue("not logged in before the gate", person.getLoginToken().isEmpty());

        FactoryUI.getInstance().getControl("签到引导弹窗内容层-关闭按钮").getView().performClick();
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));
        assertEquals("10001", person.getUserId());
        assertFalse(person.getLoginToken().isEmpty());
    }

    @Test
    public void backKeyOnHomePageAsksOnceThenExits() throws Exception {
        server = startServer(0);
        MainActivity activity = launch(server.getPort()).get();
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));
        // Pop-ups the home page's queue opens on top, one after another, are closed first.
        for (runFor(3000); !uiManager().getCurrentView().equals("首页"); runFor(3000)) {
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
