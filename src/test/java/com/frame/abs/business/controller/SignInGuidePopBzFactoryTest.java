package com.frame.abs.business.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.frame.abs.business.controller.V7SignInPageBzHandleTest.RecordingSyncTool;
import com.frame.abs.business.controller.V7SignInPageBzHandleTest.TestRegedit;
import com.frame.abs.business.controller.signInGuidePop.SignInGuidePopBzFactory;
import com.frame.abs.business.controller.startModule.helper.component.StartBusinessHandleBase;
import com.frame.abs.business.controller.startModule.helper.component.TouristSignInHandle;
import com.frame.abs.business.controller.tourist.TouristModeBzHandle;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInGuidePop.SignInGuideData;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The tourist gate of the start (TouristSignInHandle → tourist page → sign-in guide popup →
 * TouristSigninPopCompleteMsg) and the home sign-in guide, through the real factories.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInGuidePopBzFactoryTest {

    static class RecordingController extends BusinessControllerBase {
        final TouristModeBzHandle tourist = new TouristModeBzHandle();
        final SignInGuidePopBzFactory guide = new SignInGuidePopBzFactory();
        final TouristSignInHandle step = new TouristSignInHandle(StartBusinessHandleBase.StartMode.SERIES);
        final List<String> delivered = new ArrayList<>();

        @Override
        protected void receiveMsg(String id, String msg, Object data) {
            delivered.add(msg + "|" + id + (data instanceof String && !((String) data).isEmpty() ? "|" + data : ""));
            id = id == null ? "" : id;
            if (!tourist.receiveMsg(id, msg, data) && !guide.receiveMsg(id, msg, data)) {
                step.receiveMsg(id, msg, data);
            }
        }
    }

    private RecordingController controller;
    private RecordingSyncTool syncTool;
    private UIManager uiManager;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentTool.getInstance().init(activity);
        Files.write(new File(activity.getFilesDir(), "softInfo.txt").toPath(),
                ("{\"softId\":\"1\",\"versionId\":\"1\",\"doMain\":\"http://127.0.0.1:1\","
                        + "\"requestDoMain\":\"http://127.0.0.1:1\",\"requestDoMain2\":\"http://127.0.0.1:1\"}")
                        .getBytes(StandardCharsets.UTF_8));
        FactoryUI ui = FactoryUI.getInstance();
        Factoray.getInstance().init(new TestRegedit(), ui, new MessageManager());
        V7SignInPageBzHandleTest.loadUi(activity, ui);
        uiManager = (UIManager) ui.getBussiness(UIKeyDefine.UIManager);
        uiManager.closeAll();

        syncTool = (RecordingSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        controller = new RecordingController();
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, controller);
    }

    private void touristSignIn(boolean open) {
        PopFactoryConfig popFactoryConfig = Factoray.getInstance().getModel("PopFactoryConfig");
        popFactoryConfig.jsonToObj("{\"PopFactoryConfig\":[{\"signInDetection\":[{\"isOpenTouristSignIn\":\"" + open + "\"}]}]}");
    }

    private void send(String msg, String id, Object data) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", data);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void startStep() {
        controller.step.startExecute();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void guideDataReply(int needVideoNum) {
        SignInGuideData data = Factoray.getInstance().getModel("SignInGuideData");
        data.jsonToObj("{\"returnData\":" + JSONObject.quote("{\"money\":\"0.3\",\"videoDes\":\"看视频签到\",\"needVideoNum\":\"" + needVideoNum + "\"}") + "}");
        HashMap<String, String> map = new HashMap<>();
        map.put("errCode", "10000");
        map.put("errMsg", "");
        send("DataSynchronizerDowload", "SignInGuidePopComponent", map);
    }

    @Test
    public void switchedOffOrLoggedInPassesAtOnce() {
        touristSignIn(false);
        startStep();
        assertTrue(controller.delivered.contains("StartModuleCompleteMsg|"));
        assertFalse(controller.delivered.contains("TouristPageOpenMsg|"));

        controller.delivered.clear();
        touristSignIn(true);
        ((PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord")).setLoginToken("token");
        startStep();
        assertTrue(controller.delivered.contains("StartModuleCompleteMsg|"));
        assertFalse(controller.delivered.contains("TouristPageOpenMsg|"));
    }

    @Test
    public void touristSeesGuideAndStartGoesOnAfterTheButton() {
        touristSignIn(true);
        ((PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord")).setLoginToken("");
        startStep();
        assertTrue(uiManager.isPageIn("首页-副本"));
        assertTrue(syncTool.requests.contains("SignInGuideData|SignInGuidePopComponent|null"));
        assertFalse("waits for the popup", controller.delivered.contains("StartModuleCompleteMsg|"));

        guideDataReply(0);
        assertTrue(uiManager.isPageIn("7.0签到引导弹窗"));

        send("MSG_CLICK", "签到引导弹窗内容层-引导图", null);
        assertTrue(controller.delivered.contains("TouristSigninPopCompleteMsg|"));
        assertTrue(controller.delivered.contains("StartModuleCompleteMsg|"));
        assertFalse("the step backs the popup out", uiManager.isPageIn("7.0签到引导弹窗"));
        assertTrue(uiManager.isPageIn("首页-副本"));
    }

    @Test
    public void touristStartGoesOnWhenTheGuideCannotLoad() {
        touristSignIn(true);
        ((PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord")).setLoginToken("");
        startStep();
        send("DataSynchronizerDowloadFail", "SignInGuidePopComponent", "");
        assertTrue(controller.delivered.contains("TouristSigninPopCompleteMsg|"));
        assertTrue(controller.delivered.contains("StartModuleCompleteMsg|"));
    }

    @Test
    public void homeGuideWatchesVideosThenOpensSignIn() {
        send("OpenSignInGuidePopMsg", "Home_MonitorSignInPopHandle", "Home_MonitorSignInPopHandle");
        guideDataReply(1);
        assertTrue(uiManager.isPageIn("7.0签到引导弹窗"));

        send("MSG_CLICK", "签到引导弹窗内容层-引导图", null);
        assertTrue(controller.delivered.contains("StartGeneralWatchRewardVideoMsg|"));
        assertFalse(controller.delivered.contains("V7SignInMsgPageOpen|V7SignInPageId"));

        send("GeneralWatchRewardVideoCompleteMsg", "SignInGuidePopComponent", "");
        assertTrue(controller.delivered.contains("V7SignInMsgPageOpen|V7SignInPageId"));
        assertFalse(uiManager.isPageIn("7.0签到引导弹窗"));
    }

    @Test
    public void homeGuideStaysShutOnceSignedInToday() {
        SignInGroup group = Factoray.getInstance().getModel("SignInGroup");
        group.setTodaySignIn(1);
        send("OpenSignInGuidePopMsg", "Home_MonitorSignInPopHandle", "Home_MonitorSignInPopHandle");
        assertTrue(controller.delivered.contains("SigninGuidePopNoOpenMsg||Home_MonitorSignInPopHandle"));
        assertFalse(syncTool.requests.contains("SignInGuideData|SignInGuidePopComponent|null"));
    }
}
