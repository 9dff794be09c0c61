/*
 * Posts a form as URL-encoded UTF-8 on a background thread and hands the raw response bytes, or
 * the failure message, to an HttpListener on the main thread. beganAsynUpload records the request
 * in mapHttpRequst, starts the thread and calls post. The record stays until the caller removes it
 * with del_mapHttpRequst, because nothing in this class removes it. post builds the whole body
 * first, so its exact byte length can be declared before sending.
 */
package com.frame.abs.frame.iteration.tools.http;

import android.os.Handler;
import android.os.Looper;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 异步表单提交（工具key FrameKeyDefine.Upload）
 * 在后台线程以application/x-www-form-urlencoded POST，返回的原始字节在主线程交给回调
 */
public class Upload extends ToolsObjectBase {
    /** 进行中的请求：请求id -> 请求参数，回调里用del_mapHttpRequst释放 */
    protected final ConcurrentHashMap<String, Object> mapHttpRequst = new ConcurrentHashMap<>();
    /**
     * A main-looper handler, so both callbacks run on the main thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 开始异步提交
     * @param url 地址
     * @param requestId 请求id，回调时原样带回
     * @param form 表单字段
     * @param length 数据长度（参考值，实际长度按编码后的表单计算）
     * @param callBack 回调（主线程）
     * @param param 回调时原样带回的参数
     */
    public void beganAsynUpload(final String url, final String requestId, final Map<String, String> form, int length,
                                final HttpListener callBack, final Object param) {
        // ConcurrentHashMap rejects null values, so a null param is stored as an empty string. A
        // repeated requestId replaces the earlier entry.
        mapHttpRequst.put(requestId, param == null ? "" : param);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] result = post(url, form);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(requestId, result, param);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(requestId, String.valueOf(e.getMessage()), param);
                        }
                    });
                }
            }
        }, "Upload-" + requestId);
        // Marked as a daemon, so a pending upload does not hold up JVM shutdown.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 释放请求记录
     */
    public void del_mapHttpRequst(String requestId) {
        mapHttpRequst.remove(requestId);
    }

    protected byte[] post(String url, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields are joined in the map's iteration order, with each key and value URL-encoded. For
        // example, name mapped to "a b" becomes name=a+b, and a null value is sent as an empty
        // string.
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The declared length is the encoded byte count, so the body streams without buffering
            // and the server gets an exact Content-Length.
            conn.setFixedLengthStreamingMode(data.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data);
            }
            int code = conn.getResponseCode();
            // The status is checked only after the body is sent. Any non-200 status fails with
            // text such as HTTP 500.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                // Reads the whole response into memory before returning it.
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                return buf.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }
}
