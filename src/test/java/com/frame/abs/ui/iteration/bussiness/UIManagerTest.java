/*
 * Exercises the UI layer on the shipped UI file. It covers opening and backing out of pages, and a
 * control's click reaching the bus as MSG_CLICK. It also covers list rows built from a template
 * and found by an id with the item's suffix, and the popup's confirm button. setUp builds only the
 * framework registry, so the recorder sees the UI's own messages and nothing from business
 * controllers.
 */
package com.frame.abs.ui.iteration.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.frame.abs.business.controller.BzTestEnv;
import com.frame.abs.frame.iteration.RegistrationObjectBase;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.PopWarnView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The UI layer on the shipped UI file `u`: page stack, clicks, list rows and the popup confirm. */
@RunWith(RobolectricTestRunner.class)
public class UIManagerTest {

    /**
     * Records delivered messages as "message|id" entries, with each one's data at the same index
     * in data.
     */
    private BzTestEnv.Controller recorder;
    private FactoryUI ui;
    private UIManager uiManager;

    @Before
    public void setUp() throws Exception {
        // The framework alone, and the shipped file read from the official directory as LoadUIjson does.
        recorder = BzTestEnv.setUp(new RegistrationObjectBase());
        ui = FactoryUI.getInstance();
        uiManager = BzTestEnv.uiManager();
    }

    @Test
    public void pageOpensOnTopAndBackReturnsToTheRootPage() {
        uiManager.openPage("首页");
        uiManager.openPage("设置页");
        // The last opened page is on top, the first stays in the stack under it, and the top
        // page's view is shown.
        assertEquals("设置页", uiManager.getCurrentView());
        assertTrue(uiManager.isPageIn("首页"));
        assertTrue(ui.getControl("设置页").getView().isShown());

        assertTrue(uiManager.backPage());
        assertEquals("首页", uiManager.getCurrentView());
        // Going back detaches the top page's view from its parent.
        assertNull(ui.getControl("设置页").getView().getParent());
        // 首页 was opened first, so it is the root, and backPage refuses to remove it.
        assertFalse("nothing under the root page", uiManager.backPage());

        BzTestEnv.idle();
        // Returning to 首页 sends PAGE_RESUME for it, after the two PAGE_OPEN messages and in that
        // order.
        assertEquals(List.of("PAGE_OPEN|首页", "PAGE_OPEN|设置页", "PAGE_RESUME|首页"), recorder.delivered);
    }

    @Test
    public void clickReachesTheBusAsMsgClickWithTheControl() {
        uiManager.openPage("设置页");
        ui.getControl("设置页-标题层-返回").getView().performClick();
        BzTestEnv.idle();
        int i = recorder.delivered.indexOf("MSG_CLICK|设置页-标题层-返回");
        assertTrue(recorder.delivered.toString(), i >= 0);
        // The click's data is the control object itself.
        assertSame(ui.getControl("设置页-标题层-返回"), recorder.data.get(i));
    }

    @Test
    public void listRowComesFromTheTemplateAndIsFoundBySuffixedId() {
        uiManager.openPage("诗词页");
        UIListView list = (UIListView) ui.getControl("诗词页-内容层-诗歌列表");
        // addItem keys the row by 7, builds it from the template id and keeps "poem" as its data;
        // updateList then builds the row's controls.
        ItemData item = list.addItem("7", "诗词页-内容层-诗歌列表模板", "poem");
        list.updateList();

        // Each control of a row is registered under the template control's id plus "_" and the
        // item's mode key, so rows built from one template don't collide.
        UITextView text = (UITextView) ui.getControl("诗词页-内容层-诗歌列表模板-文本" + "_" + item.getModeObjKey());
        assertNotNull(text);
        text.setText("静夜思");
        assertEquals("静夜思", ((TextView) text.getView()).getText().toString());
        assertTrue(list.isInList("7"));

        View row = ui.getControl("诗词页-内容层-诗歌列表模板_" + item.getModeObjKey()).getView();
        row.performClick();
        BzTestEnv.idle();
        int i = recorder.delivered.indexOf("LIST_CLICK_ITEM|诗词页-内容层-诗歌列表");
        assertTrue(recorder.delivered.toString(), i >= 0);
        // The row click is reported under the list's id with the ItemData as data, so the handler
        // gets back the "poem" it was given.
        assertEquals("poem", ((ItemData) recorder.data.get(i)).getData());

        list.removeAll();
        // removeAll also drops the row's controls from the registry.
        assertNull(ui.getControl("诗词页-内容层-诗歌列表模板-文本_" + item.getModeObjKey()));
    }

    @Test
    public void popupConfirmSendsUserDataConfirmMessageAndCloses() {
        uiManager.openToastWindow("确定提示弹窗模板");
        PopWarnView pop = (PopWarnView) ui.getControl("确定提示弹窗模板", UIKeyDefine.PopWarnView);
        pop.setUserData("LogOffComponent_reuqest_error");
        pop.setDescription("网络异常");

        ui.getControl("确定提示弹窗模板" + PopWarnView.SURE).getView().performClick();
        BzTestEnv.idle();

        // Confirm sends the user data plus "_确定消息" as the message, with the popup's id, and closes
        // the popup.
        assertTrue(recorder.delivered.toString(), recorder.delivered.contains("LogOffComponent_reuqest_error_确定消息|确定提示弹窗模板"));
        assertFalse(uiManager.isPageIn("确定提示弹窗模板"));
        assertFalse("the confirm button sends no plain click", recorder.delivered.contains("MSG_CLICK|确定提示弹窗模板-确定按钮"));
    }
}
