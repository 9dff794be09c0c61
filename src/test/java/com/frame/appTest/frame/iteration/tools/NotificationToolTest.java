/*
 * Checks under Robolectric that NotificationTool, once init has run, posts exactly one
 * notification from the activity BzTestEnv starts. The notification must sit on a channel the
 * notification manager knows. Its content intent must open MainActivity.
 */
package com.frame.appTest.frame.iteration.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.frame.abs.business.controller.BzTestEnv;
import com.frame.appTest.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationToolTest {

    @Test
    public void postsNotificationOnAChannelThatOpensMainActivity() {
        Activity activity = BzTestEnv.startActivity();

        NotificationTool tool = new NotificationTool();
        tool.init();
        tool.sendNotification();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadowManager = shadowOf(manager);
        // size counts the notifications now posted, so a second post or no post at all fails here.
        assertEquals(1, shadowManager.size());
        Notification notification = shadowManager.getNotification(0);
        // without a channel Android 8+ drops the notification
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The content intent is a PendingIntent; its shadow hands back the Intent it was built
        // from, whose component names the activity a tap would open.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
    }
}
