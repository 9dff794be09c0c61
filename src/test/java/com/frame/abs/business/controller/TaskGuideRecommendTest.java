package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.frame.abs.business.controller.lateralbooting.TaskGuideManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The task guide: opening it syncs the task SDK, shows the popup with the SDK's recommended task,
 * "换一换" moves on to the next task and "去赚钱" opens that task's detail view.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskGuideRecommendTest {

    @Before
    public void setUp() throws Exception {
        BzTestEnv.Controller controller = BzTestEnv.setUp();
        controller.factories.add(new TaskGuideManage());
        BzTestEnv.addSdkTasks(controller);
    }

    @Test
    public void guideShowsTheRecommendedTaskAndChangeShowsTheNext() {
        BzTestEnv.send("GuideV4MsgPageOpen", "GuideV4ControlTaskGuide", "");

        assertTrue(BzTestEnv.uiManager().isPageIn("横向引导弹窗"));
        assertTrue(BzTestEnv.textIn("横向引导-任务标题").contains("记账小助手"));

        BzTestEnv.send("MSG_CLICK", "横向引导弹窗-换一换按钮", null);
        assertTrue(BzTestEnv.textIn("横向引导-任务标题").contains("天气早知道"));

        // 去赚钱 opens the task SDK's detail view of the task shown.
        BzTestEnv.send("MSG_CLICK", "横向引导弹窗-去赚钱按钮", null);
        assertEquals("天气早知道", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
