/*
 * Opens the lateral task guide through TaskGuideManage, with the task SDK's handler on the bus,
 * and compares the popup's visible texts with the tasks in the SDK's data file. setUp empties the
 * SDK's lists, so the tasks shown come only from the sync that opening the guide starts. The
 * second test reports every task completed before opening, so the guide gets nothing to recommend.
 */
package com.frame.abs.business.controller;

import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.frame.abs.business.controller.lateralbooting.TaskGuideManage;
import com.planet.land.PlanetLandSDK;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.planet.land.business.tool.TaskActionUploadTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The task guide: opening it syncs the task SDK, shows the popup with the SDK's recommended task,
 * "换一换" moves on to the next task and "去赚钱" opens that task's detail view; with no task its no-task text covers the content.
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
        // The first task's name, reward, tag and description, then the texts of the popup's
        // buttons.
        assertEquals(Arrays.asList("记账小助手", "+1.5元", "新人专享", "下载试玩30秒即可领取奖励", "去赚钱按钮", "换一换按钮", "该任务做不了"), visibleTexts("横向引导弹窗"));

        BzTestEnv.send("MSG_CLICK", "横向引导弹窗-换一换按钮", null);
        // The second task replaces the first in the same places; the button texts stay as they
        // were.
        assertEquals(Arrays.asList("天气早知道", "+2元", "高额", "注册后体验1分钟", "去赚钱按钮", "换一换按钮", "该任务做不了"), visibleTexts("横向引导弹窗"));

        // 去赚钱 opens the task SDK's detail view of the task shown.
        BzTestEnv.send("MSG_CLICK", "横向引导弹窗-去赚钱按钮", null);
        // The detail view is an AlertDialog titled with the task's name; getLatestAlertDialog
        // picks the newest one.
        assertEquals("天气早知道", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void guideWithoutATaskShowsItsNoTaskTextOverTheContent() {
        // Every task of the SDK was completed on the device: the guide's sync loads none.
        PlanetLandSDK.getInstance().loadTasks();
        TaskActionUploadTool uploadTool = (TaskActionUploadTool) com.planet.land.frame.base.Factoray.getInstance().getTool("TaskActionUploadTool");
        for (String key : BzTestEnv.TASK_MANAGES) {
            for (TaskBase task : ((TaskExecuteManageBase) com.planet.land.frame.base.Factoray.getInstance().getModel(key)).getTaskObjList()) {
                uploadTool.uploadAction(task, TaskActionUploadTool.Type.TASK_COMPLETE);
            }
        }
        BzTestEnv.send("GuideV4MsgPageOpen", "GuideV4ControlTaskGuide", "");

        assertTrue(BzTestEnv.uiManager().isPageIn("横向引导弹窗"));
        // The no-task layer's text lies over the content layer and its title "加载中...".
        assertEquals(Arrays.asList("暂无推荐任务", "去赚钱按钮", "换一换按钮", "该任务做不了"), visibleTexts("横向引导弹窗"));
    }
}
