package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.accountVerify.AccountVerifyBzFactory;
import com.frame.abs.business.controller.accountVerify.component.AccountVerifyComponent;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.bussiness.MessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The account-verify rule, driven through the bus: the real AccountVerifyBzFactory sits behind a
 * controller that records every message the bus delivers.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountVerifyBzFactoryTest {

    /** Records each delivered message as "msg|id" and hands it to the factory. */
    static class RecordingController extends BusinessControllerBase {
        final AccountVerifyBzFactory factory = new AccountVerifyBzFactory();
        final List<String> delivered = new ArrayList<>();

        @Override
        protected void receiveMsg(String id, String msg, Object data) {
            delivered.add(msg + "|" + id);
            factory.receiveMsg(id == null ? "" : id, msg == null ? "" : msg, data);
        }
    }

    private RecordingController controller;
    private UserAccountInfo account;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentTool.getInstance().init(activity);
        // UserAccountInfo reads its request domain from softInfo.txt in the official dir.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "softInfo.txt"))) {
            out.write("{\"softId\":\"1\",\"versionId\":\"1\",\"doMain\":\"http://127.0.0.1:1\",\"requestDoMain\":\"http://127.0.0.1:1\",\"requestDoMain2\":\"http://127.0.0.1:1\"}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        Factoray.getInstance().init(new BussinessRegedit(), FactoryUI.getInstance(), new MessageManager());
        controller = new RecordingController();
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, controller);

        account = Factoray.getInstance().getModel("UserAccountInfo");
        account.setAlipayAccount("a@b.c");
        account.setAlipayRealName("张三");
        account.setBindWechat(true);
        account.setRealName(true);
    }

    private void openVerify(String typeKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", "CallerIdCard");
        map.put("sceneKey", "withdraw");
        map.put("typeKey", typeKey);
        Factoray.getInstance().getMsgObject().sendMessage("OpenAccountVerifyPopMsg", "", "", map);
        idle();
    }

    private void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missingAlipayBindingOpensBindingStepThenContinues() {
        account.setAlipayAccount("");
        openVerify("alipay");

        assertTrue(controller.delivered.contains("StartBindAlipayMsg|"));
        assertFalse(controller.delivered.contains("AccountVerifySucMsg|CallerIdCard"));

        // The pay module stores the binding and reports back with the verify component's card.
        account.setAlipayAccount("a@b.c");
        Factoray.getInstance().getMsgObject().sendMessage("BindAlipayCompleteMsg", AccountVerifyComponent.bindCard, "", "");
        idle();
        assertTrue(controller.delivered.contains("AccountVerifySucMsg|CallerIdCard"));
    }

    @Test
    public void missingWechatBindingOpensWechatStep() {
        account.setBindWechat(false);
        openVerify("wechat");

        assertTrue(controller.delivered.contains("StartBindWechatMsg|"));
        assertFalse(controller.delivered.contains("AccountVerifySucMsg|CallerIdCard"));
    }

    @Test
    public void missingRealNameOpensRealNameStepThenContinues() {
        account.setRealName(false);
        openVerify("alipay");

        assertTrue(controller.delivered.contains("StartBindRealNameMsg|"));
        assertFalse(controller.delivered.contains("StartBindAlipayMsg|"));
        assertFalse(controller.delivered.contains("AccountVerifySucMsg|CallerIdCard"));

        Factoray.getInstance().getMsgObject().sendMessage("BindRealNameCompleteMsg", AccountVerifyComponent.bindCard, "", "");
        idle();
        assertTrue(controller.delivered.contains("AccountVerifySucMsg|CallerIdCard"));
    }

    @Test
    public void allPresentAnswersSuccessWithCallersIdCard() {
        openVerify("wechat");

        assertEquals("AccountVerifySucMsg|CallerIdCard", controller.delivered.get(controller.delivered.size() - 1));
        assertFalse(controller.delivered.contains("StartBindWechatMsg|"));
        assertFalse(controller.delivered.contains("StartBindRealNameMsg|"));
    }
}
