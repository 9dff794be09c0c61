/*
 * Checks the exact list of visible texts on pages whose layers and text fields the app fills at
 * run time. The billing test seeds two earnings and two withdrawals in a Backend subclass, walks
 * from 首页 through 提现页 to 账单明细页, and compares both tabs. The notes test runs in the ordinary build
 * and opens MemoEditActivity from the Intent the app started. It types a title and saves or
 * deletes, then pauses and resumes the main activity before reading the list.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.ASSETS;
import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.closeUpTo;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.abb.radishMemo.MemoEditActivity;
import com.abb.radishMemo.entity.Event;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.UIListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stubs.server.Backend;

/**
 * Pages that show only what the code puts there: what sits in a layer the code hides goes with it, and
 * the texts the code fills start empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLayersTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    /** The stand-in whose logged-in user can be given two earnings and two withdrawals (under review) at one time. */
    static class RecordsBackend extends Backend {
        /**
         * reviewSeconds of 3600 keeps both withdrawals 审核中 for the whole test.
         */
        RecordsBackend() throws Exception {
            super(AppTestEnv.content());
            data.getJSONObject("withdrawTimes").put("reviewSeconds", 3600);
        }

        @Override
        protected boolean isBound(User u, String way) {
            return true;
        }

        /**
         * Each round credits 1 and withdraws, all at the same timestamp, so every row shares one
         * day and one second. The page later shows each withdrawal as 0.3元 under 共0.6元, and each
         * credit as +1元 under 共2元.
         */
        void earnAndWithdrawTwice(long now) throws Exception {
            for (int i = 0; i < 2; i++) {
                credit(users.get(0), new BigDecimal("1"), "红包奖励", "redPacket", now);
                withdraw(users.get(0), "w1", "alipay", now);
            }
        }
    }

    @Test
    public void billingPageShowsADaysDateAndTotalOnlyOnItsFirstRow() throws Exception {
        RecordsBackend backend = new RecordsBackend();
        // Records are seeded after 首页 is reached, so users already holds the logged-in user.
        app.startAtHome(backend, new File(ASSETS));
        long now = System.currentTimeMillis();
        backend.earnAndWithdrawTwice(now);
        // Both strings format the same now passed to the backend, so they match the day and time
        // the rows carry.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
        closeUpTo("首页");
        click("首页-内容层-余额层-提现按钮");
        runFor(1000);
        closeUpTo("提现页");
        click("提现页-标题层-提现明细");
        closeUpTo("账单明细页");

        // The day and its total appear once, above the first row only; the second row repeats
        // type, status, amount and time without them.
        assertEquals(Arrays.asList("提现记录标题层", "赚钱明细标题层", day, "共0.6元",
                "余额提现", "审核中", "0.3元", time, "余额提现", "审核中", "0.3元", time, "返回按钮"),
                visibleTexts("账单明细页"));

        click("账单明细页-tab层-赚钱明细标题层");
        runFor(1000);
        assertEquals(Arrays.asList("提现记录标题层", "赚钱明细标题层", day, "共2元",
                "红包奖励", "+1元", time, "+10000金币", "红包奖励", "+1元", time, "+10000金币", "返回按钮"),
                visibleTexts("账单明细页"));
    }

    /** In the notes store's editor that the app started: types the title (if given) and taps the button. */
    private static void inEditor(ActivityController<MainActivity> main, String title, String button) throws Exception {
        runFor(100);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The editor is built from the Intent the main activity started; its form is the content
        // view's first child, with the title field as the form's first child.
        ViewGroup form = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(MemoEditActivity.class, intent).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        if (title != null) {
            ((EditText) form.getChildAt(0)).setText(title);
        }
        // Every button whose text equals the given one is clicked.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof Button && ((Button) form.getChildAt(i)).getText().equals(button)) {
                form.getChildAt(i).performClick();
            }
        }
        // Pausing and resuming puts the main activity through onResume, as on returning from the
        // editor; the 200 ms after it let the notes page refresh.
        main.pause().resume();
        runFor(200);
    }

    private static Event note(UIListView list) {
        return (Event) list.getListItem(0).getData();
    }

    @Test
    public void notesPageAddsEditsAndDeletesANote() throws Exception {
        ActivityController<MainActivity> main = app.startAtOrdinaryHome();
        click("抢红包商店版-首页-Tab层-笔记层");
        runFor(200);
        // Before any note exists, only the tab layers and the add button are visible.
        assertEquals(Arrays.asList("我的层", "诗词层", "首页层", "添加便签按钮"), visibleTexts("笔记页"));

        click("4.0首页-添加便签按钮");
        inEditor(main, "买菜", "保存");
        UIListView list = (UIListView) FactoryUI.getInstance().getControl("4.0首页-内容层-便签列表");
        // A saved note adds its title and its remind time, which is read from the list's first
        // Event.
        assertEquals(Arrays.asList("我的层", "诗词层", "首页层", "买菜", note(list).getmRemindTime(), "添加便签按钮"),
                visibleTexts("笔记页"));

        // Tapping the row reopens the editor for the same note; saving a new title replaces the
        // row instead of adding a second one.
        click("4.0首页列表模板_" + list.getListItem(0).getModeObjKey());
        inEditor(main, "买水果", "保存");
        assertEquals(Arrays.asList("我的层", "诗词层", "首页层", "买水果", note(list).getmRemindTime(), "添加便签按钮"),
                visibleTexts("笔记页"));

        click("4.0首页列表模板_" + list.getListItem(0).getModeObjKey());
        // null leaves the title as it is; 删除 removes the note, bringing back the page's empty
        // texts.
        inEditor(main, null, "删除");
        assertEquals(Arrays.asList("我的层", "诗词层", "首页层", "添加便签按钮"), visibleTexts("笔记页"));
    }
}
