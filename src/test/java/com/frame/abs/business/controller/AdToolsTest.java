/*
 * Tests drive the ad code through the message bus on a Robolectric runtime, with one fresh
 * recording controller per test. Each test seeds ad configuration into a model taken from
 * Factoray, then triggers the flow by sending a bus message or opening a page. It then checks
 * controller.delivered, a list of "MESSAGE|param" strings, for which messages arrived, how many
 * times and in what order. Old-style configuration goes through AdPositionManage.initAd, new-style
 * through AdManage.jsonToObject. Configuration must be loaded before the trigger, and
 * BzTestEnv.idle must run after opening a page so queued ad callbacks finish before the
 * assertions.
 */
package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.chatPage.helper.component.RedWatchVideoComponent;
import com.frame.abs.business.controller.general.component.GeneralRewardVideoVerifyComponent;
import com.frame.abs.business.model.adInterval.CodeAdIntervalDataManage;
import com.frame.abs.business.model.adInterval.CodeAdIntervalManage;
import com.frame.abs.business.tool.CodeAdIntervalVerify;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMRewardVideo;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid.ToBidRewardVideo;
import com.frame.abs.frame.iteration.tools.ad.AdManage;
import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both ad layers on the shipped UI file, driven through the bus: the real AdBussiness and the ad
 * components sit behind the recording controller.
 */
@RunWith(RobolectricTestRunner.class)
public class AdToolsTest {

    /**
     * Records every message routed through the bus, so assertions can use indexOf for ordering and
     * Collections.frequency for counts.
     */
    private BzTestEnv.Controller controller;
    private UIManager uiManager;

    @Before
    public void setUp() throws Exception {
        // The factory and the two components are added before any test sends a message, so bus
        // traffic reaches the real ad handlers rather than only being recorded.
        controller = BzTestEnv.setUp();
        controller.factories.add(new AdBussiness());
        controller.components.add(new GeneralRewardVideoVerifyComponent());
        controller.components.add(new RedWatchVideoComponent());
        uiManager = BzTestEnv.uiManager();
    }

    /**
     * Wraps the raw comma-joined entries as {"adConfigType":n,"adRetryCode":n,"adList":[...]} and
     * loads them into the shared AdPositionManage. It returns that model so a test can change
     * individual ad tools afterwards.
     */
    private AdPositionManage initOldConfig(String adList, int configType, int retryCode) {
        AdPositionManage manage = Factoray.getInstance().getModel("AdPositionManage");
        manage.initAd("{\"adConfigType\":" + configType + ",\"adRetryCode\":" + retryCode + ",\"adList\":[" + adList + "]}");
        return manage;
    }

    /**
     * Builds one old-format ad entry; the key spellings adPositinName and bussinessName are passed
     * to initAd exactly as written here.
     */
    private static String oldAd(String position, String business, String type, String codeId) {
        return "{\"adPositinName\":\"" + position + "\",\"bussinessName\":\"" + business + "\",\"adType\":\"" + type
                + "\",\"codeId\":\"" + codeId + "\",\"appId\":\"app\",\"url\":\"http://127.0.0.1:1/ad\"}";
    }

    @Test
    public void rewardVideoThroughToBidAndGroMoreRewardsBeforeClose() {
        // Two positions with one rewarded-video entry each, one per vendor, using config type 0
        // and retry code 0.
        initOldConfig(oldAd("看视频广告08", "ToBid", "rewardVideo", "tb-reward") + ","
                + oldAd("看视频广告07", "GroMore", "rewardVideo", "gm-reward"), 0, 0);
        // AD_INIT is sent before any page opens; the assertion expects its completion with an
        // empty parameter.
        BzTestEnv.send("AD_INIT", "", "");
        assertTrue(controller.delivered.contains("AD_INIT_COMPLETE|"));

        uiManager.openPage("看视频广告08");
        // Drains the queued load and show callbacks for the first position before the second page
        // opens.
        BzTestEnv.idle();
        uiManager.openPage("看视频广告07");
        BzTestEnv.idle();
        for (String position : new String[]{"看视频广告08", "看视频广告07"}) {
            int reward = controller.delivered.indexOf("AD_REWARD|" + position);
            // indexOf returns -1 for a missing message, so this fails if the reward never arrived
            // or if the close came at or before it.
            assertTrue(position, reward >= 0 && controller.delivered.indexOf("AD_CLOSE|" + position) > reward);
        }
    }

