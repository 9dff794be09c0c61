/*
 * Posts a fixed local notification that opens MainActivity when tapped. init must run first: it
 * fetches the NotificationManager and, on Android 8 and later, registers the channel that
 * sendNotification then attaches to each notification.
 */
package com.frame.appTest.frame.iteration.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.frame.appTest.MainActivity;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.planet.spark.R;

public class NotificationTool extends ToolsObjectBase {
    private NotificationManager manager;
    // Android 8+ drops a notification that has no channel.
    private static final String CHANNEL_ID = "default";

    public void init(){
        manager = (NotificationManager) EnvironmentTool.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so calling init
            // again changes nothing here.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void sendNotification(){
        try {
            // 点击通知出发的事件
            Intent pendingIntent = new Intent(EnvironmentTool.getInstance().getActivity(), MainActivity.class);
            // FLAG_IMMUTABLE is set because recent Android versions require every PendingIntent to
            // declare its mutability.
            PendingIntent pd = PendingIntent.getActivity(EnvironmentTool.getInstance().getActivity(), 0, pendingIntent, PendingIntent.FLAG_IMMUTABLE);

            Notification.Builder builder = new Notification.Builder(EnvironmentTool.getInstance().getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(CHANNEL_ID);
            }
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setTicker("hello");
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle("通知通知栏");
            builder.setContentText("我是张三");
            builder.setContentIntent(pd);
            builder.setDefaults(Notification.DEFAULT_ALL);

            Notification notification = builder.build();
            // Id 0 is fixed, so each send replaces the previous notification instead of stacking.
            // If init was never called, manager is null and the exception is caught and printed
            // below.
            manager.notify(0,notification);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
