package com.frame.abs.ui.iteration.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.RegistrationObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.PopWarnView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** The UI layer on the shipped UI file `u`: page stack, clicks, list rows and the popup confirm. */
@RunWith(RobolectricTestRunner.class)
public class UIManagerTest {

    static class Recorder extends BussinessObjectBase {
        final List<String> got = new ArrayList<>();
        final List<Object> data = new ArrayList<>();

        @Override
        protected void receiveMsg(String id, String msg, Object parameter) {
            got.add(id + "|" + msg);
            data.add(parameter);
        }
    }

    private Recorder recorder;
    private FactoryUI ui;
    private UIManager uiManager;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentTool.getInstance().init(activity);
        ui = FactoryUI.getInstance();
        Factoray.getInstance().init(new RegistrationObjectBase(), ui, new MessageManager());
        recorder = new Recorder();
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, recorder);

        // The shipped file, read from the official directory as LoadUIjson does.
        File u = new File(EnvironmentTool.getInstance().getOfficialDir(), "u");
        Files.copy(new File("003_tools/src/main/assets/u").toPath(), u.toPath(), StandardCopyOption.REPLACE_EXISTING);
        UIConfigManager config = ui.getUIConfig(UIKeyDefine.UIBaseConfig);
        config.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + "u");
        assertTrue(config.init());
        uiManager = (UIManager) ui.getBussiness(UIKeyDefine.UIManager);
    }

    private void deliver() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageOpensOnTopAndBackReturnsToTheRootPage() {
        uiManager.closeAll();
        uiManager.openPage("首页");
        uiManager.openPage("设置页");
        assertEquals("设置页", uiManager.getCurrentView());
        assertTrue(uiManager.isPageIn("首页"));
        assertTrue(ui.getControl("设置页").getView().isShown());

        assertTrue(uiManager.backPage());
        assertEquals("首页", uiManager.getCurrentView());
        assertNull(ui.getControl("设置页").getView().getParent());
        assertFalse("nothing under the root page", uiManager.backPage());

        deliver();
        assertEquals(List.of("首页|PAGE_OPEN", "设置页|PAGE_OPEN", "首页|PAGE_RESUME"), recorder.got);
    }

    @Test
    public void clickReachesTheBusAsMsgClickWithTheControl() {
        uiManager.openPage("设置页");
        ui.getControl("设置页-标题层-返回").getView().performClick();
        deliver();
        int i = recorder.got.indexOf("设置页-标题层-返回|MSG_CLICK");
        assertTrue(recorder.got.toString(), i >= 0);
        assertSame(ui.getControl("设置页-标题层-返回"), recorder.data.get(i));
    }

    @Test
    public void listRowComesFromTheTemplateAndIsFoundBySuffixedId() {
        uiManager.openPage("诗词页");
        UIListView list = (UIListView) ui.getControl("诗词页-内容层-诗歌列表");
        ItemData item = list.addItem("7", "诗词页-内容层-诗歌列表模板", "poem");
        list.updateList();

        UITextView text = (UITextView) ui.getControl("诗词页-内容层-诗歌列表模板-文本" + "_" + item.getModeObjKey());
        assertNotNull(text);
        text.setText("静夜思");
        assertEquals("静夜思", ((TextView) text.getView()).getText().toString());
        assertTrue(list.isInList("7"));

        View row = ui.getControl("诗词页-内容层-诗歌列表模板_" + item.getModeObjKey()).getView();
        row.performClick();
        deliver();
        int i = recorder.got.indexOf("诗词页-内容层-诗歌列表|LIST_CLICK_ITEM");
        assertTrue(recorder.got.toString(), i >= 0);
        assertEquals("poem", ((ItemData) recorder.data.get(i)).getData());

        list.removeAll();
        assertNull(ui.getControl("诗词页-内容层-诗歌列表模板-文本_" + item.getModeObjKey()));
    }

    @Test
    public void popupConfirmSendsUserDataConfirmMessageAndCloses() {
        uiManager.openToastWindow("确定提示弹窗模板");
        PopWarnView pop = (PopWarnView) ui.getControl("确定提示弹窗模板", UIKeyDefine.PopWarnView);
        pop.setUserData("LogOffComponent_reuqest_error");
        pop.setDescription("网络异常");

        ui.getControl("确定提示弹窗模板" + PopWarnView.SURE).getView().performClick();
        deliver();

        assertTrue(recorder.got.toString(), recorder.got.contains("确定提示弹窗模板|LogOffComponent_reuqest_error_确定消息"));
        assertFalse(uiManager.isPageIn("确定提示弹窗模板"));
        assertFalse("the confirm button sends no plain click", recorder.got.contains("确定提示弹窗模板-确定按钮|MSG_CLICK"));
    }
}