    @Test
    public void failedLoadsFallBackUntilTheConfiguredRetryCountIsSpent() {
        // No AD_INIT: no SDK is initialised, so every load of the random-order position fails.
        initOldConfig(oldAd("看视频广告08", "ToBid", "rewardVideo", "a") + ","
                + oldAd("看视频广告08", "ToBid", "rewardVideo", "b"), 1, 2);
        uiManager.openPage("看视频广告08");
        BzTestEnv.idle();
        // With adRetryCode 2 the test expects three load failures for the position, one more than
        // the retry code, followed by a single give-up message.
        assertEquals(3, Collections.frequency(controller.delivered, "AD_LOAD_FAIL|看视频广告08"));
        assertEquals(1, Collections.frequency(controller.delivered, "AD_FAIL_SHOW_MANY|看视频广告08"));
    }

    @Test
    public void orderedPositionWhoseFirstAdFailsShowsItsSecond() {
        AdPositionManage manage = initOldConfig(oldAd("看视频广告08", "ToBid", "rewardVideo", "a") + ","
                + oldAd("看视频广告08", "ToBid", "rewardVideo", "b"), 0, 0);
        BzTestEnv.send("AD_INIT", "", "");
        // The flag is cleared after AD_INIT has run, so only the first tool is treated as
        // uninitialised while the second can still load.
        manage.findAdList("看视频广告08").get(0).setInitSuc(false);
        uiManager.openPage("看视频广告08");
        BzTestEnv.idle();
        // Config type 0 moves on to the next entry after one failure, so there is one failure, no
        // give-up message, and a normal close from the second ad.
        assertEquals(1, Collections.frequency(controller.delivered, "AD_LOAD_FAIL|看视频广告08"));
        assertFalse(controller.delivered.contains("AD_FAIL_SHOW_MANY|看视频广告08"));
        assertTrue(controller.delivered.contains("AD_CLOSE|看视频广告08"));
    }

    @Test
    public void configKeepsSupportedEntriesByPositionAndReplacesTheOldConfig() {
        // A has a ToBid and a GroMore rewarded video, B is a Web banner with an empty codeId, C
        // uses the vendor Other, and D is a ToBid draw ad. Only A and B are expected to survive.
        AdPositionManage manage = initOldConfig(oldAd("A", "ToBid", "rewardVideo", "1") + ","
                + oldAd("A", "GroMore", "rewardVideo", "2") + "," + oldAd("B", "Web", "banner", "")
                + "," + oldAd("C", "Other", "rewardVideo", "3") + "," + oldAd("D", "ToBid", "draw", "4"), 0, 0);
        List<AdBaseTool> a = manage.findAdList("A");
        assertEquals(2, a.size());
        assertTrue(a.get(0) instanceof ToBidRewardVideo);
        assertTrue(a.get(1) instanceof GMRewardVideo);
        assertNull(manage.findAdList("C"));
        assertNull(manage.findAdList("D"));
        // The expected key list follows the order in which each vendor first appears, so the
        // assertion depends on the map keeping insertion order.
        assertEquals(Arrays.asList("ToBid", "GroMore", "Web"), new ArrayList<>(manage.getAdTypeMap().keySet()));

        // Loading a config without adConfigType or adRetryCode must discard everything from the
        // earlier load: A disappears and only the Web type remains.
        manage.initAd("{\"adList\":[" + oldAd("B", "Web", "banner", "") + "]}");
        assertNull(manage.findAdList("A"));
        assertEquals(1, manage.getAdTypeMap().size());
    }

    @Test
    public void rewardVideoOnTheWithdrawPageCompletesOnceAfterEveryAdOfTheRound() {
        AdManage adManage = Factoray.getInstance().getModel("AdManage");
        // One uiCode with requestMode 1 and two rewarded entries (adType 2) sorted 0 and 1.
        adManage.jsonToObject("{\"AdManage\":[{\"adRequestManage\":[{\"uiCode\":\"激励视频1\",\"requestMode\":1,\"adList\":["
                + "{\"placementId\":\"p1\",\"adType\":2,\"adVendor\":0,\"adSort\":0},"
                + "{\"placementId\":\"p2\",\"adType\":2,\"adVendor\":0,\"adSort\":1}]}]}]}");
        HashMap<String, String> param = new HashMap<>();
        // idCard names the caller, and the completion message carries it back as its parameter.
        param.put("idCard", "WithdrawCaller");
        param.put("adCode", "激励视频1");
        BzTestEnv.send("StartGeneralWatchRewardVideoMsg", "", param);
        // The count of one means completion is sent once for the round, not once per ad.
        assertEquals(1, Collections.frequency(controller.delivered, "GeneralWatchRewardVideoCompleteMsg|WithdrawCaller"));
    }

