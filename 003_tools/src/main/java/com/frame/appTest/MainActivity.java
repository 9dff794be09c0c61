/*
 * Launch activity that prepares the runtime before anything else runs. It initialises the
 * environment, copies bundled settings files into the official directory, initialises the object
 * factory with the business registry, UI factory and message manager, registers the business
 * controller, and then sends the start-module message. After that it only turns system events into
 * messages on the factory's message object: the back key, returning to the app, and new intents
 * that carry a login result.
 */
package com.frame.appTest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.ServiceBroadcastProcess;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.bussiness.MessageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 启动页：准备运行环境、对象工厂和业务控制器，把系统事件转为业务消息，然后开始启动模块
 */
public class MainActivity extends Activity {
    //随安装包发布、从正式目录读取的设置文件（软件信息、渠道、UI描述）
    protected static final String[] officialFiles = {"softInfo.txt", "AppModifyFile.txt", "u"};

    //第一次onResume是启动，不是还原
    protected boolean isStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The environment comes first because copyOfficialFiles asks it for the official
        // directory.
        EnvironmentTool.getInstance().init(this);
        copyOfficialFiles();

        // The factory is set up before any sendMessage call in this class, since every one of them
        // goes through the factory's message object.
        Factoray.getInstance().init(new BussinessRegedit(), FactoryUI.getInstance(), new MessageManager());
        Factoray.getInstance().registerBussiness(FrameKeyDefine.BussinessController, new ServiceBroadcastProcess());

        //启动模块开始
        sendMessage("StartModuleExecuteMsg", "");
    }

    //正式目录里没有的设置文件从assets复制
    protected void copyOfficialFiles() {
        // Existing files are kept, so a copy already on disk wins over the assets version; a
        // failure on one file is printed and the loop moves on to the next.
        for (String name : officialFiles) {
            File file = new File(EnvironmentTool.getInstance().getOfficialDir(), name);
            if (file.exists()) {
                continue;
            }
            try (InputStream in = getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //返回键交给系统模块管理
    @Override
    public void onBackPressed() {
        sendMessage("APP_BACK_PRESSED", "");
    }

    //回到应用（如看完广告、从其他页面返回）
    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate at launch, so it only sets the flag; every later
        // resume sends the three restore messages in this order.
        if (!isStarted) {
            isStarted = true;
            return;
        }
        sendMessage("APP_RESUME", "");
        sendMessage("ActivityRestoreMsg", "");
        sendMessage("appRestoreMsg", "");
    }

    //微信授权结果（微信回调页带回的JSON字符串{state, errCode, code}）
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry this extra are forwarded, with the JSON string as the message's
        // last argument and an empty id.
        String result = intent.getStringExtra("WEIXIN_LOGON_AUTHO");
        if (result != null) {
            Factoray.getInstance().getMsgObject().sendMessage("WEIXIN_LOGON_AUTHO", "", "", result);
        }
    }

    protected void sendMessage(String msg, String id) {
        Factoray.getInstance().getMsgObject().sendMessage(msg, id, "", "");
    }
}
