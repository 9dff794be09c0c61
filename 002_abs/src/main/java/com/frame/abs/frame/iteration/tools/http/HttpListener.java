/*
 * Defines the callback contract shared by Download and Upload. Both post every call through a
 * main-looper Handler, and each request ends in exactly one onSuccess or onFailure.
 */
package com.frame.abs.frame.iteration.tools.http;

/**
 * HTTP请求回调，全部在主线程调用
 */
public interface HttpListener {
    /**
     * 下载进度
     * @param progress 进度，万分比（4530表示45.30%）
     * @param total 总字节数，未知时为-1
     */
    void onProgress(String id, long progress, long total, Object param);

    /** 上传（表单提交）成功，result为服务器返回的原始字节 */
    void onSuccess(String id, byte[] result, Object param);

    /** 下载成功，result为本地文件路径 */
    void onSuccess(String id, String result, Object param);

    /**
     * msg is the failing exception's message, for example HTTP 500 for a non-200 status. It is the
     * text null if the exception had no message.
     */
    void onFailure(String id, String msg, Object param);
}
