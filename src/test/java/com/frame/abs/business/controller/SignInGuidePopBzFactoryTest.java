/*
 * Drives the tourist step of the start and the home sign-in guide, with TouristModeBzHandle and
 * SignInGuidePopBzFactory as factories and TouristSignInHandle as a component. TestRegedit makes
 * the guide's download a recorded request that tests answer through guideDataReply or a failure
 * message. Each test sets the tourist switch in PopFactoryConfig and the login token in
 * PersonInfoRecord, runs the step, then injects replies and clicks. StartModuleCompleteMsg in the
 * delivered list marks the step as finished.
 */
package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.signInGuidePop.SignInGuidePopBzFactory;
import com.frame.abs.business.controller.startModule.helper.component.StartBusinessHandleBase;
import com.frame.abs.business.controller.startModule.helper.component.TouristSignInHandle;
import com.frame.abs.business.controller.tourist.TouristModeBzHandle;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInGuidePop.SignInGuideData;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tourist gate of the start (TouristSignInHandle → tourist page → sign-in guide popup →
 * TouristSigninPopCompleteMsg) and the home sign-in guide, through the real factories.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInGuidePopBzFactoryTest {

    private BzTestEnv.Controller controller;
    private TouristSignInHandle step;
    private BzTestEnv.RecordingSyncTool syncTool;
    private UIManager uiManager;

    @Before
    public void setUp() throws Exception {
        controller = BzTestEnv.setUp(new BzTestEnv.TestRegedit());
        step = new TouristSignInHandle(StartBusinessHandleBase.StartMode.SERIES);
        controller.factories.add(new TouristModeBzHandle());
        controller.factories.add(new SignInGuidePopBzFactory());
        // The step is also a component, so the bus messages it waits for, such as
        // TouristSigninPopCompleteMsg, reach it after the factories.
        controller.components.add(step);
        uiManager = BzTestEnv.uiManager();
        // This cast holds only because setUp used TestRegedit.
        syncTool = (BzTestEnv.RecordingSyncTool) Factoray.getInstance().getTool("DataSyncTool");
    }

    private void touristSignIn(boolean open) {
        PopFactoryConfig popFactoryConfig = Factoray.getInstance().getModel("PopFactoryConfig");
        // The boolean is written as "true" or "false" into the config JSON.
        popFactoryConfig.jsonToObj("{\"PopFactoryConfig\":[{\"signInDetection\":[{\"isOpenTouristSignIn\":\"" + open + "\"}]}]}");
    }

    private void startStep() {
        step.startExecute();
        // Idling runs whatever startExecute posted before the test asserts.
        BzTestEnv.idle();
    }

    private void guideDataReply(int needVideoNum) {
        SignInGuideData data = Factoray.getInstance().getModel("SignInGuideData");
        // needVideoNum 0 lets a click finish the guide at once, while 1 makes the click start a
        // reward video first, as the home test shows.
        data.jsonToObj(BzTestEnv.returnData("{\"money\":\"0.3\",\"videoDes\":\"看视频签到\",\"needVideoNum\":\"" + needVideoNum + "\"}"));
        BzTestEnv.downloaded("SignInGuidePopComponent");
    }

    @Test
    public void switchedOffOrLoggedInPassesAtOnce() {
        touristSignIn(false);
        startStep();
        assertTrue(controller.delivered.contains("StartModuleCompleteMsg|"));
        assertFalse(controller.delivered.contains("TouristPageOpenMsg|"));

        controller.clear();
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
        // The guide's data is requested with no "type", hence "null" at the end.
        assertTrue(syncTool.requests.contains("SignInGuideData|SignInGuidePopComponent|null"));
        // The step has not finished, because it waits for the popup.
        assertFalse("waits for the popup", controller.delivered.contains("StartModuleCompleteMsg|"));

        guideDataReply(0);
        assertTrue(uiManager.isPageIn("7.0签到引导弹窗"));

        BzTestEnv.send("MSG_CLICK", "签到引导弹窗内容层-引导图", null);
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
        // A failed download for the guide's card must still complete the step rather than leave
        // the start waiting.
        BzTestEnv.send("DataSynchronizerDowloadFail", "SignInGuidePopComponent", "");
        assertTrue(controller.delivered.contains("TouristSigninPopCompleteMsg|"));
        assertTrue(controller.delivered.contains("StartModuleCompleteMsg|"));
    }

    @Test
    public void homeGuideWatchesVideosThenOpensSignIn() {
        // The monitor flag is sent as both id and data; the last test checks that the flag comes
        // back with the no-open reply.
        BzTestEnv.send("OpenSignInGuidePopMsg", "Home_MonitorSignInPopHandle", "Home_MonitorSignInPopHandle");
        guideDataReply(1);
        assertTrue(uiManager.isPageIn("7.0签到引导弹窗"));

        BzTestEnv.send("MSG_CLICK", "签到引导弹窗内容层-引导图", null);
        assertTrue(controller.delivered.contains("StartGeneralWatchRewardVideoMsg|"));
        // Opening sign-in waits for the video to complete.
        assertFalse(controller.delivered.contains("V7SignInMsgPageOpen|V7SignInPageId"));

        // The video's completion is addressed to the guide's card, which is what lets sign-in open
        // and closes the popup.
        BzTestEnv.send("GeneralWatchRewardVideoCompleteMsg", "SignInGuidePopComponent", "");
        assertTrue(controller.delivered.contains("V7SignInMsgPageOpen|V7SignInPageId"));
        assertFalse(uiManager.isPageIn("7.0签到引导弹窗"));
    }

    @Test
    public void homeGuideStaysShutOnceSignedInToday() {
        SignInGroup group = Factoray.getInstance().getModel("SignInGroup");
        // Marks today as signed in, so the guide should refuse before requesting any data.
        group.setTodaySignIn(1);
        BzTestEnv.send("OpenSignInGuidePopMsg", "Home_MonitorSignInPopHandle", "Home_MonitorSignInPopHandle");
        assertTrue(controller.delivered.contains("SigninGuidePopNoOpenMsg|"));
        // The flag comes back as the data of SigninGuidePopNoOpenMsg, which names the monitor that
        // found nothing.
        assertEquals("Home_MonitorSignInPopHandle", controller.data.get(controller.delivered.indexOf("SigninGuidePopNoOpenMsg|")));
        assertFalse(syncTool.requests.contains("SignInGuideData|SignInGuidePopComponent|null"));
    }
}
