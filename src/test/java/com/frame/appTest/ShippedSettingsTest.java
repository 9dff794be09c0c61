/*
 * Checks what the settings page and the ordinary build's my page show and open: the filing text,
 * and the pages behind the privacy, agreement, filing and support entries. Each entry leads either
 * to a web view control or to an intent for another activity. served() fetches the recorded
 * address from the running server and compares the page body. webPage and browsed read those
 * addresses through Robolectric shadows, so every entry click must come before its read.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.click;
import static com.frame.appTest.AppTestEnv.closeUpTo;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.base.FactoryUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.AppServer;

/**
 * The shipped settings (appbaseconfig.json, the stand-in's agreementUrl) as the settings and my pages show
 * them: the filing text, and addresses of pages that the backend stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class ShippedSettingsTest {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    /** The page at the address (which names the shipped port), as the stand-in on its test port serves it. */
    private String served(String url) throws Exception {
        // Addresses name the shipped port, but the test server listens elsewhere, so ":" plus
        // DEFAULT_PORT is swapped for the live port before fetching.
        URL local = new URL(url.replace(":" + AppServer.DEFAULT_PORT, ":" + app.server.getPort()));
        // try-with-resources closes the stream, and the whole body is decoded as UTF-8.
        try (InputStream in = local.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String webPage(String webId) {
        // Reads the last URL the web view control was asked to load; the wait for the agreement
        // page relies on this being null until a load happens.
        return shadowOf((WebView) FactoryUI.getInstance().getControl(webId).getView()).getLastLoadedUrl();
    }

    private static String browsed(MainActivity activity) {
        // getNextStartedActivity takes the next recorded intent off the queue, so the filing and
        // support clicks each read their own intent.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void settingsPageShowsFilingTextAndOpensServedPages() throws Exception {
        MainActivity activity = app.startAtHome().get();
        // Clears whatever opened over the home page so that the settings click reaches it.
        closeUpTo("首页");
        click("首页-个人信息层-设置");
        // A short run lets the click's page switch happen before the page's texts are read.
        runFor(100);
        assertTrue(visibleTexts("设置页").toString(), visibleTexts("设置页").contains("备案号：京ICP备00000000号"));

        click("设置页-内容层-入口层-隐私层");
        runFor(100);
        assertTrue(served(webPage("隐私授权h5页-三方内容页")).contains("<h1>隐私政策</h1>"));
        click("设置页-内容层-入口层-用户协议层");
        runFor(100);
        assertTrue(served(webPage("用户协议页-三方内容页")).contains("<h1>用户协议</h1>"));
        click("设置页-内容层-入口层-备案层");
        runFor(100);
        // The filing entry does two things: it copies the number to the clipboard and starts a
        // browser intent for the filing page.
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("京ICP备00000000号", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(served(browsed(activity)).contains("<h1>备案信息</h1>"));
        click("设置页-内容层-入口层-客服层");
        runFor(100);
        assertTrue(served(browsed(activity)).contains("<h1>在线客服</h1>"));

        // What the real-name popup's agreement name sends.
        Factoray.getInstance().getMsgObject().sendMessage("OpenFlexibleempAgreementPageMsg", "", "", "");
        assertTrue(runUntil(() -> webPage("灵活就业协议页-内容层-协议内容") != null, 10000));
        assertTrue(served(webPage("灵活就业协议页-内容层-协议内容")).contains("<h1>灵活就业服务协议</h1>"));
    }

    @Test
    public void ordinaryMyPageShowsFilingTextAndOpensServedPages() throws Exception {
        // The ordinary home has a tab bar, so the my page stands in for settings there.
        app.startAtOrdinaryHome();
        click("抢红包商店版-首页-Tab层-我的层");
        runFor(100);
        assertTrue(visibleTexts("我的页").toString(), visibleTexts("我的页").contains("备案号：京ICP备00000000号"));
        click("我的页-内容层-入口层-隐私层");
        runFor(100);
        assertTrue(served(webPage("隐私授权h5页-三方内容页")).contains("<h1>隐私政策</h1>"));
    }
}
