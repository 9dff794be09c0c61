package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.signInPage.V7SignInPageBzHandle;
import com.frame.abs.business.model.signInData.GetSignInObjGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.register.msgMacro.MsgMacroManageOne;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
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
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The sign-in page driven through the bus into the real V7SignInPageBzHandle: the day rule (sign in
 * once a day), the reward popup, and the extra reward behind the enlarged red packet (once).
 * Server requests are recorded instead of sent; replies are fed back as the synchronizer sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class V7SignInPageBzHandleTest {

    /** Records each request as "modelKey|idCard|type" instead of sending it. */
    static class RecordingSyncTool extends DataSyncTool {
        final List<String> requests = new ArrayList<>();

        @Override
        public void startSync() {
            requests.add(syncModelKey + "|" + syncIdCard + "|" + syncMap.get("type"));
        }
    }

    static class TestRegedit extends BussinessRegedit {
        @Override
        public ToolsObjectBase registrationToolsObject(String key) {
            return key.equals("DataSyncTool") ? new RecordingSyncTool() : super.registrationToolsObject(key);
        }
    }

    static class RecordingController extends BusinessControllerBase {
        final V7SignInPageBzHandle factory = new V7SignInPageBzHandle();
        final List<String> delivered = new ArrayList<>();

        @Override
        protected void receiveMsg(String id, String msg, Object data) {
            delivered.add(msg + "|" + id);
            factory.receiveMsg(id == null ? "" : id, msg == null ? "" : msg, data);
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
        loadUi(activity, ui);
        uiManager = (UIManager) ui.getBussiness(UIKeyDefine.UIManager);
        uiManager.closeAll();
        uiManager.openPage("首页");

        syncTool = (RecordingSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        ((UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo")).setUserMoney("1.00");
        controller = new RecordingController();
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, controller);
    }

    /** The shipped UI file. */
    static void loadUi(Activity activity, FactoryUI ui) throws Exception {
        File file = new File(activity.getFilesDir(), "u");
        Files.copy(new File("003_tools/src/main/assets/u").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        UIConfigManager config = ui.getUIConfig(UIKeyDefine.UIBaseConfig);
        config.setFilePath(file.getPath());
        assertTrue(config.init());
    }

    private void send(String msg, String id, Object data) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", data);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void reply(String idCard) {
        HashMap<String, String> map = new HashMap<>();
        map.put("errCode", "10000");
        map.put("errMsg", "");
        map.put("objKey", "");
        send("DataSynchronizerDowload", idCard, map);
    }

    private static String returnData(String json) {
        return "{\"returnData\":" + JSONObject.quote(json) + "}";
    }

    private static String day(long offsetMillis) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private void signInYesterdaysUser() {
        SignInGroup group = Factoray.getInstance().getModel("SignInGroup");
        group.jsonToObj(returnData("{\"groupKey\":\"normal\",\"signInDays\":\"1\",\"lastSignInDay\":\"" + day(-86400000L) + "\"}"));
        send("V7SignInMsgPageOpen", "V7SignInPageId", "");
        assertTrue(uiManager.isPageIn("签到页"));
        reply("V7SignInPageHandle");
        assertEquals("GetSignInObjGroupBonus|V7SignInHandle|signIn", syncTool.requests.get(syncTool.requests.size() - 1));

        GetSignInObjGroupBonus bonus = Factoray.getInstance().getModel("GetSignInObjGroupBonus");
        bonus.jsonToObj(returnData("{\"rewardMoney\":\"0.3\",\"signInDays\":\"2\",\"additionalMoney\":\"0.5\"}"));
        reply("V7SignInHandle");
    }

    @Test
    public void signsInOncePerDay() {
        signInYesterdaysUser();
        assertTrue("reward popup", uiManager.isPageIn("签到奖励弹窗"));
        assertTrue(((SignInGroup) Factoray.getInstance().getModel("SignInGroup")).isTodaySignIn());

        // Opened again the same day: the group sync completes, and no second sign-in is asked for.
        send("MSG_CLICK", "签到奖励弹窗-内容层-关闭按钮", null);
        send("V7SignInMsgPageOpen", "V7SignInPageId", "");
        reply("V7SignInPageHandle");
        assertTrue(controller.delivered.contains("V7SignInPageSyncCompleteMsg|V7SignInPageId"));
        assertEquals(1, syncTool.requests.stream().filter(r -> r.startsWith("GetSignInObjGroupBonus")).count());
    }

    @Test
    public void extraRewardShowsEnlargedRedPacketOnce() {
        signInYesterdaysUser();
        String card = MsgMacroManageOne.SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID;

        send("MSG_CLICK", "签到奖励弹窗-内容层-额外奖励按钮", null);
        assertFalse(uiManager.isPageIn("签到奖励弹窗"));
        assertTrue(controller.delivered.contains("StartGeneralWatchRewardVideoMsg|"));

        send("GeneralWatchRewardVideoCompleteMsg", card, "");
        assertEquals("additional_GetSignInObjGroupBonus|" + card + "|additional", syncTool.requests.get(syncTool.requests.size() - 1));
        GetSignInObjGroupBonus extra = Factoray.getInstance().getModel("additional_GetSignInObjGroupBonus");
        extra.jsonToObj(returnData("{\"rewardMoney\":\"0.5\"}"));
        reply(card);
        assertTrue("enlarged red packet", uiManager.isPageIn("签到放大红包弹窗"));

        // Claimed: a second claim starts no video.
        controller.delivered.clear();
        send(MsgMacroManageOne.SIGN_IN_OBJECTS_ADDITIONAL_REWARD_CLAIM_MESSAGE, card, "");
        assertFalse(controller.delivered.contains("StartGeneralWatchRewardVideoMsg|"));
    }
}
