/*
 * Opens the task page from the home list's task group row and checks its tabs, its empty state, a
 * task's detail view and the treasure popup's task flow. Both openTaskPageFromHome overloads start
 * the app at home with a given backend and assets, clear the home page and open the task page.
 * Each test configures the backend or assets beforehand. The treasure test also installs a task
 * app and edits the served content so that the reward poll and the popup stay active. It then
 * leaves and returns to the app to drive the task's trial timer, and follows the reward to the
 * billing page and the home balance.
 */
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

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.Backend;

/**
 * The task page from the home list's task group row, against the backend and task SDK stand-ins: a task row opens
 * the SDK's detail view, which starts the task; and the treasure popup that the task page's popup queue opens, run
 * through its first task to the reward, which reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPageFromHomeTest {

    /**
     * Id of the treasure popup, also used as the prefix of its close control's id.
     */
    private static final String POP = "宝藏限时福利弹窗";

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    /** Starts the app, reaches the home page, closes what it opened on top and clicks the task group row. */
    private ActivityController<MainActivity> openTaskPageFromHome(Backend backend) throws Exception {
        // Without explicit assets, the directory named by AppTestEnv.ASSETS is used unchanged.
        return openTaskPageFromHome(backend, new File(AppTestEnv.ASSETS));
    }

    private ActivityController<MainActivity> openTaskPageFromHome(Backend backend, File assets) throws Exception {
        ActivityController<MainActivity> controller = app.startAtHome(backend, assets);
        closeUpTo("首页");
        clickTaskGroupRow();
        // The returned controller lets tests pause and resume the activity later.
        assertTrue(runUntil(() -> uiManager().isPageIn("5.2任务页"), 5000));
        return controller;
    }

    @Test
    public void taskPageOpensWithTheUnlockedTabsAndTheFirstTabsList() throws Exception {
        openTaskPageFromHome(Backend.load());
        // Half a second lets the SDK's task list fill before texts are read.
        runFor(500);

        // Unlock tag "应用,游戏,更多": the app and game tabs, app first with its SDK task list.
        List<String> texts = visibleTexts("5.2任务页");
        // Joining every visible text and comparing exactly checks order as well as content: two
        // task rows, the two tabs, then 返回.
        assertEquals(texts.toString(), "记账小助手  +1.5元|天气早知道  +2元|应用|游戏|返回",
                String.join("|", texts));

        // Switching tabs must replace the app tasks with the game tasks.
        click("5.2任务页-标题-游戏");
        runFor(200);
        assertTrue(visibleTexts("5.2任务页").contains("方块消除挑战  +3元"));
        assertFalse(visibleTexts("5.2任务页").contains("记账小助手  +1.5元"));
    }

    @Test
    public void taskPageWithNoTabUnlockedShowsOnlyItsEmptyState() throws Exception {
        // None of the page's tabs (应用, 游戏, 小转帮, 老版本) in the unlock tag.
        openTaskPageFromHome(Backend.load(), app.assetsWith("unlockconfig", "\"promotionTaskTopTag\":\"应用,游戏,更多\"", "\"promotionTaskTopTag\":\"更多\""));
        runFor(500);

        // With no tab, only the back control and the 去赚钱 button are visible.
        assertEquals(Arrays.asList("返回", "去赚钱按钮"), visibleTexts("5.2任务页"));
    }

    @Test
    public void tappingATaskShowsItsDetailAndItsButtonStartsIt() throws Exception {
        ActivityController<MainActivity> controller = openTaskPageFromHome(Backend.load());
        runFor(500);
        tapText("5.2任务页", "记账小助手  +1.5元");

        // The SDK's detail view: name, reward and the steps of its data; its app is not on the device.
        AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("记账小助手", shadowOf(detail).getTitle().toString());
        assertEquals("奖励：+1.5元\n下载试玩30秒即可领取奖励\n1. 下载安装应用\n2. 打开应用\n3. 试玩30秒",
                shadowOf(detail).getMessage().toString());
        // The positive button starts the task; since the app is missing, this yields a VIEW intent
        // for its APK address.
        detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(100);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString(), started.getDataString().endsWith("/apk/pl_app_1.apk"));
    }

    @Test
    public void treasurePopupTaskRunsToItsRewardAndThePopupCloses() throws Exception {
        // The first recommended task's app is on the device (the stand-in's file host has no task APKs).
        PackageInfo app = new PackageInfo();
        // Inside this method the local name app hides the rule field; openTaskPageFromHome still
        // uses the field.
        app.packageName = "com.example.planetland.bookkeeping";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        // The reward poll runs while the balance is below the smallest withdrawal, and the popup offers tasks while
        // it is below its showing price: both 5元 here.
        JSONObject content = AppTestEnv.content();
        content.getJSONObject("taskShowConfig").put("activityShowPrice", "5");
        JSONArray options = content.getJSONObject("withdraw").getJSONArray("withdrawObjList");
        // Every withdrawal option is set to 5, so the smallest withdrawal is 5 whatever the list
        // holds.
        for (int i = 0; i < options.length(); i++) {
            options.getJSONObject(i).put("withdrawMoney", "5");
        }
        ActivityController<MainActivity> controller = openTaskPageFromHome(new Backend(content));
        assertTrue(runUntil(() -> POP.equals(uiManager().getCurrentView()), 5000));
        assertTrue(visibleTexts(POP).contains("记账小助手"));

        // The id carries the task's pl_app_1 suffix, which picks this task's open button in the
        // popup's template.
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
        // userMoney is a string; 1.0 is compared with a 0.001 tolerance.
        assertEquals(1.0, Double.parseDouble(account.getUserMoney()), 0.001);
        // Then the next task; and as the task SDK reported the task done to the server, the reward poll brings up the
        // card popup with the task's reward, and its button the billing page with the earning.
        assertTrue(runUntil(() -> visibleTexts(POP).contains("天气早知道"), 5000));
        // The 10 s wait leaves room for the reward poll to see the server's record.
        assertTrue(runUntil(() -> uiManager().isPageIn("卡包进度提示弹窗"), 10000));
        assertTrue(visibleTexts("卡包进度提示弹窗").contains("1.5元"));
        click("卡包进度提示弹窗-立即查看");
        assertTrue(runUntil(() -> visibleTexts("账单明细页").contains("记账小助手"), 10000));
        assertTrue(visibleTexts("账单明细页").contains("+1.5元"));
        // Closes the billing page and anything above it until the popup is current again.
        closeUpTo(POP);
        // The popup (its close switch is on) closes back to the task page, and home shows the new balance.
        View close = FactoryUI.getInstance().getControl(POP + "-关闭按钮").getView();
        // The close control may appear late, so the wait comes before the click.
        assertTrue(runUntil(() -> close.getVisibility() == View.VISIBLE, 5000));
        close.performClick();
        runFor(200);
        assertEquals("5.2任务页", uiManager().getCurrentView());
        closeUpTo("首页");
        // The home balance is read after returning, once the page has refreshed.
        assertTrue(runUntil(() -> visibleTexts("首页").contains("1.5元"), 10000));
    }

    /**
     * Clicks the first view under the page whose text matches; with no match, found.get(0) throws
     * and the test fails there.
     */
    private static void tapText(String pageId, String text) {
        ArrayList<View> found = new ArrayList<>();
        FactoryUI.getInstance().getControl(pageId).getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
