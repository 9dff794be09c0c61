/*
 * Posts each message as a Runnable to a main-looper Handler, which runs the messages in sending
 * order. sendMessage returns before delivery, so a sender never sees a receiver's effects within
 * the same call.
 */
package com.frame.abs.ui.iteration.bussiness;

import android.os.Handler;
import android.os.Looper;

import com.frame.abs.frame.base.Factoray;

/**
 * 消息总线
 * 每条消息都投递到主线程队列，按发送顺序处理（任意线程都可发送）；
 * sendMessage(msgKey, id, sub, data) 到达业务对象时为 receiveMsg(id, msgKey, data)
 */
public class MessageManager {
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 发送消息
     * @param msgKey 消息名
     * @param id 消息id（控件id或其他消息来源id）
     * @param sub 子id，保留不用
     * @param data 消息参数
     */
    public void sendMessage(final String msgKey, final String id, String sub, final Object data) {
        // sub is dropped here and never reaches receivers. Even a message sent from the main
        // thread is handled later.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Factoray.getInstance().dispatchMessage(id, msgKey, data);
            }
        });
    }
}
