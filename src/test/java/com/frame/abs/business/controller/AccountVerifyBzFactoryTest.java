package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.accountVerify.AccountVerifyBzFactory;
import com.frame.abs.business.controller.accountVerify.component.AccountVerifyComponent;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.frame.base.Factoray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The account-verify rule, driven through the bus: the real AccountVerifyBzFactory sits behind the
 * recording controller.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountVerifyBzFactoryTest {

    private BzTestEnv.Controller controller;
    private UserAccountInfo account;

    @Before
    public void setUp() throws Exception {
        controller = BzTestEnv.setUp();
        controller.factories.add(new AccountVerifyBzFactory());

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
        BzTestEnv.send("OpenAccountVerifyPopMsg", "", map);
    }

    @Test
    public void missingAlipayBindingOpensBindingStepThenContinues() {
        account.setAlipayAccount("");
        openVerify("alipay");

        assertTrue(controller.delivered.contains("StartBindAlipayMsg|"));
        assertFalse(controller.delivered.contains("AccountVerifySucMsg|CallerIdCard"));

        // The pay module stores the binding and reports back with the verify component's card.
        account.setAlipayAccount("a@b.c");
        BzTestEnv.send("BindAlipayCompleteMsg", AccountVerifyComponent.bindCard, "");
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

        BzTestEnv.send("BindRealNameCompleteMsg", AccountVerifyComponent.bindCard, "");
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
