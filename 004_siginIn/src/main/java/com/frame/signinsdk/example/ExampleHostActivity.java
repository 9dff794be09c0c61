/*
 * Hosts the SDK in a bare FrameLayout. onCreate copies three asset files into the app's files
 * directory and only then calls init. The callbacks show a toast on either failure and add the
 * delivered sign-in page view to the container; the last init argument is passed as null.
 */
package com.frame.signinsdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.frame.signinsdk.SiginSDKInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 签到SDK的示例宿主：正式目录里没有应用的softInfo.txt和UI文件u时从assets放进去，启动SDK，收到签到页视图后显示它
 * 用户登录是宿主应用的事：SDK的请求带着正式目录里宿主的登录记录（personInfoFileName）
 */
public class ExampleHostActivity extends Activity {

    protected FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);

        copyAsset("softInfo.txt");
        copyAsset("AppModifyFile.txt");
        copyAsset("u");

        SiginSDKInterface.getInstance().init(this, new SiginSDKInterface.InitCallBack() {
            @Override
            public void intFail() {
                Toast.makeText(ExampleHostActivity.this, "签到SDK启动失败", Toast.LENGTH_SHORT).show();
            }
        }, new SiginSDKInterface.InitUICallBack() {
            @Override
            public void initSuc(View view) {
                container.addView(view);
            }

            @Override
            public void intFail(String msg) {
                Toast.makeText(ExampleHostActivity.this, "签到页加载失败", Toast.LENGTH_SHORT).show();
            }
        }, null);
    }

    /**
     * Copies only when the target file is absent, so a file from an earlier run is kept even if
     * the asset has changed.
     */
    protected void copyAsset(String name) {
        File file = new File(getFilesDir(), name);
        if (file.exists()) {
            return;
        }
        try (InputStream in = getAssets().open(name);
             OutputStream out = new FileOutputStream(file)) {
            // Streams the asset in 8192-byte chunks until read reports the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // A failure is only printed, and onCreate carries on to init.
            e.printStackTrace();
        }
    }
}
