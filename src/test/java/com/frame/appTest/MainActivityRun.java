/*
 * Runs the app for inspection. It starts the server on the server.port system property, or
 * AppServer.DEFAULT_PORT when that is unset, and launches MainActivity. It then waits up to 60 s
 * for 首页, prints the current page key and its visible texts, and tears the activity down.
 */
package com.frame.appTest;

import static com.frame.appTest.AppTestEnv.isOpen;
import static com.frame.appTest.AppTestEnv.launch;
import static com.frame.appTest.AppTestEnv.runFor;
import static com.frame.appTest.AppTestEnv.runUntil;
import static com.frame.appTest.AppTestEnv.uiManager;
import static com.frame.appTest.AppTestEnv.visibleTexts;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.AppServer;

/**
 * The README's start command (mvn test -Dtest=MainActivityRun): the backend stand-in in-process
 * (port: setting server.port, default the shipped softInfo.txt's), MainActivity launched under
 * Robolectric, run until the home page; prints the current page and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRun {

    @Rule
    public final AppTestEnv app = new AppTestEnv();

    @Test
    public void run() throws Exception {
        app.startServer(Integer.getInteger("server.port", AppServer.DEFAULT_PORT));
        ActivityController<MainActivity> controller = launch();
        boolean reached = runUntil(() -> isOpen(controller.get(), "首页"), 60000);
        // Two more seconds let popups that open after 首页 appear, so the printout shows the page
        // actually on top.
        runFor(2000);
        String page = uiManager().getCurrentView();
        System.out.println("page: " + page);
        System.out.println("texts: " + visibleTexts(page));
        // The activity is torn down before the assertion, so the texts are printed and the
        // activity destroyed even when 首页 was never reached.
        controller.pause().stop().destroy();
        assertTrue("home page not reached", reached);
    }
}
