package com.frame.abs.business.controller;

import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.frame.abs.business.controller.lateralbooting.TaskGuideManage;
import com.frame.abs.frame.base.Factoray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The task guide: opening it syncs the task SDK, shows the popup with the SDK's recommended task, and
 * "换一换" moves on to the next task; with no task it shows no task content.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskGuideRecommendTest {

    @Before
    public void setUp() throws Exception {
        BzTestEnv.Controller controller = BzTestEnv.setUp();
        controller.factories.add(new TaskGuideManage());
        BzTestEnv.addSdkTasks(controller);
    }

    @After
    public void tearDown() {
        BzTestEnv.clearTasks();
    }

    @Test
    public void guideShowsTheRecommendedTaskAndChangeShowsTheNext() {
        BzTestEnv.send("GuideV4MsgPageOpen", "GuideV4ControlTaskGuide", "");

        assertTrue(BzTestEnv.uiManager().isPageIn("横向引导弹窗"));
        assertEquals(Arrays.asList("应用甲", "+0.5元", "去赚钱按钮", "换一换按钮", "该任务做不了"), visibleTexts("横向引导弹窗"));

        BzTestEnv.send("MSG_CLICK", "横向引导弹窗-换一换按钮", null);
        assertEquals(Arrays.asList("游戏乙", "+1元", "去赚钱按钮", "换一换按钮", "该任务做不了"), visibleTexts("横向引导弹窗"));
    }

    @Test
    public void guideWithoutATaskShowsOnlyItsLoadingTitleAndButtons() {
        BzTestEnv.clearTasks();
        BzTestEnv.send("GuideV4MsgPageOpen", "GuideV4ControlTaskGuide", "");

        assertTrue(BzTestEnv.uiManager().isPageIn("横向引导弹窗"));
        assertEquals(View.VISIBLE, Factoray.getInstance().getUiObject().getControl("横向引导-无推荐内容").getView().getVisibility());
        // The title is the code's own "加载中..."; no reward, type or reason was set.
        assertEquals(Arrays.asList("加载中...", "去赚钱按钮", "换一换按钮", "该任务做不了"), visibleTexts("横向引导弹窗"));
    }
}
