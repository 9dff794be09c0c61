/*
 * Opens a group chat from the home list, grabs a red packet in it and checks that the result page
 * lists a winner and an amount. Startup uses the shipped assets with one unlockconfig value
 * replaced, which puts the chat in the mode where grabbing opens the result page. Each step waits
 * for its control or page before the next, because the chat feed and the result page load
 * asynchronously.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.isOpen;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.frame.abs.ui.base.FactoryUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.server.Backend;

/**
 * A red packet grabbed in a group chat opens its result page, which lists who got what. The chat
 * claims the packet itself only in audit mode (outside it, the click leads to the reward offers),
 * so the server hands out an unlock config whose audit version is the app's (1.0).
 */
@RunWith(RobolectricTestRunner.class)
public class RedAwardPageTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    @Test
    public void grabbedRedPacketShowsWhoGotWhat() throws Exception {
        // assetsWith takes an asset name and a text to replace in it: the empty
        // auditModeJarVersion becomes 1.0 before startup.
        MainActivity activity = app.startAtHome(Backend.load(),
                app.assetsWith("unlockconfig", "\"auditModeJarVersion\":\"\"", "\"auditModeJarVersion\":\"1.0\"")).get();

        // The first group of the home list; its first red packet is the feed's third message.
        ViewGroup rows = (ViewGroup) ((ViewGroup) FactoryUI.getInstance().getControl("首页-内容层-列表").getView()).getChildAt(0);
        // Clicking the first row of the first group opens its chat.
        rows.getChildAt(0).performClick();
        String packet = "群消息-红包模板-红包内容层-红包_g1_3_ChatMsgBase";
        // The packet control exists only once the chat feed has loaded, so clicking before this
        // wait would find nothing.
        assertTrue(runUntil(() -> FactoryUI.getInstance().getControl(packet) != null, 30000));
        click(packet);

        assertTrue(runUntil(() -> isOpen(activity, "红包结果页"), 30000));
        List<String> texts = visibleTexts("红包结果页-下层-中奖结果列表");
        // The whole list goes into the failure message to show what the page held instead.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("用户10001", "0.35元")));
    }
}
