package com.frame.abs.business.controller;

import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.lateralbooting.TaskGuideManage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The task guide: opening it syncs the task SDK, shows the popup with the SDK's recommended task, and
 * "换一换" moves on to the next task.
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
        assertTrue(BzTestEnv.textIn("横向引导-任务标题").contains("应用甲"));

        BzTestEnv.send("MSG_CLICK", "横向引导弹窗-换一换按钮", null);
        assertTrue(BzTestEnv.textIn("横向引导-任务标题").contains("游戏乙"));
    }
}