    @Test
    public void chatInterstitialWithoutRewardCompletesOnClose() {
        AdManage adManage = Factoray.getInstance().getModel("AdManage");
        // GroupAdCodeRecord names the reward and screen codes; the code sent next is the screen
        // code, backed by a single adType 1 entry.
        adManage.jsonToObject("{\"GroupAdCodeRecord\":[{\"rewardAdList\":\"激励视频1\",\"infoAdList\":\"\",\"screenAdList\":\"插屏广告3\"}],"
                + "\"AdManage\":[{\"adRequestManage\":[{\"uiCode\":\"插屏广告3\",\"requestMode\":0,\"adList\":["
                + "{\"placementId\":\"p3\",\"adType\":1}]}]}]}");
        BzTestEnv.send("RedMsgStartWatchMsg", "", "插屏广告3");
        assertEquals(1, Collections.frequency(controller.delivered, "RedMsgWatchCompleteMsg|"));
        assertTrue(controller.delivered.contains("MsgResumeShowMsg|"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chatRewardVideoClosedBeforeItsRewardResumesTheMessagesWithoutAClaim() throws Exception {
        AdManage adManage = Factoray.getInstance().getModel("AdManage");
        adManage.jsonToObject("{\"GroupAdCodeRecord\":[{\"rewardAdList\":\"激励视频1\",\"infoAdList\":\"\",\"screenAdList\":\"插屏广告3\"}]}");
        // The video shows and the user closes it before its reward arrives.
        AdRequestManageBase closedEarly = new AdRequestManageBase() {
            @Override
            public void loadAndShowAd(UIBaseView toControl, OnAdListener listener) {
                listener.adShowSuccess(null);
                listener.adClose(null);
            }
        };
        // Gives the stub the same uiCode configuration it replaces.
        closedEarly.jsonObjToObj(new JSONObject("{\"uiCode\":\"激励视频1\",\"requestMode\":0,\"adList\":[{\"placementId\":\"p1\",\"adType\":2}]}"));
        // AdManage keeps its request managers in a private map keyed by uiCode; overwriting the
        // entry for 激励视频1 makes the chat flow use the stub.
        Field adList = AdManage.class.getDeclaredField("adList");
        adList.setAccessible(true);
        ((Map<String, AdRequestManageBase>) adList.get(adManage)).put("激励视频1", closedEarly);
        BzTestEnv.send("RedMsgStartWatchMsg", "", "激励视频1");
        // Without a reward no completion is sent, but message display still resumes.
        assertFalse(controller.delivered.contains("RedMsgWatchCompleteMsg|"));
        assertTrue(controller.delivered.contains("MsgResumeShowMsg|"));
    }

    @Test
    public void codeAdIntervalWaitsTheIntervalOfTheCurrentIndex() {
        // The check reads the interval list from CodeAdIntervalManage and the last show time from
        // CodeAdIntervalDataManage, so all three are taken from Factoray.
        CodeAdIntervalVerify verify = Factoray.getInstance().getTool("CodeAdIntervalVerify");
        CodeAdIntervalDataManage data = Factoray.getInstance().getModel(CodeAdIntervalDataManage.objKey);
        CodeAdIntervalManage manage = Factoray.getInstance().getModel("CodeAdIntervalManage");
        manage.jsonToObj("{\"CodeAdInterval\":[{\"adCode\":\"X\",\"adInterval\":[0,100]}]}");

        assertTrue(verify.isCanShow("Y"));      // no interval configured
        assertTrue(verify.isCanShow("X"));      // never shown
        data.setLastShowTime("X");              // next wait: index 1 = 100 s
        assertFalse(verify.isCanShow("X"));
        data.setLastShowTime("X");              // index wraps to 0 = 0 s
        assertTrue(verify.isCanShow("X"));
    }
}
