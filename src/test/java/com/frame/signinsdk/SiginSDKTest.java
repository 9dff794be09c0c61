/*
 * Runs the sign-in SDK through its example host against an in-process backend that records every
 * uploaded video count. setUp starts the server and fetches the host's login record from the
 * backend, then writes it where the host reads it. It resets the framework, launches
 * ExampleHostActivity and blocks until the SDK's view shows its button. The helpers find views by
 * child index and wait by idling the main looper until a condition holds. The tests then click
 * through the view and its dialogs and check both the screen and the uploads list.
 */
package com.frame.signinsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.frame.abs.business.LocalFileInfo;
import com.frame.abs.business.controller.BzTestEnv;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AesToolByte;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.appTest.AppTestEnv;
import com.frame.signinsdk.example.ExampleHostActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.Backend;

/**
 * The sign-in SDK in its example host against the backend stand-in: the list from the server, the rule page,
 * the video-count rule (a watched video raises the count that is uploaded; a failed upload offers the retry)
 * and the day rule (signing in marks today, the next day becomes "明日可签").
 */
@RunWith(RobolectricTestRunner.class)
public class SiginSDKTest {

    /**
     * The rule owns the in-process server (app.server) that setUp starts and that the retry test
     * stops and restarts.
     */
    @Rule
    public final AppTestEnv app = new AppTestEnv();

    /**
     * Assigned inside the setUp wait. Child 0 is a header whose first child is the streak text and
     * whose second opens the rule page. Child 1 is the day grid and child 2 is the button.
     */
    private ViewGroup signView;
    //the video counts the server received
    private final List<String> uploads = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The backend is subclassed so that each updateSeeVedioCount request has its vedioCount
        // recorded before normal handling, letting the tests see exactly what reached the server.
        Backend backend = new Backend(AppTestEnv.content()) {
            @Override
            public synchronized byte[] handle(JSONObject req) {
                if (req.optString("msgkey").equals("updateSeeVedioCount")) {
                    uploads.add(req.optJSONObject("content").optString("vedioCount"));
                }
                return super.handle(req);
            }
        };
        // The host's settings, pointed at the server, and its login record (the host logs its user in).
        app.startServer(backend, new File(AppTestEnv.ASSETS), 0);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        AesToolByte aes = new AesToolByte();
        aes.setVector(LocalFileInfo.m_aesVector.getBytes());
        aes.setSecretKey(LocalFileInfo.m_aesKey.getBytes());
        // The login record is taken straight from the backend's redPagLogon reply, not over the
        // network. The reply is AES-encrypted with the app's key and vector, so it is decrypted
        // here first.
        aes.setCipherText(backend.handle(new JSONObject().put("objkey", "RedPagController")
                .put("msgkey", "redPagLogon").put("softSeries", "host")));
        aes.decrypt();
        // Two parses: the decrypted outer object's content field is itself a JSON string, and
        // parsing that yields returnData, which becomes personInfoFileName in the files dir.
        JSONObject content = new JSONObject(new JSONObject(new String(aes.getPlainText(), StandardCharsets.UTF_8)).getString("content"));
        Files.write(new File(dir, "personInfoFileName").toPath(), content.getString("returnData").getBytes(StandardCharsets.UTF_8));

        // A fresh process: no host set the framework up (earlier tests in this JVM did).
        Factoray.getInstance().init(null, null, null);
        //the example host's container, where it shows the SDK's sign-in view
        ViewGroup container = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(ExampleHostActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        // setUp returns only after the SDK has put its view in the container and made the button
        // visible, i.e. once the list came back from the server. signView is assigned as a side
        // effect of this condition.
        waitFor("list shown", () -> (signView = (ViewGroup) container.getChildAt(0)) != null
                && button().getVisibility() == View.VISIBLE);
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // If idleUntil gives false within its limit of 5000, the test fails with a message naming
        // what it was waiting for, instead of hanging.
        assertTrue("timed out: " + what, BzTestEnv.idleUntil(condition, 5000));
    }

    private Button button() {
        return (Button) signView.getChildAt(2);
    }

