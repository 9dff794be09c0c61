package com.frame.appTest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.AppServer;
import stubs.server.Backend;

/**
 * The README's start command (mvn test -Dtest=MainActivityRun): the backend stand-in in-process
 * (port: setting server.port, default the shipped softInfo.txt's), MainActivity launched under
 * Robolectric, run until the home page; prints the current page and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRun {
    static final String ASSETS = "003_tools/src/main/assets";

    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void run() throws Exception {
        server = startServer(Integer.getInteger("server.port", AppServer.DEFAULT_PORT));
        ActivityController<MainActivity> controller = launch(server.getPort());
        boolean reached = runUntil(() -> isOpen(controller.get(), "首页"), 60000);
        runFor(2000);
        String page = uiManager().getCurrentView();
        System.out.println("page: " + page);
        System.out.println("texts: " + visibleTexts(page));
        controller.pause().stop().destroy();
        assertTrue("home page not reached", reached);
    }

    static AppServer startServer(int port) throws Exception {
        return new AppServer(Backend.load(), new File(ASSETS)).start(port);
    }

    /** The shipped softInfo.txt, pointed at this port, in the official dir; then MainActivity. */
    static ActivityController<MainActivity> launch(int port) throws Exception {
        String softInfo = new String(Files.readAllBytes(new File(ASSETS, "softInfo.txt").toPath()),
                StandardCharsets.UTF_8).replace(":" + AppServer.DEFAULT_PORT, ":" + port);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Files.write(new File(dir, "softInfo.txt").toPath(), softInfo.getBytes(StandardCharsets.UTF_8));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static UIManager uiManager() {
        return (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
    }

    /** The page is open in this activity (the page stack of an earlier run stays until the first page opens). */
    static boolean isOpen(Activity activity, String pageId) {
        UIBaseView page = FactoryUI.getInstance().getControl(pageId);
        View view = page == null || !uiManager().isPageIn(pageId) ? null : page.getView();
        return view != null && view.getContext() == activity && view.getParent() != null;
    }

    /** Delivers main-looper messages and timers, and waits for HTTP replies, until cond or the limit. */
    static boolean runUntil(BooleanSupplier cond, long limitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + limitMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    static void runFor(long ms) throws InterruptedException {
        runUntil(() -> false, ms);
    }

    /** Texts of the page's shown text views, in view order. */
    static List<String> visibleTexts(String pageId) {
        List<String> texts = new ArrayList<>();
        UIBaseView page = FactoryUI.getInstance().getControl(pageId);
        if (page != null) {
            collect(page.getView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
