/*
 * Tests WatchVideoMoneyPageHandle directly through its receiveMsg rather than the bus, with model
 * data loaded through TypeConversion as a download reply would. download builds three phases
 * needing 1, 2 and 3 videos, paying 0.1, 0.2 and 0.3, where only the third is closable, and sets
 * the close switch, closeNeedCount and count. Tests read isCanClose after each load, and
 * TestRegedit records the award uploads.
 */
package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.watchVideoGainMoney.helper.component.WatchVideoMoneyPageHandle;
import com.frame.abs.business.model.TypeConversion;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch videos for cash: the close rules of its popup and a claimed phase crediting the phase amount.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoGainMoneyTest {

    private WatchVideoMoneyPageHandle handle;
    private BzTestEnv.RecordingSyncTool sync;

    @Before
    public void setUp() throws Exception {
        BzTestEnv.setUp(new BzTestEnv.TestRegedit());
        sync = (BzTestEnv.RecordingSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        handle = new WatchVideoMoneyPageHandle();
    }

    /** Fills the model as the download reply does: three phases, the last one closable. */
    private void download(boolean isClose, int closeNeedCount, int count) throws Exception {
        JSONArray phases = new JSONArray()
                .put(new JSONObject().put("videoCount", "1").put("money", "0.1").put("showMoney", "0.1").put("isClose", false))
                .put(new JSONObject().put("videoCount", "2").put("money", "0.2").put("showMoney", "0.2").put("isClose", false))
                .put(new JSONObject().put("videoCount", "3").put("money", "0.3").put("showMoney", "0.3").put("isClose", true));
        // Derived fields follow count: count 2 gives canCompleteCount 1 and isTodayCanWatch true;
        // count 3 gives 0 and false.
        JSONObject info = new JSONObject().put("isClose", isClose).put("closeNeedCount", closeNeedCount)
                .put("count", count).put("canCompleteCount", 3 - count).put("isTodayCanWatch", count < 3)
                .put("closeButtonShowTime", "3").put("upDesc", "观看number个视频领取现金").put("viewButtonDesc", "看视频")
                .put("moneyPhaseTypeObjList", phases);
        TypeConversion typeConversion = Factoray.getInstance().getTool("TypeConversion");
        // Each call loads new data before the next isCanClose check, so a test can step through
        // several counts.
        typeConversion.startDownloadConversion("WatchVideoGainMoney",
                new JSONObject().put("returnData", info.toString()).toString());
    }

    @Test
    public void closeSwitchWaitsForAClosablePhaseOrTheLastPhase() throws Exception {
        // Switch on: count 0 cannot close; count 2, where the closable third phase is next, can;
        // count 3, with all phases done, can too.
        download(true, 0, 0);
        assertFalse(handle.isCanClose());
        download(true, 0, 2);
        assertTrue(handle.isCanClose());
        download(true, 0, 3);
        assertTrue(handle.isCanClose());
    }

    @Test
    public void withoutTheSwitchEnoughPhasesMustBeDone() throws Exception {
        // Switch off with closeNeedCount 2: count 1 is one short, and count 2 allows closing.
        download(false, 2, 1);
        assertFalse(handle.isCanClose());
        download(false, 2, 2);
        assertTrue(handle.isCanClose());
    }

    @Test
    public void claimedPhaseCreditsItsAmountAndThenAllowsClosing() throws Exception {
        // closeNeedCount -1 with count 0: closing depends on the claim below.
        download(false, -1, 0);
        UserAccountInfo account = Factoray.getInstance().getModel("UserAccountInfo");
        account.setUserMoney("1");
        // The gold-fetch completion opens the reward popup, starting from a balance of 1.
        handle.receiveMsg("", "GetUserGoldCompletMsg", "");
        BzTestEnv.idle();
        assertTrue(BzTestEnv.uiManager().isPageIn("看视频奖励弹窗"));
        assertFalse(handle.isCanClose());

        // The success reply for the award card credits the first phase: 1 + 0.1 = 1.1.
        handle.receiveMsg("WatchVideoMoneyPageHandleAwardSyncIdCard", "DataSynchronizerUpload", BzTestEnv.ok());
        BzTestEnv.idle();

        // The balance is a string, so it is compared as a float within 0.001.
        assertEquals(1.1f, Float.parseFloat(account.getUserMoney()), 0.001f);
        assertTrue(handle.isCanClose());
    }

    @Test
    public void tapWhileTheAwardUploadsSendsNoSecondAward() throws Exception {
        download(false, -1, 0);
        handle.receiveMsg("", "GetUserGoldCompletMsg", "");
        // The phase's one video done: its award goes up at once; the user taps 立即领取 before it answers.
        handle.receiveMsg("", "GeneralWatchRewardVideoCompleteMsg", "");
        handle.receiveMsg("看视频奖励弹窗-内容层-开始层-立即领取按钮", "MSG_CLICK", null);
        // Exactly one request carries the award card; the failure message prints every recorded
        // request.
        assertEquals(sync.requests.toString(), 1,
                sync.requests.stream().filter(r -> r.contains("|WatchVideoMoneyPageHandleAwardSyncIdCard|")).count());
    }
}
