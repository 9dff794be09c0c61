/*
 * Builds a Robolectric environment where the app's framework runs for real and every bus message
 * passes through a recording Controller. start puts an activity into EnvironmentTool, initialises
 * Factoray on the given registration and registers the Controller as business controller. setUp
 * builds on that with settings, the UI file, no open page and empty SDK task lists, and must run
 * before a test sends anything. Messages land in Controller.receiveMsg, which logs them in
 * delivered and data at matching indexes before offering them to factories, then components. idle
 * and idleUntil drain the main looper so work posted by a send has run before a test asserts.
 */
package com.frame.abs.business.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.planetland.PlanetLandSDKBzHandle;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.RegistrationObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up for the component-level tests: an activity for EnvironmentTool, the framework on a registration
 * with a {@link Controller} on the bus that records every delivered message and hands it to the given real
 * factories and components; for the business tests also settings, the shipped UI file and no open page (and no
 * tasks in the task SDK stand-in until a task sync loads them).
 */
public class BzTestEnv {

    /** Records each request as "modelKey|idCard|type" instead of sending it. */
    public static class RecordingSyncTool extends DataSyncTool {
        /**
         * Filled only by startSync; nothing goes out, so a test must answer each request itself
         * through send or downloaded.
         */
        public final List<String> requests = new ArrayList<>();

        @Override
        public void startSync() {
            // syncModelKey and syncIdCard come from DataSyncTool; with model "SignInGuideData",
            // card "SignInGuidePopComponent" and no "type" in syncMap the entry reads
            // "SignInGuideData|SignInGuidePopComponent|null".
            requests.add(syncModelKey + "|" + syncIdCard + "|" + syncMap.get("type"));
        }
    }

    /** The app's registry with a {@link RecordingSyncTool} as DataSyncTool. */
    public static class TestRegedit extends BussinessRegedit {
        @Override
        public ToolsObjectBase registrationToolsObject(String key) {
            // Every other key goes to the app's registry, so only DataSyncTool differs; tests that
            // cast getTool("DataSyncTool") to RecordingSyncTool need this registry, or the cast
            // throws ClassCastException.
            return key.equals("DataSyncTool") ? new RecordingSyncTool() : super.registrationToolsObject(key);
        }
    }

    /**
     * Records each delivered message as "msg|id" (its data at the same index in {@link #data}) and hands it to the
     * factories, then the components, until one takes it.
     */
    public static class Controller extends BusinessControllerBase {
        /**
         * Tests add handlers after setUp; list order matters, as the first handler that returns
         * true ends the message's dispatch.
         */
        public final List<BusinessControlFactoryBase> factories = new ArrayList<>();
        public final List<ComponentBase> components = new ArrayList<>();
        /**
         * Parallel to data: entry i of data is the parameter of delivered entry i; a message
         * delivered twice is listed twice.
         */
        public final List<String> delivered = new ArrayList<>();
        public final List<Object> data = new ArrayList<>();

        @Override
        protected void receiveMsg(String id, String msg, Object parameter) {
            // A null id or msg becomes "", so a key like "StartModuleCompleteMsg|" also matches a
            // message sent with a null id, and handlers never receive null here.
            id = id == null ? "" : id;
            msg = msg == null ? "" : msg;
            // Recording comes before dispatch, so a message that no handler takes is still listed,
            // and messages sent while it is handled follow it in the list.
            delivered.add(msg + "|" + id);
            data.add(parameter);
            // Factories always get the first chance; components only see messages that no factory
            // accepted.
            for (BusinessControlFactoryBase factory : factories) {
                if (factory.receiveMsg(id, msg, parameter)) {
                    return;
                }
            }
            for (ComponentBase component : components) {
                if (component.receiveMsg(id, msg, parameter)) {
                    return;
                }
            }
        }

        /**
         * Clears both lists together so their indexes stay aligned; registered factories and
         * components stay.
         */
        public void clear() {
            delivered.clear();
            data.clear();
        }

        /** The data of msg|id, waiting up to 10 s for HTTP replies; fails at once when msg + "Fail" comes for the id. */
        public Object await(String msg, String id) {
            // For msg "DataSynchronizerDowload" and id "X" it waits for
            // "DataSynchronizerDowload|X" or "DataSynchronizerDowloadFail|X".
            String key = msg + "|" + id;
            String fail = msg + "Fail|" + id;
            // idleUntil's result is ignored; the failure check comes first, so a failure reply is
            // reported as such even if a success came too.
            idleUntil(() -> delivered.contains(key) || delivered.contains(fail), 10000);
            assertFalse(msg + " failed", delivered.contains(fail));
            assertTrue("no " + msg + " for " + id, delivered.contains(key));
            // indexOf finds the first delivery, so with repeats the earliest message's data is
            // returned.
            return data.get(delivered.indexOf(key));
        }
    }

    /**
     * Model keys in the task SDK's own Factoray; setUp empties each, and tests loop over them to
     * reach every SDK task.
     */
    public static final String[] TASK_MANAGES = {"AppprogramTaskManage", "GameTaskConfigManage", "VendorPublishManage"};

