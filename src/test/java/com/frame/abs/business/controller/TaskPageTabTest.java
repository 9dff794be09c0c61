/*
 * Opens the task page through TaskPageOpenTool after setting UnlockConfig's promotionTaskTopTag, a
 * comma-separated list of tab names whose order sets the tab order and which leaves out hidden
 * tabs. pageTypeCode asks for a tab. Tab selection and order are read from the UIButtonView
 * controls, and list contents through textIn, where "" means the list holds no TextView yet.
 */
package com.frame.abs.business.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.frame.abs.business.controller.taskPage.TaskPageBzHandle;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIButtonView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * The task page as the home list opens it: the unlock tag decides which tabs show and in which order, the
 * requested tab is taken only when shown (also when it is not the first), the opening tab's SDK list is drawn
 * after the task sync, and a switch to the other tab builds that list on its first visit.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskPageTabTest {

    private static final String APP_TAB = "5.2任务页-标题-应用";
    private static final String GAME_TAB = "5.2任务页-标题-游戏";
    private static final String APP_LIST = "5.2任务页-内容层-应用列表内容页";
    private static final String GAME_LIST = "5.2任务页-内容层-游戏列表内容页";

    @Before
    public void setUp() throws Exception {
        BzTestEnv.Controller controller = BzTestEnv.setUp();
        controller.factories.add(new TaskPageBzHandle());
        BzTestEnv.addSdkTasks(controller);
    }

    private void open(String topTag, String pageTypeCode) {
        UnlockConfig unlockConfig = Factoray.getInstance().getModel("UnlockConfig");
        // The tag is placed into the JSON unescaped, so it must not contain quotes.
        unlockConfig.jsonToObj("{\"UnlockConfig\":[{\"promotionTaskTopTag\":\"" + topTag + "\"}]}");
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageTypeCode", pageTypeCode);
        ((TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool")).openTaskPage(params);
        BzTestEnv.idle();
    }

    private UIButtonView tab(String id) {
        return (UIButtonView) Factoray.getInstance().getUiObject().getControl(id);
    }

    @Test
    public void tagOrderSortsTabsAndEachTabsListIsBuiltOnItsFirstVisit() {
        open("游戏,应用", "");

        assertTrue(BzTestEnv.uiManager().isPageIn("5.2任务页"));
        // A smaller order means the tab comes first, matching "游戏" leading the tag.
        assertTrue(tab(GAME_TAB).getOrder() < tab(APP_TAB).getOrder());
        assertTrue(tab(GAME_TAB).isSelect());
        assertFalse(tab(APP_TAB).isSelect());
        assertTrue(BzTestEnv.textIn(GAME_LIST).contains("方块消除挑战"));
        // The other tab's list is only built when it is first visited.
        assertEquals("", BzTestEnv.textIn(APP_LIST));

        // The button is passed as the click's data, as a real tap would send it.
        BzTestEnv.send("MSG_CLICK", APP_TAB, tab(APP_TAB));

        assertTrue(tab(APP_TAB).isSelect());
        assertTrue(BzTestEnv.textIn(APP_LIST).contains("记账小助手"));
    }

    @Test
    public void requestedTabThatTheTagHidesIsNotSelected() {
        open("游戏", "appprogram");

        // "appprogram" was requested but the tag shows only 游戏, so the app tab is GONE and the
        // game tab is selected instead.
        assertEquals(View.GONE, tab(APP_TAB).getView().getVisibility());
        assertTrue(tab(GAME_TAB).isSelect());
        assertTrue(BzTestEnv.textIn(GAME_LIST).contains("方块消除挑战"));
    }

    @Test
    public void requestedShownTabThatIsNotFirstOpensWithItsList() {
        // The game tab is second in the tag, yet it opens because it was requested and is shown;
        // the first tab's list stays unbuilt.
        open("应用,游戏", "game");

        assertTrue(tab(GAME_TAB).isSelect());
        assertTrue(BzTestEnv.textIn(GAME_LIST).contains("方块消除挑战"));
        assertEquals("", BzTestEnv.textIn(APP_LIST));
    }
}
