/*
 * Drives the withdraw page through its real controller on the message bus. Each test seeds the
 * withdraw config the way a download would, sets the account balance, sends the page's init
 * message and taps the apply button. It then checks the countdown popup's text and whether the
 * account-verify popup message went out. There is one 1-yuan option, so the balance and that
 * option's isUnlock value decide which branch the tap takes.
 */
package com.frame.abs.business.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.withdrawPage.WithdarwPageBzFactory;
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
 * The withdraw page's checks on "立即提现", through the real WithdarwPageBzFactory on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawPageTest {

    private BzTestEnv.Controller controller;

    @Before
    public void setUp() throws Exception {
        controller = BzTestEnv.setUp();
        // The withdraw page's factory is added to the environment that BzTestEnv.setUp builds, so
        // its controllers receive the bus messages sent below.
        controller.factories.add(new WithdarwPageBzFactory());
    }

    /** One 1-yuan option as the config download fills it, the balance, the page's init, then a tap on "立即提现". */
    private void initAndApply(String isUnlock, String balance) throws Exception {
        JSONObject option = new JSONObject().put("withdrawLabelDesc", "1元").put("withdrawMoney", "1")
                .put("withdrawTaskId", "w2").put("canWithdrawWay", "wechat,alipay").put("needWatchNum", "0")
                .put("isUnlock", isUnlock).put("unLockDesc", "");
        JSONObject manage = new JSONObject().put("withdrawRuleDesc", "").put("withdrawObjList", new JSONArray().put(option));
        TypeConversion typeConversion = Factoray.getInstance().getTool("TypeConversion");
        // The config goes through TypeConversion in the download's own shape: the WithdrawManage
        // object is serialized into the returnData string, and that wrapper is serialized again.
        typeConversion.startDownloadConversion("WithdrawBzConfig", new JSONObject()
                .put("returnData", new JSONObject().put("WithdrawManage", manage).toString()).toString());
        ((UserAccountInfo) Factoray.getInstance().getModel("UserAccountInfo")).setUserMoney(balance);

        BzTestEnv.send("WithdrawPageInitMsg", "", "");
        Factoray.getInstance().getUiObject().getControl("提现页-立即提现按钮").getView().performClick();
        // The click only queues messages; idling the main looper delivers them before the asserts
        // read the popup and the delivered list.
        BzTestEnv.idle();
    }

    @Test
    public void noAmountChosenIsRefused() throws Exception {
        // With isUnlock false and a balance of 5, the tap is refused for the missing amount, not
        // for the balance, and the verify popup message is never sent.
        initAndApply("false", "5");
        assertTrue(BzTestEnv.textIn("倒计时提示弹窗").contains("请选择提现金额"));
        // delivered holds "message|id" entries, so this matches only the verify popup message sent
        // with an empty id.
        assertFalse(controller.delivered.contains("OpenAccountVerifyPopMsg|"));
    }

    @Test
    public void balanceBelowTheAmountIsRefused() throws Exception {
        // The option is unlocked but 0.5 is below its amount of 1, so this refusal is about the
        // balance.
        initAndApply("true", "0.5");
        assertTrue(BzTestEnv.textIn("倒计时提示弹窗").contains("账户余额不足"));
        assertFalse(controller.delivered.contains("OpenAccountVerifyPopMsg|"));
    }

    /** The amount the list selects during init is not cleared by the apply part's own init. */
    @Test
    public void amountSelectedDuringInitSurvivesIt() throws Exception {
        // A balance of exactly 1 meets the amount of 1, so the tap passes both checks and the
        // verify popup message goes out.
        initAndApply("true", "1");
        assertFalse(BzTestEnv.textIn("倒计时提示弹窗").contains("请选择提现金额"));
        assertTrue(controller.delivered.contains("OpenAccountVerifyPopMsg|"));
    }
}
