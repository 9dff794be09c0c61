package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.clickTaskGroupRow;
import static com.frame.appTest.AppTestEnv.closeUpTo;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.uiManager;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubs.server.Backend;

/**
 * The task page from the home list's task group row, against the backend and task SDK stand-ins; and the
 * treasure popup that the task page's popup queue opens, run through its first task to the reward.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPageFromHomeTest {

    private static final String POP = "宝藏限时福利弹窗";

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    /** Starts the app, reaches the home page, closes what it opened on top and clicks the task group row. */
    private ActivityController<MainActivity> openTaskPageFromHome() throws Exception {
        return openTaskPageFromHome(new File(AppTestEnv.ASSETS));
    }

    private ActivityController<MainActivity> openTaskPageFromHome(File assets) throws Exception {
        ActivityController<MainActivity> controller = app.startAtHome(Backend.load(), assets);
        closeUpTo("首页");
        clickTaskGroupRow();
        assertTrue(runUntil(() -> uiManager().isPageIn("5.2任务页"), 5000));
        return controller;
    }

    @Test
    public void taskPageOpensWithTheUnlockedTabsAndTheFirstTabsList() throws Exception {
        openTaskPageFromHome();
        runFor(500);

        // Unlock tag "应用,游戏,更多": the app and game tabs, app first with its SDK task list.
        List<String> texts = visibleTexts("5.2任务页");
        assertEquals(texts.toString(), "记账小助手  +1.5元|天气早知道  +2元|应用|游戏|返回",
                String.join("|", texts));

        click("5.2任务页-标题-游戏");
        runFor(200);
        assertTrue(visibleTexts("5.2任务页").contains("方块消除挑战  +3元"));
        assertFalse(visibleTexts("5.2任务页").contains("记账小助手  +1.5元"));
    }

    @Test
    public void taskPageWithNoTabUnlockedShowsOnlyItsEmptyState() throws Exception {
        // None of the page's tabs (应用, 游戏, 小转帮, 老版本) in the unlock tag.
        openTaskPageFromHome(app.assetsWith("unlockconfig", "\"promotionTaskTopTag\":\"应用,游戏,更多\"", "\"promotionTaskTopTag\":\"更多\""));
        runFor(500);

        assertEquals(Arrays.asList("返回", "去赚钱按钮"), visibleTexts("5.2任务页"));
    }

    @Test
    public void treasurePopupTaskRunsToItsRewardAndThePopupCloses() throws Exception {
        // The first recommended task's app is on the device (the stand-in's file host has no task APKs).
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.planetland.bookkeeping";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        ActivityController<MainActivity> controller = openTaskPageFromHome();
        assertTrue(runUntil(() -> POP.equals(uiManager().getCurrentView()), 5000));
        assertTrue(visibleTexts(POP).contains("记账小助手"));

        click("宝藏活动注册任务模版-步骤一层-打开按钮_pl_app_1");
        runFor(200);
        // Back in the app before the trial time: the task is not done yet.
        controller.pause().resume();
        runFor(500);
        assertFalse(uiManager().isPageIn("注册提示弹窗"));

        // Back after the 30 s trial: done, the register question follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        controller.pause().resume();
        assertTrue(runUntil(() -> uiManager().isPageIn("注册提示弹窗"), 3000));
        click("注册提示弹窗-内容层-完成按钮");

        assertTrue(runUntil(() -> uiManager().isPageIn("奖励金额弹窗"), 3000));
        assertTrue(visibleTexts("奖励金额弹窗").contains("+1元"));
        UserAccountInfo account = Factoray.getInstance().getModel("UserAccountInfo");
        assertEquals(1.0, Double.parseDouble(account.getUserMoney()), 0.001);
        // Then the next task, and the popup (its close switch is on) closes back to the task page.
        assertTrue(runUntil(() -> POP.equals(uiManager().getCurrentView()) && visibleTexts(POP).contains("天气早知道"), 5000));
        View close = FactoryUI.getInstance().getControl(POP + "-关闭按钮").getView();
        assertTrue(runUntil(() -> close.getVisibility() == View.VISIBLE, 5000));
        close.performClick();
        runFor(200);
        assertEquals("5.2任务页", uiManager().getCurrentView());
    }
}
