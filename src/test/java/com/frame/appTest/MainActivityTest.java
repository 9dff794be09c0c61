/*
 * Exercises the app's start sequence end to end. Each test launches MainActivity against an
 * in-process Backend and advances run time with runFor or runUntil. It then checks page keys
 * through uiManager and visible texts, or model and state-machine state fetched from Factoray.
 * Failures are produced by pointing at a port with no server, or by a Backend subclass that throws
 * or blocks per msgkey. A server is then started, or a flag flipped, before retry is tapped.
 * Back-key handling is checked through Robolectric's toast and process shadows.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.isOpen;
import static com.frame.appTest.AppTestEnv.launch;
import static com.frame.appTest.AppTestEnv.pointAt;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.uiManager;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.View;

import com.frame.abs.business.controller.StateMachineBase;
import com.frame.abs.business.controller.StateMachineRecords;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.Backend;

/**
 * The start (MainActivity and the start module) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    @Test
    public void startReachesHomePageWithServerData() throws Exception {
        MainActivity activity = app.startAtHome().get();

        // The model is read after the start; its user id and non-empty token show that login ran
        // against the server.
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
        app.startAtOrdinaryHome();
        // The ordinary build never opens 首页. Its home is 抢红包商店版-首页, showing a quote with its
        // author and two rank rows of position, name and minutes.
        assertFalse(uiManager().isPageIn("首页"));
        List<String> texts = visibleTexts("抢红包商店版-首页");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("学而不思则罔，思而不学则殆。", "——孔子")));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1", "书香", "120分钟", "3", "晨读", "80分钟")));

        // 换一换 swaps the quote; after 100 ms of run time a different one must be shown.
        click("抢红包商店版-首页-内容层-推荐层-换一换");
        runFor(100);
        assertTrue(visibleTexts("抢红包商店版-首页").contains("千里之行，始于足下。"));
    }

    @Test
    public void newUserSeesTouristSignInFirstThenLogsInAndReachesHome() throws Exception {
        // The asset copy turns the tourist sign-in gate on in popconfigmanage.
        File assets = app.assetsWith("popconfigmanage", "\"isOpenTouristSignIn\":\"false\"", "\"isOpenTouristSignIn\":\"true\"");
        app.startServer(Backend.load(), assets, 0);
        MainActivity activity = launch().get();
        assertTrue(runUntil(() -> isOpen(activity, "7.0签到引导弹窗"), 60000));
        // The gate opens over 首页-副本 while the token is still empty, so the sign-in popup comes
        // before login.
        assertTrue(uiManager().isPageIn("首页-副本"));
        PersonInfoRecord person = Factoray.getInstance().getModel(PersonInfoRecord.objKey);
        assertTrue("not logged in before the gate", person.getLoginToken().isEmpty());

        // Closing the gate lets login run; the same PersonInfoRecord reference then holds the user
        // id and token.
        click("签到引导弹窗内容层-关闭按钮");
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));
        assertEquals("10001", person.getUserId());
        assertFalse(person.getLoginToken().isEmpty());
    }

    @Test
    public void backKeyOnHomePageAsksOnceThenExits() throws Exception {
        MainActivity activity = app.startAtHome().get();
        // Pop-ups the home page's queue opens on top, one after another, are closed first.
        for (runFor(3000); !uiManager().getCurrentView().equals("首页"); runFor(3000)) {
            uiManager().closePage(uiManager().getCurrentView());
        }

        activity.onBackPressed();
        runFor(100);
        // The first back press only toasts the exit hint with the app name and keeps the process
        // alive. The second finishes the activity and kills the process, as ShadowProcess records.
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
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // every download fails until a server is started on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // No server yet: the ad config download fails.
        pointAt(port);
        MainActivity activity = launch().get();
        assertTrue(runUntil(() -> isOpen(activity, "异常弹窗"), 30000));
        assertFalse(uiManager().isPageIn("首页"));
        // The start's failure pop-up has no close button: only retry leads on.
        assertEquals(View.GONE, FactoryUI.getInstance().getControl("异常弹窗-关闭按钮").getView().getVisibility());

        // Starting the server on the same port before the tap makes the retried attempt reach it.
        app.startServer(port);
        click("异常弹窗-网络异常按钮层-立即重试");
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));
        assertFalse(uiManager().isPageIn("异常弹窗"));
    }

    @Test
    public void balanceFailingBeforeTheOtherDownloadsShowsAbnormalPopupUntilServerMends() throws Exception {
        // The balance answers an error status while the user-data stage's other downloads wait for the gate.
        List<String> otherUserData = Arrays.asList("gainChatGroup", "gainTaskShowConfig", "gainSignInGroup", "gainSignInGroupBonus");
        // One-element arrays let the anonymous Backend and the test loop share a changeable flag
        // and latch, since captured locals must be effectively final.
        boolean[] balanceFails = {true};
        CountDownLatch[] gate = {new CountDownLatch(1)};
        Backend backend = new Backend(AppTestEnv.content()) {
            @Override
            public byte[] handle(JSONObject req) {
                if (balanceFails[0] && req.optString("msgkey").equals("gainAccountBalance")) {
                    // Throwing inside handle is how the balance request is made to fail.
                    throw new IllegalStateException("balance store down");
                }
                try {
                    if (otherUserData.contains(req.optString("msgkey"))) {
                        // A blocked request goes on after 60 s at most, even if the gate is never
                        // opened.
                        gate[0].await(60, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return super.handle(req);
            }
        };
        app.startServer(backend, new File(AppTestEnv.ASSETS), 0);
        MainActivity activity = launch().get();
        StateMachineBase userData = Factoray.getInstance().getTool(UserDataStateMachine.objKey);
        // Rounds 0 and 1 both fail the balance. In round 1 the flag is cleared and a fresh gate
        // opened before retry, so the third attempt passes every request and reaches 首页.
        for (int round = 0; round < 2; round++) {
            // The sync flag must reach failed before the gate opens, which guarantees the balance
            // failed ahead of the other downloads.
            assertTrue(runUntil(() -> userData.getFlagState(UserDataStateMachine.Flags.UserAccountInfoSyncHandle)
                    == StateMachineRecords.stateStatus.failed, 60000));
            gate[0].countDown();
            assertTrue("round " + round, runUntil(() -> isOpen(activity, "异常弹窗"), 10000));
            // A new latch for the next attempt; the old one stays open.
            gate[0] = new CountDownLatch(1);
            if (round == 1) {
                balanceFails[0] = false;
                gate[0].countDown();
            }
            click("异常弹窗-网络异常按钮层-立即重试");
            // Retry must close the popup within 5 s, whatever the next attempt then does.
            assertTrue(runUntil(() -> !uiManager().isPageIn("异常弹窗"), 5000));
        }
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));
    }
}
