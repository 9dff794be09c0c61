package com.frame.abs.business.controller;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.planet.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up for the task / activity / guide / watch-video tests: the app's registry, the shipped UI file and
 * a controller that hands every bus message to the given real factories. Tasks are put into the task SDK
 * stand-in and removed again by {@link #clearTasks()}.
 */
public class BzTestEnv {

    /** A task record of the task SDK, as its server would fill it. */
    public static class SdkTask extends TaskBase {
        public SdkTask(String key, String type, String name, String money) {
            objKey = key;
            objTypeKey = type;
            taskName = name;
            userRewardMoney = money;
        }
    }

    /** Records each delivered message as "msg|id" and hands it to every factory. */
    public static class Controller extends BusinessControllerBase {
        public final List<BusinessControlFactoryBase> factories = new ArrayList<>();
        public final List<String> delivered = new ArrayList<>();

        @Override
        protected void receiveMsg(String id, String msg, Object data) {
            delivered.add(msg + "|" + id);
            for (BusinessControlFactoryBase factory : factories) {
                if (factory.receiveMsg(id == null ? "" : id, msg == null ? "" : msg, data)) {
                    break;
                }
            }
        }
    }

    private static final List<TaskBase> added = new ArrayList<>();

    public static Controller setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentTool.getInstance().init(activity);
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "softInfo.txt"))) {
            out.write("{\"softId\":\"1\",\"versionId\":\"1\",\"doMain\":\"http://127.0.0.1:1\",\"requestDoMain\":\"http://127.0.0.1:1\",\"requestDoMain2\":\"http://127.0.0.1:1\"}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        File u = new File(EnvironmentTool.getInstance().getOfficialDir(), "u");
        Files.copy(new File("003_tools/src/main/assets/u").toPath(), u.toPath(), StandardCopyOption.REPLACE_EXISTING);
        FactoryUI ui = FactoryUI.getInstance();
        Factoray.getInstance().init(new BussinessRegedit(), ui, new MessageManager());
        UIConfigManager config = ui.getUIConfig(UIKeyDefine.UIBaseConfig);
        config.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/u");
        if (!config.init()) {
            throw new IllegalStateException("UI file did not load");
        }
        // The page stack outlives a test's activity: start each test with no page open.
        uiManager().closeAll();
        // So do the task SDK's lists (an app start fills them from the SDK's data file): start with none.
        for (String key : new String[]{"AppprogramTaskManage", "GameTaskConfigManage", "VendorPublishManage"}) {
            TaskExecuteManageBase manage = (TaskExecuteManageBase) com.planet.land.frame.base.Factoray.getInstance().getModel(key);
            for (TaskBase task : manage.getTaskObjList()) {
                manage.deleteTask(task);
            }
        }
        Controller controller = new Controller();
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, controller);
        return controller;
    }

    public static void addTask(String manageKey, TaskBase task) {
        ((TaskExecuteManageBase) com.planet.land.frame.base.Factoray.getInstance().getModel(manageKey)).addTask(task);
        added.add(task);
    }

    public static void clearTasks() {
        for (TaskBase task : added) {
            for (String key : new String[]{"AppprogramTaskManage", "GameTaskConfigManage", "VendorPublishManage"}) {
                ((TaskExecuteManageBase) com.planet.land.frame.base.Factoray.getInstance().getModel(key)).deleteTask(task);
            }
        }
        added.clear();
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static void send(String msg, String id, Object data) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", data);
        idle();
    }

    public static UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }

    /** All text shown inside a control's view tree. */
    public static String textIn(String controlId) {
        StringBuilder sb = new StringBuilder();
        collect(Factoray.getInstance().getUiObject().getControl(controlId).getView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
