package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.signInPage.V7SignInPageBzHandle;
import com.frame.abs.business.model.signInData.GetSignInObjGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.register.msgMacro.MsgMacroManageOne;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The sign-in page driven through the bus into the real V7SignInPageBzHandle: the day rule (sign in
 * once a day), the reward popup, and the extra reward behind the enlarged red packet (once).
 * Server requests are recorded instead of sent; replies are fed back as the synchronizer sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class V7SignInPageBzHandleTest {

    private BzTestEnv.Controller controller;
    private BzTestEnv.RecordingSyncTool syncTool;
    private UIManager uiManager;

    @Before
    public void setUp() throws Exception {
        controller = BzTestEnv.setUp(new BzTestEnv.TestRegedit());
        controller.factories.add(new V7SignInPageBzHandle());
        uiManager = BzTestEnv.uiManager();
        uiManager.openPage("首页");

        syncTool = (BzTestEnv.RecordingSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        ((UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo")).setUserMoney("1.00");
    }

    private static String day(long offsetMillis) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private void signInYesterdaysUser() {
        SignInGroup group = Factoray.getInstance().getModel("SignInGroup");
        group.jsonToObj(BzTestEnv.returnData("{\"groupKey\":\"normal\",\"signInDays\":\"1\",\"lastSignInDay\":\"" + day(-86400000L) + "\"}"));
        BzTestEnv.send("V7SignInMsgPageOpen", "V7SignInPageId", "");
        assertTrue(uiManager.isPageIn("签到页"));
        BzTestEnv.downloaded("V7SignInPageHandle");
        assertEquals("GetSignInObjGroupBonus|V7SignInHandle|signIn", syncTool.requests.get(syncTool.requests.size() - 1));

        GetSignInObjGroupBonus bonus = Factoray.getInstance().getModel("GetSignInObjGroupBonus");
        bonus.jsonToObj(BzTestEnv.returnData("{\"rewardMoney\":\"0.3\",\"signInDays\":\"2\",\"additionalMoney\":\"0.5\"}"));
        BzTestEnv.downloaded("V7SignInHandle");
    }

    @Test
    public void signsInOncePerDay() {
        signInYesterdaysUser();
        assertTrue("reward popup", uiManager.isPageIn("签到奖励弹窗"));
        assertTrue(((SignInGroup) Factoray.getInstance().getModel("SignInGroup")).isTodaySignIn());

        // Opened again the same day: the group sync completes, and no second sign-in is asked for.
        BzTestEnv.send("MSG_CLICK", "签到奖励弹窗-内容层-关闭按钮", null);
        BzTestEnv.send("V7SignInMsgPageOpen", "V7SignInPageId", "");
        BzTestEnv.downloaded("V7SignInPageHandle");
        assertTrue(controller.delivered.contains("V7SignInPageSyncCompleteMsg|V7SignInPageId"));
        assertEquals(1, syncTool.requests.stream().filter(r -> r.startsWith("GetSignInObjGroupBonus")).count());
    }

    @Test
    public void extraRewardShowsEnlargedRedPacketOnce() {
        signInYesterdaysUser();
        String card = MsgMacroManageOne.SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID;

        BzTestEnv.send("MSG_CLICK", "签到奖励弹窗-内容层-额外奖励按钮", null);
        assertFalse(uiManager.isPageIn("签到奖励弹窗"));
        assertTrue(controller.delivered.contains("StartGeneralWatchRewardVideoMsg|"));

        BzTestEnv.send("GeneralWatchRewardVideoCompleteMsg", card, "");
        assertEquals("additional_GetSignInObjGroupBonus|" + card + "|additional", syncTool.requests.get(syncTool.requests.size() - 1));
        GetSignInObjGroupBonus extra = Factoray.getInstance().getModel("additional_GetSignInObjGroupBonus");
        extra.jsonToObj(BzTestEnv.returnData("{\"rewardMoney\":\"0.5\"}"));
        BzTestEnv.downloaded(card);
        assertTrue("enlarged red packet", uiManager.isPageIn("签到放大红包弹窗"));

        // Claimed: a second claim starts no video.
        controller.clear();
        BzTestEnv.send(MsgMacroManageOne.SIGN_IN_OBJECTS_ADDITIONAL_REWARD_CLAIM_MESSAGE, card, "");
        assertFalse(controller.delivered.contains("StartGeneralWatchRewardVideoMsg|"));
    }
}
