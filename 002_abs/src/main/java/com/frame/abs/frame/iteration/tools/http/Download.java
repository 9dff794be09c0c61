/*
 * Downloads a URL to a local file on a background thread and reports progress, success and failure
 * to an HttpListener through a Handler on the main looper. beganAsynDowload starts the thread,
 * which calls download. download returns only after the whole body is written, so the success post
 * always follows every progress post. Any exception, including a non-200 status, becomes a single
 * onFailure carrying the exception message. The file at localPath is overwritten, and missing
 * parent folders are created first.
 */
package com.frame.abs.frame.iteration.tools.http;

import android.os.Handler;
import android.os.Looper;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步下载文件（工具key FrameKeyDefine.Download）
 * 后台线程GET并写入本地路径，进度、完成、失败在主线程交给回调
 */
public class Download extends ToolsObjectBase {
    /**
     * Bound to the main looper, so every callback runs on the main thread whichever thread posts
     * it.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 开始异步下载
     * @param url 地址
     * @param requestId 请求id，回调时原样带回
     * @param localPath 保存路径（覆盖）
     * @param callBack 回调（主线程）
     * @param param 回调时原样带回的参数
     */
    public void beganAsynDowload(final String url, final String requestId, final String localPath,
                                 final HttpListener callBack, final String param) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, requestId, localPath, callBack, param);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(requestId, localPath, param);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf is used so that an exception without a message
                            // reports the text null.
                            callBack.onFailure(requestId, String.valueOf(e.getMessage()), param);
                        }
                    });
                }
            }
        }, "Download-" + requestId);
        // Marked as a daemon, so the thread does not hold up JVM shutdown.
        thread.setDaemon(true);
        thread.start();
    }

    protected void download(String url, final String requestId, String localPath, final HttpListener callBack,
                            final String param) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 fails with the text HTTP followed by the code, for example
            // HTTP 404.
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            // This is -1 when the server sends no length, and in that case progress is never
            // reported.
            final long total = conn.getContentLengthLong();
            File file = new File(localPath);
            File parent = file.getParentFile();
            // If mkdirs fails, opening the output stream throws and the download reports failure.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] b = new byte[8192];
                long done = 0;
                long lastProgress = -1;
                int n;
                // read returns -1 at end of stream, and the loop stops on any value that is not
                // positive.
                while ((n = in.read(b)) > 0) {
                    out.write(b, 0, n);
                    done += n;
                    if (total > 0) {
                        // Progress is in ten-thousandths: 4,530 of 10,000 bytes gives 4530. Only a
                        // change posts a callback, so there are at most 10,001 progress posts per
                        // file.
                        final long progress = done * 10000 / total;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onProgress(requestId, progress, total, param);
                                }
                            });
                        }
                    }
                }
            }
        } finally {
            conn.disconnect();
        }
    }
}
