/*
 * Checks both ends of push messaging. Reaching the main screen makes the app report the device's
 * push token, which must match the pushregid the test server holds for the logged-in phone. A
 * message handed to UmengNotificationService must be forwarded as a started MyNotificationService
 * intent, and running that service must post exactly one notification with the message's title and
 * text.
 */
package com.qy13.express.component.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.qy13.express.AppTest;
import com.qy13.express.R;
import com.qy13.express.ui.MainActivity;
import com.qy13.express.ui.SplashActivity;
import com.qy13.express.utils.constants.SPConstants;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushMessageTest extends AppTest {

    @Test
    public void theHomeTabHandsTheServerThisDevicesPushToken() {
        // With version 1.0 stored the splash skips the guide, so the timer click leads to the main
        // screen, as SplashActivityTest also shows.
        SPUtils.getInstance("config").put("version", "1.0");
        String phone = login();
        SplashActivity splash = start(SplashActivity.class);
        splash.findViewById(R.id.timerTv).performClick();
        next(splash, MainActivity.class);
        String token = SPUtils.getInstance("config").getString(SPConstants.UMENF_DEVICEID);
        // The token must be non-empty so that the equality below cannot pass with both sides
        // unset.
        assertFalse(token.isEmpty());
        assertEquals(token, server.user(phone).pushregid);
    }

    @Test
    public void aPushMessageIsShownAsANotification() {
        Application app = RuntimeEnvironment.getApplication();
        // The JSON names a notification display type and carries a title and text in its body
        // object; the last two assertions expect those two strings back.
        String body = "{\"msg_id\":\"u1\",\"display_type\":\"notification\",\"body\":{\"title\":\"新的回复\",\"text\":\"放门卫\"}}";
        new UmengNotificationService().onMessage(app, new Intent().putExtra("body", body));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyNotificationService.class.getName(), started.getComponent().getClassName());
        // startCommand delivers the forwarded intent to onStartCommand, and the notification
        // posted there is what the manager shadow then lists.
        Robolectric.buildService(MyNotificationService.class, started).create().startCommand(0, 1);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新的回复", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("放门卫", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
