package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.chatPage.helper.component.RedWatchVideoComponent;
import com.frame.abs.business.controller.general.component.GeneralRewardVideoVerifyComponent;
import com.frame.abs.business.model.adInterval.CodeAdIntervalDataManage;
import com.frame.abs.business.model.adInterval.CodeAdIntervalManage;
import com.frame.abs.business.tool.CodeAdIntervalVerify;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMRewardVideo;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.ToBid.ToBidRewardVideo;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.ad.AdManage;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Both ad layers on the shipped UI file, driven through the bus: the real AdBussiness and the ad
 * components sit behind a controller that records every message the bus delivers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdToolsTest {

    /** Records each delivered message as "msg|id" and hands it to the ad business code. */
    static class RecordingController extends BusinessControllerBase {
        final List<String> got = new ArrayList<>();
        AdBussiness adBussiness;
        final GeneralRewardVideoVerifyComponent generalVideo = new GeneralRewardVideoVerifyComponent();
        final RedWatchVideoComponent redVideo = new RedWatchVideoComponent();

        @Override
        protected void receiveMsg(String id, String msg, Object data) {
            id = id == null ? "" : id;
            got.add(msg + "|" + id);
            if (!adBussiness.receiveMsg(id, msg, data) && !generalVideo.receiveMsg(id, msg, data)) {
                redVideo.receiveMsg(id, msg, data);
            }
        }
    }

    private RecordingController controller;
    private UIManager uiManager;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentTool.getInstance().init(activity);
        // PersonInfoRecord (the ad user id) reads softInfo.txt in the official dir.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "softInfo.txt"))) {
            out.write("{\"softId\":\"1\",\"versionId\":\"1\",\"doMain\":\"http://127.0.0.1:1\",\"requestDoMain\":\"http://127.0.0.1:1\",\"requestDoMain2\":\"http://127.0.0.1:1\"}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        File u = new File(EnvironmentTool.getInstance().getOfficialDir(), "u");
        Files.copy(new File("003_tools/src/main/assets/u").toPath(), u.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Factoray.getInstance().init(new BussinessRegedit(), FactoryUI.getInstance(), new MessageManager());
        UIConfigManager config = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
        config.setFilePath(u.getPath());
        assertTrue(config.init());
        uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);

        controller = new RecordingController();
        controller.adBussiness = new AdBussiness();
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, controller);
    }

    private void deliver() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String msg, Object data) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, "", "", data);
        deliver();
    }

    private AdPositionManage initOldConfig(String adList, int configType, int retryCode) {
        AdPositionManage manage = Factoray.getInstance().getModel("AdPositionManage");
        manage.initAd("{\"adConfigType\":" + configType + ",\"adRetryCode\":" + retryCode + ",\"adList\":[" + adList + "]}");
        return manage;
    }

    private static String oldAd(String position, String business, String type, String codeId) {
        return "{\"adPositinName\":\"" + position + "\",\"bussinessName\":\"" + business + "\",\"adType\":\"" + type
                + "\",\"codeId\":\"" + codeId + "\",\"appId\":\"app\",\"url\":\"http://127.0.0.1:1/ad\"}";
    }

    @Test
    public void rewardVideoThroughToBidAndGroMoreRewardsBeforeClose() {
        initOldConfig(oldAd("看视频广告08", "ToBid", "rewardVideo", "tb-reward") + ","
                + oldAd("看视频广告07", "GroMore", "rewardVideo", "gm-reward"), 0, 0);
        send("AD_INIT", "");
        assertTrue(controller.got.contains("AD_INIT_COMPLETE|"));

        uiManager.openPage("看视频广告08");
        deliver();
        uiManager.openPage("看视频广告07");
        deliver();
        for (String position : new String[]{"看视频广告08", "看视频广告07"}) {
            int reward = controller.got.indexOf("AD_REWARD|" + position);
            assertTrue(position, reward >= 0 && controller.got.indexOf("AD_CLOSE|" + position) > reward);
        }
    }

    @Test
    public void failedLoadsFallBackUntilTheConfiguredRetryCountIsSpent() {
        // No AD_INIT: no SDK is initialised, so every load of the random-order position fails.
        initOldConfig(oldAd("看视频广告08", "ToBid", "rewardVideo", "a") + ","
                + oldAd("看视频广告08", "ToBid", "rewardVideo", "b"), 1, 2);
        uiManager.openPage("看视频广告08");
        deliver();
        assertEquals(3, Collections.frequency(controller.got, "AD_LOAD_FAIL|看视频广告08"));
        assertEquals(1, Collections.frequency(controller.got, "AD_FAIL_SHOW_MANY|看视频广告08"));
    }

    @Test
    public void configKeepsSupportedEntriesByPositionAndReplacesTheOldConfig() {
        AdPositionManage manage = initOldConfig(oldAd("A", "ToBid", "rewardVideo", "1") + ","
                + oldAd("A", "GroMore", "rewardVideo", "2") + "," + oldAd("B", "Web", "banner", "")
                + "," + oldAd("C", "Other", "rewardVideo", "3") + "," + oldAd("D", "ToBid", "draw", "4"), 0, 0);
        List<AdBaseTool> a = manage.findAdList("A");
        assertEquals(2, a.size());
        assertTrue(a.get(0) instanceof ToBidRewardVideo);
        assertTrue(a.get(1) instanceof GMRewardVideo);
        assertNull(manage.findAdList("C"));
        assertNull(manage.findAdList("D"));
        assertEquals(Arrays.asList("ToBid", "GroMore", "Web"), new ArrayList<>(manage.getAdTypeMap().keySet()));

        manage.initAd("{\"adList\":[" + oldAd("B", "Web", "banner", "") + "]}");
        assertNull(manage.findAdList("A"));
        assertEquals(1, manage.getAdTypeMap().size());
    }

    @Test
    public void rewardVideoOnTheWithdrawPageCompletesOnceAfterEveryAdOfTheRound() {
        AdManage adManage = Factoray.getInstance().getModel("AdManage");
        adManage.jsonToObject("{\"AdManage\":[{\"adRequestManage\":[{\"uiCode\":\"激励视频1\",\"requestMode\":1,\"adList\":["
                + "{\"placementId\":\"p1\",\"adType\":2,\"adVendor\":0,\"adSort\":0},"
                + "{\"placementId\":\"p2\",\"adType\":2,\"adVendor\":0,\"adSort\":1}]}]}]}");
        HashMap<String, String> param = new HashMap<>();
        param.put("idCard", "WithdrawCaller");
        param.put("adCode", "激励视频1");
        send("StartGeneralWatchRewardVideoMsg", param);
        assertEquals(1, Collections.frequency(controller.got, "GeneralWatchRewardVideoCompleteMsg|WithdrawCaller"));
    }

    @Test
    public void chatInterstitialWithoutRewardCompletesOnClose() {
        AdManage adManage = Factoray.getInstance().getModel("AdManage");
        adManage.jsonToObject("{\"GroupAdCodeRecord\":[{\"rewardAdList\":\"激励视频1\",\"infoAdList\":\"\",\"screenAdList\":\"插屏广告3\"}],"
                + "\"AdManage\":[{\"adRequestManage\":[{\"uiCode\":\"插屏广告3\",\"requestMode\":0,\"adList\":["
                + "{\"placementId\":\"p3\",\"adType\":1}]}]}]}");
        send("RedMsgStartWatchMsg", "插屏广告3");
        assertEquals(1, Collections.frequency(controller.got, "RedMsgWatchCompleteMsg|"));
        assertTrue(controller.got.contains("MsgResumeShowMsg|"));
    }

    @Test
    public void codeAdIntervalWaitsTheIntervalOfTheCurrentIndex() {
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
