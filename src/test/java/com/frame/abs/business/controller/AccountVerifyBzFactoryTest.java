/*
 * Drives the account-verify popup end to end. setUp registers AccountVerifyBzFactory with the
 * recording controller and opens the popup for caller CallerIdCard. answerCheck plays the server:
 * it consumes the expected check request, feeds a prepared reply through TypeConversion, then
 * reports the download done. The tests read the recorded requests and delivered messages to check
 * three outcomes: fixing a failed item refreshes the list without finishing; a submit whose check
 * passes delivers AccountVerifySucMsg and closes the popup; closing stops the flow.
 */
package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.accountVerify.AccountVerifyBzFactory;
import com.frame.abs.business.controller.accountVerify.component.AccountVerifyComponent;
import com.frame.abs.business.model.TypeConversion;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The account-verify rule, driven through the bus: the real AccountVerifyBzFactory sits behind the
 * recording controller; the check downloads are recorded and answered by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountVerifyBzFactoryTest {

    private static final String POP = "实名打款检测弹窗";

    /**
     * Collects the messages the factory delivers outward as "message|id" strings, which the
     * asserts search.
     */
    private BzTestEnv.Controller controller;
    /**
     * Collects sync requests instead of sending them, so each answerCheck must remove the one it
     * expects.
     */
    private BzTestEnv.RecordingSyncTool sync;

    @Before
    public void setUp() throws Exception {
        controller = BzTestEnv.setUp(new BzTestEnv.TestRegedit());
        controller.factories.add(new AccountVerifyBzFactory());
        sync = Factoray.getInstance().getTool("DataSyncTool");

        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", "CallerIdCard");
        map.put("sceneKey", "withdraw");
        map.put("typeKey", "wechat");
        // Opening the popup starts the first check, so each test begins with one pending request.
        BzTestEnv.send("OpenAccountVerifyPopMsg", "", map);
    }

    /** The server's check: the WeChat item passes or fails, the real-name item passes. */
    private void answerCheck(boolean wechatBound) throws Exception {
        // Removing index 0 also asserts that this check is the oldest pending request; its last
        // part is the literal text null.
        assertEquals("PaymentInfoCheckData|" + AccountVerifyComponent.idCard + "|null", sync.requests.remove(0));
        JSONArray list = new JSONArray()
                .put(new JSONObject().put("accountInfoType", "wechat").put("accountInfo", "微信").put("isPass", wechatBound)
                        .put("errorInfoDesc", "未绑定微信").put("toChangeBtnDesc", "去修改"))
                .put(new JSONObject().put("accountInfoType", "realName").put("accountInfo", "实名认证：已认证").put("isPass", true));
        TypeConversion typeConversion = Factoray.getInstance().getTool("TypeConversion");
        // The reply is converted first so the list is stored before BzTestEnv.downloaded notifies
        // the component under its idCard.
        typeConversion.startDownloadConversion("PaymentInfoCheckData",
                BzTestEnv.returnData(new JSONObject().put("paymentInfoCheckList", list).toString()));
        BzTestEnv.downloaded(AccountVerifyComponent.idCard);
    }

    private static void click(String id) {
        // Clicks the real view behind the control id, then lets queued work run so messages caused
        // by the click are delivered before the asserts.
        Factoray.getInstance().getUiObject().getControl(id).getView().performClick();
        BzTestEnv.idle();
    }

    @Test
    public void failedItemIsFixedThroughItsRowThenSubmitGoesOn() throws Exception {
        answerCheck(false);
        assertTrue(BzTestEnv.uiManager().isPageIn(POP));
        assertTrue(BzTestEnv.textIn(POP).contains("未绑定微信"));

        click("实名打款检测列表模板-下-去修改_wechat");
        assertTrue(controller.delivered.contains("StartBindWechatMsg|"));

        // A completed binding checks again and only refreshes the list.
        BzTestEnv.send("BindWechatCompleteMsg", AccountVerifyComponent.bindCard, "");
        answerCheck(true);
        assertFalse(BzTestEnv.textIn(POP).contains("未绑定微信"));
        assertTrue(BzTestEnv.uiManager().isPageIn(POP));
        assertFalse(controller.delivered.contains("AccountVerifySucMsg|CallerIdCard"));

        click("实名打款检测弹窗-内容层-提交按钮");
        // Submitting triggers one more check, and success is delivered only after that check
        // passes.
        answerCheck(true);
        assertTrue(controller.delivered.contains("AccountVerifySucMsg|CallerIdCard"));
        assertFalse(BzTestEnv.uiManager().isPageIn(POP));
    }

    @Test
    public void closingThePopupEndsTheVerification() throws Exception {
        answerCheck(false);
        click(POP);
        assertFalse(BzTestEnv.uiManager().isPageIn(POP));
        // No check request is pending after closing, so the flow ended instead of checking again.
        assertTrue(sync.requests.isEmpty());
        assertFalse(controller.delivered.contains("AccountVerifySucMsg|CallerIdCard"));
    }
}
