package com.frame.appTest;

import static com.frame.appTest.MainActivityRun.ASSETS;
import static com.frame.appTest.MainActivityRun.isOpen;
import static com.frame.appTest.MainActivityRun.launch;
import static com.frame.appTest.MainActivityRun.runUntil;
import static com.frame.appTest.MainActivityRun.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.frame.abs.ui.base.FactoryUI;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubs.server.AppServer;
import stubs.server.Backend;

/**
 * A red packet grabbed in a group chat opens its result page, which lists who got what. The chat
 * claims the packet itself only in audit mode (outside it, the click leads to the reward offers),
 * so the server hands out an unlock config whose audit version is the app's (1.0).
 */
@RunWith(RobolectricTestRunner.class)
public class RedAwardPageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void grabbedRedPacketShowsWhoGotWhat() throws Exception {
        File assets = folder.newFolder("assets");
        for (File file : new File(ASSETS).listFiles()) {
            Files.copy(file.toPath(), new File(assets, file.getName()).toPath());
        }
        File unlock = new File(assets, "unlockconfig");
        String config = new String(Files.readAllBytes(unlock.toPath()), StandardCharsets.UTF_8)
                .replace("\"auditModeJarVersion\":\"\"", "\"auditModeJarVersion\":\"1.0\"");
        Files.write(unlock.toPath(), config.getBytes(StandardCharsets.UTF_8));
        server = new AppServer(Backend.load(), assets).start(0);
        MainActivity activity = launch(server.getPort()).get();
        assertTrue(runUntil(() -> isOpen(activity, "首页"), 60000));

        // The first group of the home list; its first red packet is the feed's third message.
        ViewGroup rows = (ViewGroup) ((ViewGroup) FactoryUI.getInstance().getControl("首页-内容层-列表").getView()).getChildAt(0);
        rows.getChildAt(0).performClick();
        String packet = "群消息-红包模板-红包内容层-红包_g1_3_ChatMsgBase";
        assertTrue(runUntil(() -> FactoryUI.getInstance().getControl(packet) != null, 30000));
        FactoryUI.getInstance().getControl(packet).getView().performClick();

        assertTrue(runUntil(() -> isOpen(activity, "红包结果页"), 30000));
        List<String> texts = visibleTexts("红包结果页-下层-中奖结果列表");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("用户10001", "0.35元")));
    }
}