    /** An activity, set into EnvironmentTool. */
    public static Activity startActivity() {
        // setup() takes the activity through its start-up lifecycle before it is handed to
        // EnvironmentTool.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentTool.getInstance().init(activity);
        return activity;
    }

    /** An activity, the framework on the registration and a Controller on the bus. */
    public static Controller start(RegistrationObjectBase registration) {
        startActivity();
        // Every call gives the shared Factoray singleton the registration and a new
        // MessageManager.
        Factoray.getInstance().init(registration, FactoryUI.getInstance(), new MessageManager());
        Controller controller = new Controller();
        // Registered under the business-controller key, which is how the Controller comes to see
        // the bus's messages.
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, controller);
        return controller;
    }

    public static Controller setUp() throws Exception {
        // The app's own registry, so DataSyncTool is the real one; tests that read sync requests
        // pass TestRegedit instead.
        return setUp(new BussinessRegedit());
    }

    /** {@link #start}, settings whose servers answer nothing, the shipped UI file, no open page and no SDK tasks. */
    public static Controller setUp(RegistrationObjectBase registration) throws Exception {
        Controller controller = start(registration);
        // The settings file is written into the environment's official dir, next to the UI file
        // copied below.
        String dir = EnvironmentTool.getInstance().getOfficialDir();
        Files.write(new File(dir, "softInfo.txt").toPath(),
                "{\"softId\":\"1\",\"versionId\":\"1\",\"doMain\":\"http://127.0.0.1:1\",\"requestDoMain\":\"http://127.0.0.1:1\",\"requestDoMain2\":\"http://127.0.0.1:1\"}"
                        .getBytes(StandardCharsets.UTF_8));
        File u = new File(dir, "u");
        // The source path is relative to the working directory; REPLACE_EXISTING overwrites a copy
        // left by an earlier test.
        Files.copy(new File("003_tools/src/main/assets/u").toPath(), u.toPath(), StandardCopyOption.REPLACE_EXISTING);
        UIConfigManager config = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
        config.setFilePath(u.getPath());
        // Fails set-up at once rather than letting tests run with no pages to open.
        if (!config.init()) {
            throw new IllegalStateException("UI file did not load");
        }
        // The page stack outlives a test's activity: start each test with no page open.
        uiManager().closeAll();
        // So do the task SDK's lists (an app start fills them from the SDK's data file): start with none.
        for (String key : TASK_MANAGES) {
            // This is the task SDK's Factoray, a separate singleton from the app's Factoray
            // imported above.
            TaskExecuteManageBase manage = (TaskExecuteManageBase) com.planet.land.frame.base.Factoray.getInstance().getModel(key);
            for (TaskBase task : manage.getTaskObjList()) {
                manage.deleteTask(task);
            }
        }
        return controller;
    }

    /** The task SDK's handler behind the controller; the SDK's tasks are those of its data file, which a task sync loads. */
    public static void addSdkTasks(Controller controller) {
        // Appended after any factories already added, so it only sees messages those did not take.
        controller.factories.add(new PlanetLandSDKBzHandle());
    }

    public static void idle() {
        // Runs what the main looper holds now; the clock is not advanced, so delayed messages stay
        // queued.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Delivers main-looper messages, the app's clock standing still, while replies come from other threads, until cond or the limit. */
    public static boolean idleUntil(BooleanSupplier cond, long limitMs) {
        // The limit is wall-clock time, since replies come from other threads; 10000 ms gives
        // roughly 1000 rounds of idle plus a 10 ms sleep. The condition is checked after each
        // idle, and reaching the limit returns false without throwing.
        for (long end = System.currentTimeMillis() + limitMs; System.currentTimeMillis() < end; ) {
            idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of shortening the wait.
                throw new AssertionError(e);
            }
        }
        return false;
    }

    public static void send(String msg, String id, Object data) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", data);
        // Idling after the send lets the handlers it posted run before the caller asserts.
        idle();
    }

    /** A download's reply as the synchronizer sends it when the server answered 10000. */
    public static HashMap<String, String> ok() {
        // Only errCode matters here; errMsg and objKey are empty strings rather than absent keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("errCode", "10000");
        map.put("errMsg", "");
        map.put("objKey", "");
        return map;
    }

    /** The synchronizer's success message for the card (the model filled beforehand). */
    public static void downloaded(String idCard) {
        // Nothing is fetched, so the model for the card must already hold its data, for example
        // through jsonToObj.
        send("DataSynchronizerDowload", idCard, ok());
    }

    /** A server payload as a model's jsonToObj takes it. */
    public static String returnData(String json) {
        // quote escapes the JSON into a string value: returnData("{\"a\":1}") gives
        // {"returnData":"{\"a\":1}"}.
        return "{\"returnData\":" + JSONObject.quote(json) + "}";
    }

    public static UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }

    /** All text shown inside a control's view tree. */
    public static String textIn(String controlId) {
        StringBuilder sb = new StringBuilder();
        // Takes the control's root view from the UI object and walks its whole tree.
        collect(Factoray.getInstance().getUiObject().getControl(controlId).getView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Pre-order, depth-first, each text followed by a newline; an empty TextView still adds
        // "\n", so "" means the tree holds no TextView at all. Visibility is not checked.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        // A TextView is not a ViewGroup, so only groups recurse into their children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
