/*
 * Drives the group chat page under Robolectric. Each test starts at 首页 with the recommend popup
 * turned off, taps a group's row in the home list, and polls the visible texts of 群详情页 until the
 * feed's messages appear. assertWholeBatchShown measures positions from the first 拼手气开始啦, so it
 * relies on the g2 feed showing that text again when its next batch starts. The toast,
 * loading-page and PAGE_RESUME tests interrupt the feed between its first message and the timed
 * red packet, then expect the same layout. The unknown-group test counts feed requests through a
 * Backend subclass.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.isOpen;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.uiManager;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.model.homePage.GroupInfo;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.Backend;

/**
 * The group chat (群详情页) opened from the home list, its feed shown message by message from the server's batches.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFeedTest {

    /**
     * The rule is how each test starts its server and activity (startAtHome, assetsWith).
     */
    @Rule
    public final AppTestEnv app = new AppTestEnv();

    @Test
    public void feedShowsEveryMessageOfTheBatchInOrder() throws Exception {
        openGroup(startAtHome(Backend.load()), "g2");
        assertWholeBatchShown();
    }

    @Test
    public void feedKeepsItsMessagesWhenAToastOrTheLoadingPageComesAndGoes() throws Exception {
        openGroup(startAtHome(Backend.load()), "g2");
        // The first message is shown, the red packet waits on the feed's timer.
        assertTrue(runUntil(() -> visibleTexts("群详情页").contains("拼手气开始啦"), 30000));
        // The toast is raised through the app's own TipsManage, so it opens the same 倒计时提示弹窗 page
        // a real tip would. The wait after it makes sure that page has closed before the loading
        // page opens, so the two interruptions never overlap.
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo("提示");
        tipsManage.showToastTipsPage();
        tipsManage.clearPopupInfo();
        assertTrue(runUntil(() -> !uiManager().isPageIn("倒计时提示弹窗"), 10000));
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        // The loading page stays up for 100 ms of run time; the feed must neither lose nor repeat
        // a message across it.
        pageTool.showLoaddingPage();
        runFor(100);
        pageTool.closeLoaddingPage();
        assertWholeBatchShown();
    }

    @Test
    public void feedKeepsTheWaitingMessageWhenThePageResumes() throws Exception {
        openGroup(startAtHome(Backend.load()), "g2");
        assertTrue(runUntil(() -> visibleTexts("群详情页").contains("拼手气开始啦"), 30000));
        // The page comes back on top while the red packet waits on the feed's timer.
        Factoray.getInstance().getMsgObject().sendMessage("PAGE_RESUME", "群详情页", "", "");
        assertWholeBatchShown();
    }

    @Test
    public void unknownGroupShowsItsToastOnce() throws Exception {
        // Adds g9 only to the served group list, so the home list shows a row for it; the test
        // then expects its feed request to end in the 群不存在 toast.
        JSONObject content = AppTestEnv.content();
        content.getJSONObject("chatGroups").getJSONArray("ChatGroupObjList").put(new JSONObject()
                .put("groupNumber", "g9").put("groupName", "已解散的群").put("groupType", "groupMsg"));
        // The counter must be effectively final to be changed inside the anonymous Backend, hence
        // the AtomicInteger.
        AtomicInteger feedRequests = new AtomicInteger();
        Backend backend = new Backend(content) {
            @Override
            public byte[] handle(JSONObject req) {
                if (req.optString("msgkey").equals("gainGroupMsgList")) {
                    feedRequests.incrementAndGet();
                }
                return super.handle(req);
            }
        };
        openGroup(startAtHome(backend), "g9");
        assertTrue(runUntil(() -> visibleTexts("倒计时提示弹窗").contains("群不存在"), 30000));
        assertTrue(runUntil(() -> !uiManager().isPageIn("倒计时提示弹窗"), 10000));
        // Five more seconds give any retry or timer the chance to send another feed request.
        // Exactly one must have been made, and the chat page must still be open after the toast.
        runFor(5000);
        assertEquals(1, feedRequests.get());
        assertTrue(uiManager().isPageIn("群详情页"));
    }

    /** The home page without its popup queue, so that the chat is the page on top. */
    private MainActivity startAtHome(Backend backend) throws Exception {
        // assetsWith rewrites popconfigmanage, replacing isHomePageRecommend true with false.
        return app.startAtHome(backend, app.assetsWith("popconfigmanage",
                "\"isHomePageRecommend\":\"true\"", "\"isHomePageRecommend\":\"false\"")).get();
    }

    /** Taps the home list's row of the group, waits for its chat. */
    private static void openGroup(MainActivity activity, String groupNumber) throws Exception {
        // Walks the list until getListItem returns null and clicks every row whose GroupInfo
        // carries the number; the loop does not stop at the first match.
        UIListView list = (UIListView) FactoryUI.getInstance().getControl("首页-内容层-列表");
        for (int i = 0; list.getListItem(i) != null; i++) {
            ItemData item = list.getListItem(i);
            if (((GroupInfo) item.getData()).getGroupNumber().equals(groupNumber)) {
                // A row's control key is the template key followed by that item's mode object key.
                click("首页-群列表模板_" + item.getModeObjKey());
            }
        }
        assertTrue(runUntil(() -> isOpen(activity, "群详情页"), 30000));
    }

    /** The server's batch for g2 (小赵's text, a red packet, 小钱's text) shown whole and in order, then the next batch. */
    private static void assertWholeBatchShown() throws Exception {
        // Waiting for the text to appear twice means the next batch has started, so the whole
        // first batch must be on screen. Example: with the first 拼手气开始啦 at index 3, 运气不错！ must sit
        // at 7 and the second 拼手气开始啦 at 9. Any lost, repeated or reordered message shifts one of
        // these indices.
        assertTrue(runUntil(() -> Collections.frequency(visibleTexts("群详情页"), "拼手气开始啦") == 2, 30000));
        List<String> texts = visibleTexts("群详情页");
        int first = texts.indexOf("拼手气开始啦");
        assertEquals(texts.toString(), first + 4, texts.indexOf("运气不错！"));
        assertEquals(texts.toString(), first + 6, texts.lastIndexOf("拼手气开始啦"));
    }
}
