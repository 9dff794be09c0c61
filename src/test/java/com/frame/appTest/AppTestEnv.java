/*
 * Sets up a test of the whole app as a JUnit rule. It starts the local backend server, rewrites
 * the shipped softInfo.txt in the app's files dir to that server's port, launches MainActivity
 * under Robolectric and runs the main looper until a page is open. The rule owns a temporary
 * folder for changed asset copies and the last started server, and closes both after each test.
 * Static helpers drive the UI by control id and read back the texts a user could see.
 */
package com.frame.appTest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.abs.business.model.homePage.GroupInfo;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.AppServer;
import stubs.server.Backend;

/**
 * App-level set-up, as a rule: the backend stand-in in-process with the shipped softInfo.txt pointed at it,
 * MainActivity launched under Robolectric, the main looper run (timers included) until a condition; the server
 * it started is stopped after the test.
 */
public class AppTestEnv extends ExternalResource {
    /**
     * Relative to the working directory the tests run from.
     */
    public static final String ASSETS = "003_tools/src/main/assets";

    /** The server last started, or null. */
    public AppServer server;
    /**
     * Holds the copies made by assetsWith; created in before and removed in after, so every test
     * gets fresh copies.
     */
    private final TemporaryFolder folder = new TemporaryFolder();

    @Override
    protected void before() throws Throwable {
        folder.create();
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop();
        }
        folder.delete();
    }

    /** The stand-in with the shipped content and files on the port (0: a free one). */
    public AppServer startServer(int port) throws Exception {
        return startServer(Backend.load(), new File(ASSETS), port);
    }

    /** The stand-in on the port (0: a free one), the shipped softInfo.txt pointed at it. */
    public AppServer startServer(Backend backend, File assets, int port) throws Exception {
        // The server is stored in the field before pointAt runs, so after stops it even if writing
        // softInfo.txt fails.
        server = new AppServer(backend, assets).start(port);
        pointAt(server.getPort());
        return server;
    }

    /** The stand-in with the shipped content and files, then MainActivity, run until the home page is open. */
    public ActivityController<MainActivity> startAtHome() throws Exception {
        return startAtHome(Backend.load(), new File(ASSETS));
    }

    public ActivityController<MainActivity> startAtHome(Backend backend, File assets) throws Exception {
        startServer(backend, assets, 0);
        ActivityController<MainActivity> controller = launch();
        // Allows up to 60 seconds of looper and wall time for start-up, downloads and the page
        // opening, and fails the test if the home page never shows.
        assertTrue("home page not reached", runUntil(() -> isOpen(controller.get(), "首页"), 60000));
        return controller;
    }

    /** The stand-in serving the ordinary version (server.versionType), then MainActivity, run until the store home page. */
    public ActivityController<MainActivity> startAtOrdinaryHome() throws Exception {
        // The property is set only around start-up and cleared in finally, so it never carries
        // into a later test, even when the assert fails.
        System.setProperty("server.versionType", "ordinary");
        try {
            startServer(0);
            ActivityController<MainActivity> controller = launch();
            assertTrue("store home page not reached", runUntil(() -> isOpen(controller.get(), "抢红包商店版-首页"), 60000));
            return controller;
        } finally {
            System.clearProperty("server.versionType");
        }
    }

    /** A copy of the shipped assets in which one file has a text replaced. */
    public File assetsWith(String file, String text, String replacement) throws Exception {
        File assets = folder.newFolder();
        // Only the top level of the shipped folder is copied, each entry by name into the new
        // folder.
        for (File shipped : new File(ASSETS).listFiles()) {
            Files.copy(shipped.toPath(), new File(assets, shipped.getName()).toPath());
        }
        File changed = new File(assets, file);
        // Every occurrence of text is replaced; text that is not present leaves the file
        // unchanged.
        Files.write(changed.toPath(), new String(Files.readAllBytes(changed.toPath()), StandardCharsets.UTF_8)
                .replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        return assets;
    }

    /** The stand-in's shipped content (server-data.json), for a test's own Backend. */
    public static JSONObject content() throws Exception {
        // Read fresh from the classpath root on every call, so a test can change its copy without
        // affecting others.
        try (InputStream in = Backend.class.getResourceAsStream("/server-data.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The shipped softInfo.txt, pointed at this port, in the official dir. */
    public static void pointAt(int port) throws Exception {
        String softInfo = new String(Files.readAllBytes(new File(ASSETS, "softInfo.txt").toPath()),
                StandardCharsets.UTF_8).replace(":" + AppServer.DEFAULT_PORT, ":" + port);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Files.write(new File(dir, "softInfo.txt").toPath(), softInfo.getBytes(StandardCharsets.UTF_8));
    }

    public static ActivityController<MainActivity> launch() {
        // setup() takes the activity through create, start and resume before returning.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static UIManager uiManager() {
        return (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
    }

    /** The page is open in this activity (the page stack of an earlier run stays until the first page opens). */
    public static boolean isOpen(Activity activity, String pageId) {
        UIBaseView page = FactoryUI.getInstance().getControl(pageId);
        // A page counts only if it exists, is in the UI manager's stack and has a view.
        View view = page == null || !uiManager().isPageIn(pageId) ? null : page.getView();
        // The context check rejects a view left from an earlier activity, and a detached view has
        // no parent.
        return view != null && view.getContext() == activity && view.getParent() != null;
    }

    /** Delivers main-looper messages and timers, and waits for HTTP replies, until cond or the limit. */
    public static boolean runUntil(BooleanSupplier cond, long limitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + limitMs;
        while (System.currentTimeMillis() < end) {
            // idleFor advances the looper clock by 50 ms and runs what falls due, so timers fire
            // without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return true;
            }
            // The short real sleep lets HTTP answers from other threads arrive before the next
            // round; the limit counts wall time, not looper time.
            Thread.sleep(10);
        }
        return false;
    }

    public static void runFor(long ms) throws InterruptedException {
        // The condition never holds, so this always runs for the full time and its false result is
        // ignored.
        runUntil(() -> false, ms);
    }

    public static void click(String controlId) {
        FactoryUI.getInstance().getControl(controlId).getView().performClick();
    }

    /** Closes what opened on top of the page (sign-in guide, activity pop-ups), as the user would. */
    public static void closeUpTo(String page) throws InterruptedException {
        // Running for one second first lets pop-ups that open shortly after the page appear before
        // closing starts.
        runFor(1000);
        while (!uiManager().getCurrentView().equals(page)) {
            // Closes whatever is on top; the loop ends only once page is the current view.
            uiManager().closePage(uiManager().getCurrentView());
        }
    }

    /** Taps the home list's task group row. */
    public static void clickTaskGroupRow() {
        UIListView list = (UIListView) FactoryUI.getInstance().getControl("首页-内容层-列表");
        // getListItem returns null past the last row, which ends the scan.
        for (int i = 0; list.getListItem(i) != null; i++) {
            ItemData item = list.getListItem(i);
            // Each row's data is taken as a GroupInfo, and the first row of group type task is
            // clicked through the template id plus its mode key.
            if (((GroupInfo) item.getData()).getGroupType().equals("task")) {
                click("首页-群列表模板_" + item.getModeObjKey());
                return;
            }
        }
        // Reached only when no row has the task type.
        throw new AssertionError("no task group row");
    }

    /** Texts of the page's shown text views that no later opaque sibling lies over, in view order. */
    public static List<String> visibleTexts(String pageId) {
        List<String> texts = new ArrayList<>();
        UIBaseView page = FactoryUI.getInstance().getControl(pageId);
        if (page != null) {
            collect(page.getView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped along with their whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are drawn in index order, so only later siblings can lie over a child.
                if (!covered((ViewGroup) view, i)) {
                    collect(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }

    private static boolean covered(ViewGroup group, int i) {
        View child = group.getChildAt(i);
        for (int j = i + 1; j < group.getChildCount(); j++) {
            View over = group.getChildAt(j);
            // A later sibling covers the child only if it is visible, has a fully opaque color
            // background and has bounds that contain the child's. A sibling at (0,0,200,100)
            // covers a child at (10,10,100,50), but an alpha below 255 or a partial overlap does
            // not, and an empty sibling rect contains nothing.
            if (over.getVisibility() == View.VISIBLE && over.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) over.getBackground()).getAlpha() == 255
                    && new Rect(over.getLeft(), over.getTop(), over.getRight(), over.getBottom())
                            .contains(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()))) {
                return true;
            }
        }
        return false;
    }
}
