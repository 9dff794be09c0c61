package com.frame.signinsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ServerProtocol;

/**
 * The sign-in SDK started as a host starts it, its list and uploads answered over the app's protocol by a small
 * loopback server in this test: the day rule (signing in marks today, the next day becomes "明日可签") and the
 * video-count rule (a watched video raises the count that is uploaded; a failed upload offers the retry).
 */
@RunWith(RobolectricTestRunner.class)
public class SiginSDKTest {

    private HttpServer server;
    private final List<JSONObject> requests = new ArrayList<>();
    //server state
    private volatile boolean todaySigned = false;
    private volatile String todayVedioCount = "0";

    private Activity activity;
    private View signView;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            JSONObject req = ServerProtocol.decodeRequest(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (requests) {
                requests.add(req);
            }
            byte[] reply = answer(req.optString("msgkey"));
            ex.sendResponseHeaders(200, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        Files.write(new File(activity.getFilesDir(), "softInfo.txt").toPath(), ("{\"softId\":\"1\",\"versionId\":\"1\",\"doMain\":\""
                + url + "\",\"requestDoMain\":\"" + url + "/api\",\"requestDoMain2\":\"" + url + "/api\"}").getBytes(StandardCharsets.UTF_8));
        Files.copy(new File("003_tools/src/main/assets/u").toPath(), new File(activity.getFilesDir(), "u").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private byte[] answer(String msgkey) throws java.io.IOException {
        try {
            switch (msgkey) {
                case "getSignInList":
                    return ServerProtocol.encodeReply("10000", "", listData());
                case "signIn":
                    todaySigned = true;
                    return ServerProtocol.encodeReply("10000", "", null);
                default:
                    return ServerProtocol.encodeReply("20001", "次数上传失败", null);
            }
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
    }

    //yesterday signed, today, then five more days
    private JSONObject listData() throws Exception {
        JSONArray list = new JSONArray();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        for (int i = -1; i <= 5; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, i);
            boolean signed = i < 0 || (i == 0 && todaySigned);
            list.put(new JSONObject().put("siginDay", sdf.format(day.getTime())).put("isRecive", signed ? "1" : "0")
                    .put("vedioCount", i == 0 ? todayVedioCount : "0"));
        }
        return new JSONObject().put("signInList", list).put("singnInShowText", "看视频签到").put("signinRule", "每天签到一次")
                .put("contineDays", todaySigned ? "2" : "1").put("curVedioCount", "0").put("todayIsSignIn", todaySigned ? "1" : "0");
    }

    private void startSdk() throws Exception {
        SiginSDKInterface.getInstance().init(activity, null, new SiginSDKInterface.InitUICallBack() {
            @Override
            public void initSuc(View view) {
                signView = view;
            }

            @Override
            public void intFail(String msg) {
                fail("sign view failed");
            }
        }, null);
        waitFor("list shown", () -> signView != null && button().getVisibility() == View.VISIBLE && !button().getText().toString().isEmpty());
    }

    private void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out: " + what);
    }

    private Button button() {
        return (Button) ((ViewGroup) signView).getChildAt(2);
    }

    private String dayText(int index) {
        return ((TextView) ((GridLayout) ((ViewGroup) signView).getChildAt(1)).getChildAt(index)).getText().toString();
    }

    private List<JSONObject> requestsOf(String msgkey) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (requests) {
            for (JSONObject req : requests) {
                if (msgkey.equals(req.optString("msgkey"))) {
                    found.add(req);
                }
            }
        }
        return found;
    }

    private Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signingInMarksTodayAndOffersTomorrow() throws Exception {
        startSdk();
        assertEquals("立即签到", button().getText().toString());
        assertTrue(dayText(1).endsWith("今日可签"));

        button().performClick();
        waitFor("list reloaded after signing in", () -> "明日可签".contentEquals(button().getText()));

        assertEquals(1, requestsOf("signIn").size());
        assertTrue(dayText(1).endsWith("已签"));
        assertTrue(dayText(2).endsWith("明日可签"));
        assertFalse(button().isEnabled());
    }

    @Test
    public void watchedVideoRaisesUploadedCountAndFailedUploadOffersRetry() throws Exception {
        todayVedioCount = "2";
        startSdk();
        assertEquals("看视频签到（0/2）", button().getText().toString());

        button().performClick();
        waitFor("video shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog video = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        findButton(video.getWindow().getDecorView(), "关闭").performClick();

        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        waitFor("upload failed, retry offered", () -> "确定提示弹窗模板".equals(uiManager.getCurrentView()));
        assertEquals("看视频签到（1/2）", button().getText().toString());
        assertEquals(0, requestsOf("signIn").size());
        List<JSONObject> uploads = requestsOf("updateSeeVedioCount");
        assertEquals(1, uploads.size());
        assertEquals("SignInBzManage", uploads.get(0).getString("objkey"));
        assertEquals("1", uploads.get(0).getJSONObject("content").getString("vedioCount"));

        FactoryUI.getInstance().getControl("确定提示弹窗模板-确定按钮").getView().performClick();
        waitFor("upload retried", () -> requestsOf("updateSeeVedioCount").size() == 2);
        assertEquals("1", requestsOf("updateSeeVedioCount").get(1).getJSONObject("content").getString("vedioCount"));
    }
}
