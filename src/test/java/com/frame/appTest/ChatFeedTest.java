package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.isOpen;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.frame.abs.ui.base.FactoryUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The group chat (群详情页) opened from the home list, its feed shown message by message from the server's batches.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFeedTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    @Test
    public void feedShowsEveryMessageOfTheBatchInOrder() throws Exception {
        MainActivity activity = app.startAtHome().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) FactoryUI.getInstance().getControl("首页-内容层-列表").getView()).getChildAt(0);
        rows.getChildAt(1).performClick();
        assertTrue(runUntil(() -> isOpen(activity, "群详情页"), 30000));
        // The server's batch for g2: 小赵's text, a red packet, 小钱's text; then the next batch begins.
        assertTrue(runUntil(() -> Collections.frequency(visibleTexts("群详情页"), "拼手气开始啦") == 2, 30000));
        List<String> texts = visibleTexts("群详情页");
        int first = texts.indexOf("拼手气开始啦");
        assertEquals(texts.toString(), first + 4, texts.indexOf("运气不错！"));
        assertEquals(texts.toString(), first + 6, texts.lastIndexOf("拼手气开始啦"));
    }
}
