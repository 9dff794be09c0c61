/*
 * Follows one user across two starts against a Backend subclass that sets the new-user reward to
 * 0.25 and credits 0.21 once a user exists. The first start closes queued popups until the
 * new-user popup over 首页-副本 is on top. It then watches three videos, claims the reward and checks
 * 0.46 on 首页. The activity is then destroyed, and a second launch against the same server must
 * open the withdraw tips popup. The figures follow from 0.21 + 0.25 = 0.46, against a lowest
 * option of 0.3.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.ASSETS;
import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.isOpen;
import static com.frame.appTest.AppTestEnv.launch;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.uiManager;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import stubs.server.Backend;

/**
 * The new-user video reward and the can-withdraw tips popup at start, from MainActivity against the
 * backend stand-in: a new user with 0.21 (under the lowest option, 0.3) watches the videos, gets the
 * 0.25 reward once, and at the next start sees 0.46 and the tips popup.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPeopleAndCanWithdrawPopTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    @Test
    public void newUserGetsVideoRewardOnceThenSeesCanWithdrawTipsAtNextStart() throws Exception {
        Backend backend = new Backend(AppTestEnv.content()) {
            // given limits the 0.21 credit to one time; handle is synchronized, so two concurrent
            // requests cannot both credit it.
            boolean given;

            {
                // The instance initializer runs after the Backend constructor, so data is already
                // loaded when the reward is overridden.
                data.getJSONObject("newUser").put("reward", "0.25");
            }

            /** The account has 0.21 from its creation on. */
            @Override
            public synchronized byte[] handle(JSONObject req) {
                // The reply is built before the credit, so the request that creates the user does
                // not yet see 0.21; later requests do.
                byte[] reply = super.handle(req);
                try {
                    if (!given && !users.isEmpty()) {
                        given = true;
                        credit(users.get(0), new BigDecimal("0.21"), "红包奖励", "redPacket", System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return reply;
            }
        };
        ActivityController<MainActivity> controller = app.startAtHome(backend, new File(ASSETS));

        // The queue's popups before it are closed as they come; the new-user popup opens at its place over the home
        // page; each watched video counts.
        List<String> before = Arrays.asList("7.0签到引导弹窗", "宝藏限时福利弹窗", "看视频奖励弹窗");
        // The lambda closes queued popups as a side effect while runUntil polls it, and the wait
        // ends once 首页-副本 is the current view.
        assertTrue(runUntil(() -> {
            if (before.contains(uiManager().getCurrentView())) {
                uiManager().closePage(uiManager().getCurrentView());
            }
            return uiManager().getCurrentView().equals("首页-副本");
        }, 60000));
        // 0.21 at the start is under the lowest option: no tips popup once the start's check is done.
        runFor(3000);
        assertFalse(uiManager().isPageIn("提现提示弹窗"));
        // Each pass checks the counter, taps the video text and waits for the counter to reach
        // watched + 1, so the last pass leaves it at 3/3.
        for (int watched = 0; watched < 3; watched++) {
            assertTrue(visibleTexts("首页-副本").contains("看视频领红包(" + watched + "/3)"));
            click("新人看视频弹窗-看视频文本");
            // next is an effectively final copy for the lambda.
            int next = watched + 1;
            assertTrue(runUntil(() -> uiManager().getCurrentView().equals("首页-副本")
                    && visibleTexts("首页-副本").contains("看视频领红包(" + next + "/3)"), 20000));
        }
        // A fourth tap after 3/3 opens the claim popup with the 0.25 reward.
        click("新人看视频弹窗-看视频文本");
        assertTrue(runUntil(() -> uiManager().getCurrentView().equals("奖励领取弹窗"), 10000));
        assertTrue(visibleTexts("奖励领取弹窗").contains("+0.25元"));
        click("奖励领取弹窗-内容层-直接领取");
        // Back on the home page, which shows the server's balance; the new-user popup does not come back.
        assertTrue(runUntil(() -> visibleTexts("首页").contains("0.46元"), 30000));
        runFor(3000);
        // Three more seconds show that the new-user popup stays closed after the claim.
        assertFalse(uiManager().isPageIn("首页-副本"));

        // The next start: the server holds 0.46, the activity is over, 0.46 reaches the lowest option.
        controller.pause().stop().destroy();
        MainActivity activity = launch().get();
        // 0.46 is at or above 0.3, so the second start opens the tips popup, and the new-user
        // popup does not return.
        assertTrue(runUntil(() -> isOpen(activity, "提现提示弹窗"), 60000));
        assertTrue(visibleTexts("提现提示弹窗").contains("0.46元"));
        assertFalse(uiManager().isPageIn("首页-副本"));
        assertTrue(visibleTexts("首页").contains("0.46元"));
    }
}
