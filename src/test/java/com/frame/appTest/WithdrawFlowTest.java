/*
 * Withdraws through the running app, tapping as a user would, against a backend whose withdrawals
 * stay under review until the test releases them. applyOneYuan is the shared opening: it credits
 * 1.5 yuan, watches the one video the 1-yuan option asks for, and passes the account check popup
 * by binding Alipay and entering real-name data. It then checks that 0.5 is left. The two tests
 * continue from there, one with a second withdrawal and the bill list, the other releasing payment
 * and following the arrival popup.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.ASSETS;
import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.closeUpTo;
import static com.frame.appTest.AppTestEnv.isOpen;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.uiManager;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.frame.abs.business.controller.BzTestEnv;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.UIListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stubs.server.Backend;

/**
 * Withdrawing through the running app against the backend stand-in, tapping as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawFlowTest {

    /**
     * The stand-in with its shipped content, except that the 1-yuan option asks for one video and
     * withdrawals stay under review until the test pays them; can credit the user.
     */
    static class PayingBackend extends Backend {
        PayingBackend() throws Exception {
            super(AppTestEnv.content());
            // Option index 1 is the 1-yuan one, and it now requires one watched video.
            data.getJSONObject("withdraw").getJSONArray("withdrawObjList").getJSONObject(1).put("needWatchNum", "1");
            // An hour of review keeps every withdrawal pending within a test run.
            data.getJSONObject("withdrawTimes").put("reviewSeconds", 3600);
        }

        /** From now on withdrawals are reviewed and paid at once. */
        synchronized void payWithdrawals() throws Exception {
            // Both review and payment times drop to zero, so the next status the app asks for is
            // paid.
            data.getJSONObject("withdrawTimes").put("reviewSeconds", 0).put("paySeconds", 0);
        }

        void give(String yuan) throws Exception {
            // Credits the first user with the given amount, a red-packet label and kind, and the
            // current time.
            credit(users.get(0), new BigDecimal(yuan), "红包奖励", "redPacket", System.currentTimeMillis());
        }
    }

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    private PayingBackend backend;
    private MainActivity activity;

    private static void tap(String id) throws Exception {
        // Every tap is followed by half a second of running so that its effects show before the
        // next step.
        click(id);
        runFor(500);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(String id, String text) {
        ((EditText) FactoryUI.getInstance().getControl(id).getView()).setText(text);
    }

    /** Withdraws 1 of 1.5 yuan to Alipay, binding it and passing the real-name check from the account check popup. */
    private void applyOneYuan() throws Exception {
        backend = new PayingBackend();
        activity = app.startAtHome(backend, new File(ASSETS)).get();
        // The credit is given after startup, and the 10 s wait below gives the withdrawal page
        // time to show it.
        backend.give("1.5");
        closeUpTo("首页");

        tap("首页-内容层-余额层-提现按钮");
        assertTrue(runUntil(() -> visibleTexts("提现页").contains("1.5元"), 10000));
        closeUpTo("提现页");
        // Pick "1元" (the list reports a row tap as LIST_CLICK_ITEM with the row's ItemData) and Alipay.
        UIListView amounts = (UIListView) FactoryUI.getInstance().getControl("提现页-提现金额列表");
        // Index 1 matches the 1-yuan option configured in PayingBackend.
        Factoray.getInstance().getMsgObject().sendMessage("LIST_CLICK_ITEM", "提现页-提现金额列表", "", amounts.getListItem(1));
        runFor(500);
        tap("提现页-内容层-提现方式层-支付宝选择层");
        assertTrue(visibleTexts("提现页").contains("立即提现(0/1)"));

        // The first press with 0/1 plays the required video, and the count becomes 1/1.
        tap("提现页-立即提现按钮");
        assertTrue(runUntil(() -> visibleTexts("提现页").contains("立即提现(1/1)"), 10000));

        // Nothing bound: the check popup lists the failed items; each row's 去修改 opens its step.
        tap("提现页-立即提现按钮");
        assertTrue(runUntil(() -> isOpen(activity, "实名打款检测弹窗"), 10000));
        assertTrue(visibleTexts("实名打款检测弹窗").containsAll(Arrays.asList("未绑定支付宝账号", "未完成实名认证")));
        tap("实名打款检测列表模板-下-去修改_alipay");
        assertTrue(isOpen(activity, "绑定支付宝"));
        type("绑定支付宝-姓名输入框", "zhang");
        type("绑定支付宝-账号输入框", "a@example.com");
        tap("绑定支付宝-保存按钮");
        // The name zhang is rejected because names must be Chinese, and the bind page stays
        // current.
        assertTrue(visibleTexts("倒计时提示弹窗").contains("姓名只能为中文"));
        assertEquals("绑定支付宝", uiManager().getCurrentView());

        type("绑定支付宝-姓名输入框", "张三");
        tap("绑定支付宝-保存按钮");
        assertTrue(runUntil(() -> !visibleTexts("实名打款检测弹窗").contains("未绑定支付宝账号"), 10000));
        tap("实名打款检测列表模板-下-去修改_realName");
        assertTrue(isOpen(activity, "实名认证弹窗"));
        type("实名认证弹窗-内容层-姓名输入框", "张三");
        type("实名认证弹窗-内容层-身份证号码输入框", "110101199001011234");
        // The agreement checkbox is ticked before submitting.
        tap("实名认证弹窗-内容层-协议层-复选框");
        tap("实名认证弹窗-内容层-提交认证按钮");
        assertTrue(runUntil(() -> !visibleTexts("实名打款检测弹窗").contains("未完成实名认证"), 10000));
        tap("实名打款检测弹窗-内容层-提交按钮");

        assertTrue(runUntil(() -> isOpen(activity, "提现申请成功弹窗"), 10000));
        assertFalse(isOpen(activity, "实名打款检测弹窗"));
        // 1.5 minus 1 leaves 0.5 once the apply succeeds.
        assertTrue(visibleTexts("提现页").toString(), visibleTexts("提现页").contains("0.5元"));
    }

    @Test
    public void applyLowersBalanceShowsSuccessAndListsTheRecord() throws Exception {
        applyOneYuan();
        tap("提现申请成功弹窗-内容层-我知道了");
        // Everything bound now: 0.3 yuan goes through without the check popup.
        UIListView amounts = (UIListView) FactoryUI.getInstance().getControl("提现页-提现金额列表");
        // Index 0 is the 0.3 option; 0.5 minus 0.3 leaves the 0.2 checked below.
        Factoray.getInstance().getMsgObject().sendMessage("LIST_CLICK_ITEM", "提现页-提现金额列表", "", amounts.getListItem(0));
        runFor(500);
        tap("提现页-内容层-提现方式层-支付宝选择层");
        tap("提现页-立即提现按钮");
        // Waiting for either popup makes the following assertFalse prove that the check popup was
        // skipped.
        assertTrue(runUntil(() -> isOpen(activity, "实名打款检测弹窗") || isOpen(activity, "提现申请成功弹窗"), 10000));
        assertFalse(isOpen(activity, "实名打款检测弹窗"));
        assertTrue(visibleTexts("提现页").contains("0.2元"));
        tap("提现申请成功弹窗-内容层-我知道了");
        tap("提现页-标题层-提现明细");
        // With reviewSeconds at 3600 the record still reads 审核中.
        assertTrue(runUntil(() -> visibleTexts("账单明细页").contains("审核中"), 10000));
        assertTrue(visibleTexts("账单明细页").contains("1元"));
        // The day's header carries today's date.
        assertTrue(visibleTexts("账单明细页").contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void paidWithdrawalShowsItsArrivalAndTheRecords() throws Exception {
        applyOneYuan();
        // Paid before the first poll of the monitor the apply started (3 s on, then every 2 s):
        // only real time passes, for the records it took at its start to come back first.
        BzTestEnv.idleUntil(() -> false, 500);
        backend.payWithdrawals();
        // Closing the success popup comes after the switch, so the monitor's first poll sees the
        // paid record.
        tap("提现申请成功弹窗-内容层-我知道了");
        assertTrue(runUntil(() -> isOpen(activity, "到账提示弹窗"), 10000));
        assertTrue(visibleTexts("到账提示弹窗").toString(), visibleTexts("到账提示弹窗").contains("1元"));
        tap("到账提示弹窗-成功状态-查看详情");
        assertTrue(runUntil(() -> visibleTexts("提现记录页").contains("打款成功"), 10000));
        assertTrue(isOpen(activity, "提现记录页"));
        assertFalse(isOpen(activity, "到账提示弹窗"));
    }
}
