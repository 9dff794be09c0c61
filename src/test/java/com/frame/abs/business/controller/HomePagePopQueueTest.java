/*
 * Runs the home popup queue over the bus with only HomePagePreRequestBzHandle taking messages, and
 * tells which monitor ran from the order of recorded messages. setUp opens the home page and loads
 * a PopFactoryConfig whose sort values fix the order: video pop 1, gain-withdraw 2, pull-active 3,
 * with new-people turned off. Tests stamp PopIntervalRecord to decide which monitor finds
 * something to show, then send start and no-open messages and compare the delivered list.
 */
package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.homePage.component.NewPeopleVideoActivityGetRewardComponent;
import com.frame.abs.business.controller.newPeople.NewPeopleBzFactory;
import com.frame.abs.business.controller.preRequest.homePagePop.HomePagePreRequestBzHandle;
import com.frame.abs.business.controller.preRequest.homePagePop.HomePageRequestHandle.HomeMonitorFlag;
import com.frame.abs.business.model.newPeople.NewPeopleVideoConfig;
import com.frame.abs.business.model.popconfig.GainTenMoneyPop;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.popconfig.WatchVideoMoneyPop;
import com.frame.abs.frame.base.Factoray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The home page popup queue, driven through the bus into the real HomePagePreRequestBzHandle:
 * monitors run in config sort order, one at a time, each next one only after the previous reports
 * that it opened nothing; and the pop interval rule.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagePopQueueTest {

    private BzTestEnv.Controller controller;
    private PopIntervalRecord popIntervalRecord;

    @Before
    public void setUp() throws Exception {
        controller = BzTestEnv.setUp();
        // The only handler, so a monitor's own open message such as WatchVideoPopOpenMsg is
        // recorded but unanswered, and the queue waits there.
        controller.factories.add(new HomePagePreRequestBzHandle());
        BzTestEnv.uiManager().openPage("首页");

        // Sort order 1, 2, 3; the gain-withdraw pop waits an hour between shows, the video pop not at all.
        PopFactoryConfig popFactoryConfig = Factoray.getInstance().getModel("PopFactoryConfig");
        // newPeopleWithdrawPop has isHomePageRecommend false, and its monitor is absent from the
        // full trace in the first test.
        popFactoryConfig.jsonToObj("{\"PopFactoryConfig\":[{"
                + "\"pullActive\":[{\"sort\":\"3\",\"isHomePageRecommend\":\"true\"}],"
                + "\"gainTenMoneyPop\":[{\"sort\":\"2\",\"isHomePageRecommend\":\"true\",\"intervalTime\":\"3600\"}],"
                + "\"watchVideoMoneyPop\":[{\"sort\":\"1\",\"isHomePageRecommend\":\"true\",\"intervalTime\":\"0\"}],"
                + "\"newPeopleWithdrawPop\":[{\"sort\":\"0\",\"isHomePageRecommend\":\"false\"}]}]}");
        // Shared model; showSucHandle records a show, which then counts against that pop's
        // intervalTime.
        popIntervalRecord = Factoray.getInstance().getModel("PopIntervalRecord");
    }

    @Test
    public void queueRunsInSortOrderAndSkipsAMonitorThatFindsNothing() {
        // The gain-withdraw pop was just shown, so its monitor must find nothing to show.
        popIntervalRecord.showSucHandle(GainTenMoneyPop.class);

        BzTestEnv.send("HomePageRequsetStartMsg", "", "");
        assertTrue(controller.delivered.contains("WatchVideoPopOpenMsg|"));
        // The pull-active monitor's message is what shows that the whole queue did not run at
        // once.
        assertFalse("only the first monitor runs", controller.delivered.contains("TaskCanPlayPageMsg|" + HomeMonitorFlag.Home_MonitorLaHuoPopHandle));

        // The video pop reports it will not open: the next monitor (gain-withdraw) finds nothing
        // and passes on at once to the pull-active monitor.
        controller.clear();
        // The parameter names the monitor that reports, so the handler knows where in the queue to
        // continue.
        BzTestEnv.send("WatchVideoPopNoOpenMsg", "", HomeMonitorFlag.Home_MonitorWatchVideoActivityPopHandle);
        // Trace: the report becomes MonitorPopNoOpenMsgHandle for the video monitor, and
        // MonitorApplicationStart starts gain-withdraw. That monitor is inside its 3600 s and
        // reports no-open itself, with no pop message. The next start reaches pull-active, whose
        // unanswered TaskCanPlayPageMsg ends the list.
        assertEquals(List.of(
                "WatchVideoPopNoOpenMsg|",
                "MonitorPopNoOpenMsgHandle|" + HomeMonitorFlag.Home_MonitorWatchVideoActivityPopHandle,
                "MonitorApplicationStart|",
                "MonitorPopNoOpenMsgHandle|" + HomeMonitorFlag.Home_MonitorGainWithdrawPopHandle,
                "MonitorApplicationStart|",
                "TaskCanPlayPageMsg|" + HomeMonitorFlag.Home_MonitorLaHuoPopHandle), controller.delivered);
        // Nothing in this run leads to ActivityPageSyncMsg.
        assertFalse(controller.delivered.contains("ActivityPageSyncMsg|"));
    }

    @Test
    public void newPeoplePopOpensAtItsPlaceAndClosedUnwatchedLetsTheQueueGoOnWithoutReopening() {
        // Interval 0: only its being closed keeps it from opening again at the next start.
        Factoray.getInstance().<PopFactoryConfig>getModel("PopFactoryConfig").jsonToObj("{\"PopFactoryConfig\":[{"
                + "\"newPeopleWithdrawPop\":[{\"sort\":\"1\",\"isHomePageRecommend\":\"true\",\"intervalTime\":\"0\"}],"
                + "\"pullActive\":[{\"sort\":\"2\",\"isHomePageRecommend\":\"true\"}]}]}");
        Factoray.getInstance().<NewPeopleVideoConfig>getModel("NewPeopleVideoConfig").setOpenActivity(true);
        // The new-people factory and reward component are needed for that pop to open and to
        // handle its close button.
        controller.factories.add(new NewPeopleBzFactory());
        controller.components.add(new NewPeopleVideoActivityGetRewardComponent());
        String pullActive = "TaskCanPlayPageMsg|" + HomeMonitorFlag.Home_MonitorLaHuoPopHandle;

        BzTestEnv.send("HomePageRequsetStartMsg", "", "");
        // The current view moves off "首页", so a popup is open and the queue holds before
        // pull-active.
        assertEquals("首页-副本", BzTestEnv.uiManager().getCurrentView());
        assertFalse(controller.delivered.contains(pullActive));

        // Closed unwatched: no reward, the next monitor runs; the start as the home page comes back does not reopen it.
        BzTestEnv.send("MSG_CLICK", "新人看视频弹窗-关闭按钮", "");
        assertTrue(controller.delivered.contains(pullActive));
        assertFalse(controller.delivered.contains("OpenGeneralGetRewardPop|"));
        controller.clear();
        BzTestEnv.send("HomePageRequsetStartMsg", "", "");
        // The second start reaches pull-active and the view stays "首页", so the new-people pop was
        // skipped although its interval is 0.
        assertTrue(controller.delivered.contains(pullActive));
        assertEquals("首页", BzTestEnv.uiManager().getCurrentView());
    }

    @Test
    public void popIntervalRuleUsesEachPopsConfiguredInterval() {
        // No show has been recorded, so every interval counts as passed.
        assertTrue("never shown", popIntervalRecord.isCanShow(GainTenMoneyPop.class));

        popIntervalRecord.showSucHandle(GainTenMoneyPop.class);
        popIntervalRecord.showSucHandle(WatchVideoMoneyPop.class);

        // The two stamps are taken back to back, so the 3600 s from the config cannot have passed;
        // the video pop's 0 s always has.
        assertFalse("inside its 3600 s interval", popIntervalRecord.isCanShow(GainTenMoneyPop.class));
        assertTrue("interval 0 allows the next show", popIntervalRecord.isCanShow(WatchVideoMoneyPop.class));
    }
}
