/*
 * Checks the treasure popup's close rule. Each case fills the activity model from a prepared
 * download reply, opens the popup and sends the close button's MSG_CLICK straight to an
 * ActivityPageHandle. closesWith varies one input per case: the isClose switch, the end time
 * relative to now, the maximum number of tasks to show, and tasks done against the required count.
 * The playing-reward test sets the shared ActivityRewardRecord model first, and every later
 * closesWith call in that test sees that state.
 */
package com.frame.abs.business.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityRewardRecord;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.ActivityPageHandle;
import com.frame.abs.business.model.TypeConversion;
import com.frame.abs.business.view.activityRewardDetail.ActivityRewardDetailPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The treasure popup's close button: it closes only when the activity allows it (switch, end time passed, no
 * task left to show, enough tasks done), never while a reward is playing unless the task went wrong.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPopCloseRuleTest {

    private static final String POP = "宝藏限时福利弹窗";
    private ActivityPageHandle handle;

    @Before
    public void setUp() throws Exception {
        BzTestEnv.setUp();
        handle = new ActivityPageHandle();
    }

    /** Fills the activity as a download reply does, then opens the popup and clicks its close button. */
    private boolean closesWith(boolean isClose, long endTimeFromNow, int taskMaxShowCount, int completeTaskCount,
                               int activityCompleteTaskCount) throws Exception {
        // endTime is sent in seconds, hence the millisecond clock divided by 1000 plus the offset;
        // -1 puts it one second in the past.
        JSONObject detail = new JSONObject()
                .put("isClose", isClose)
                .put("endTime", String.valueOf(SystemTool.currentTimeMillis() / 1000 + endTimeFromNow))
                .put("taskMaxShowCount", taskMaxShowCount)
                .put("completeTaskCount", completeTaskCount)
                .put("activityCompleteTaskCount", activityCompleteTaskCount)
                .put("noCloseDesc", "完成任务即可领取奖励")
                .put("taskPlayingNoCloseDesc", "任务进行中");
        TypeConversion typeConversion = Factoray.getInstance().getTool("TypeConversion");
        // The reply carries the detail as a JSON string under returnData, the form a download
        // delivers.
        typeConversion.startDownloadConversion("ActivityRewardDetail",
                new JSONObject().put("returnData", detail.toString()).toString());
        ActivityRewardDetailPageManage.openPop();
        BzTestEnv.idle();
        // The handle is called directly with a null parameter instead of through a view click.
        handle.receiveMsg("宝藏限时福利弹窗-关闭按钮", "MSG_CLICK", null);
        BzTestEnv.idle();
        // Closed means the popup is no longer among the UI manager's open pages.
        return !BzTestEnv.uiManager().isPageIn(POP);
    }

    @Test
    public void staysOpenWhileTheActivityRunsAndTasksRemain() throws Exception {
        // Switch off, an hour left, 3 tasks to show and 0 of 2 done: no condition holds, so the
        // popup stays open.
        assertFalse(closesWith(false, 3600, 3, 0, 2));
    }

    @Test
    public void eachCloseConditionAloneAllowsClosing() throws Exception {
        // Each line flips one input of the base case: switch on, end time passed, nothing to show,
        // 2 of 2 done.
        assertTrue(closesWith(true, 3600, 3, 0, 2));
        assertTrue(closesWith(false, -1, 3, 0, 2));
        assertTrue(closesWith(false, 3600, 0, 0, 2));
        assertTrue(closesWith(false, 3600, 3, 2, 2));
    }

    @Test
    public void aPlayingRewardBlocksClosingUnlessTheTaskFailed() throws Exception {
        ActivityRewardRecord record = Factoray.getInstance().getModel("ActivityRewardRecord");
        // Stays set for the rest of the test, so the second call also runs with playing true.
        record.setPlaying(true);
        assertFalse(closesWith(true, 3600, 3, 0, 2));

        // With playing and error both set, the same input closes the popup again.
        record.setError(true);
        assertTrue(closesWith(true, 3600, 3, 0, 2));
    }
}