    private String dayText(int index) {
        // index counts the day cells of the grid; the tests expect cell 0 to show today's state
        // and cell 1 the next day's.
        return ((TextView) ((GridLayout) signView.getChildAt(1)).getChildAt(index)).getText().toString();
    }

    private Button dialogButton(String text) {
        // Only direct children of the latest dialog's root layout are searched, and the match is
        // on exact button text; if nothing matches, an AssertionError is thrown.
        ViewGroup layout = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        layout = (ViewGroup) layout.getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof Button && text.contentEquals(((Button) layout.getChildAt(i)).getText())) {
                return (Button) layout.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + text);
    }

    //the video played through, then closed
    private void watchVideo() throws Exception {
        // Before the day's video is watched, a button click opens the video dialog. Advancing the
        // main looper's clock by three seconds then runs the tasks the dialog posted up to that
        // point.
        button().performClick();
        waitFor("video shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void signInMarksToday() throws Exception {
        // Waiting on the button text first makes sure the reloaded list is on screen before the
        // cells, the disabled button and the streak of 1 are checked.
        button().performClick();
        waitFor("list reloaded after signing in", () -> "明日可签".contentEquals(button().getText()));
        assertTrue(dayText(0).endsWith("已签"));
        assertTrue(dayText(1).endsWith("明日可签"));
        assertFalse(button().isEnabled());
        assertEquals("已连续签到1天", ((TextView) ((ViewGroup) signView.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void listRulePageVideoAndSignIn() throws Exception {
        // No video has been watched yet, so the count is 0 of the 1 needed and the button offers
        // the streak reward with (0/1), not 立即签到.
        assertTrue(dayText(0).endsWith("今日可签"));
        assertEquals("连续签到7天领大额红包（0/1）", button().getText().toString());

        ((ViewGroup) signView.getChildAt(0)).getChildAt(1).performClick();
        // The second child of the header opens the rule page as a dialog.
        waitFor("rule page open", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog rule = ShadowDialog.getLatestDialog();
        // The rule text is the third child of the dialog's root layout.
        assertEquals("每天观看视频后签到，断签从第一天重新开始", ((TextView) ((ViewGroup) ((ViewGroup) rule
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2)).getText().toString());
        dialogButton("我知道了").performClick();
        // The wait makes sure the rule dialog is gone, so getLatestDialog later refers to the
        // video dialog.
        waitFor("rule page closed", () -> !rule.isShowing());

        watchVideo();
        // Closing the watched video raises the count and uploads it; once the server accepts, the
        // button changes to 立即签到.
        dialogButton("关闭").performClick();
        waitFor("count raised and uploaded", () -> "立即签到".contentEquals(button().getText()) && uploads.size() == 1);
        // The single upload carries "1": the count went from 0 to 1 after one video.
        assertEquals("1", uploads.get(0));
        // The server signs in only when the uploaded count reaches the day's videos.
        signInMarksToday();
    }

    @Test
    public void failedUploadOffersRetryThatUploadsAgain() throws Exception {
        watchVideo();
        // The port is kept and the server stopped before the video is closed, so the upload that
        // the close starts has nothing to reach.
        int port = app.server.getPort();
        app.server.stop();
        dialogButton("关闭").performClick();

        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        // The failed upload shows the confirm-prompt template as UIManager's current view; at that
        // point the button already reads 立即签到 though nothing reached the server.
        waitFor("upload failed, retry offered", () -> "确定提示弹窗模板".equals(uiManager.getCurrentView()));
        assertEquals("立即签到", button().getText().toString());
        assertTrue(uploads.isEmpty());

        // Restarting on the old port with the same backend object keeps the host's settings, which
        // point at that port, valid and keeps the backend's state.
        app.startServer(app.server.getBackend(), new File(AppTestEnv.ASSETS), port);
        // The retry is the confirm button of that prompt, looked up by its control key.
        FactoryUI.getInstance().getControl("确定提示弹窗模板-确定按钮").getView().performClick();
        waitFor("retry uploaded", () -> uploads.size() == 1);
        // The retry sends the same count of 1 again, not another increment, and signing in then
        // works as in the first test.
        assertEquals("1", uploads.get(0));
        signInMarksToday();
    }
}
